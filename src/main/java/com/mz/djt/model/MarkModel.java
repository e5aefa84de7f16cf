/*
 * Declares the ear-mark calls. They list marks by farm, batch or status with paging, create a
 * batch of marks, fetch death marks for a factory or point, and trace origin by mark number or
 * quarantine certificate number.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.EarMarkBean;

import io.reactivex.annotations.Nullable;

import java.util.List;

public interface MarkModel {
	/**
	 * batch may be null, in which case the implementation sends no batch filter.
	 */
	void getMarksByFarmId(long farmsId, @Nullable String batch, SuccessListener successListener, FailureListener failureListener);

	void getMarksGroupByBatch(int pageNum, long farmsId, SuccessListener successListener, FailureListener failureListener);

	void getMarksByFarm(String batch, int pageNum, long farmsId, String statusList, SuccessListener successListener,FailureListener failureListener);

	void createMarksBatch(List<EarMarkBean> earMarkBeanList, SuccessListener successListener, FailureListener failureListener);

	void getDeathMarks(long factoryOrPointId, int markType, SuccessListener successListener, FailureListener failureListener);

	void getOriginDetailByEarMark(String markNumber, String markType, SuccessListener successListener, FailureListener failureListener);

	void getOriginIdByQuarantNumber(String quarantineCertNumber, SuccessListener successListener, FailureListener failureListener);

	void getMarksForSelect(int pageNum, int pageSize, long farmId, String statusList, SuccessListener successListener, FailureListener failureListener);
}
