/*
 * Declares the calls for transfer records. They cover the logistics companies for a user, creating
 * or updating a record, reading a record, corpse stock and statistics for a farm or point, and a
 * dated, paged move list.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface MoveRecordModel {
	void getLogistics(long userId, SuccessListener successListener, FailureListener failureListener);

	/**
	 * The caller chooses the server operation through pampsCall.
	 */
	void createOrUpdateTransferRecord(String recordJson, String pampsCall, SuccessListener successListener, FailureListener failureListener);

	void getTransferRecordById(long id, SuccessListener successListener, FailureListener failureListener);

	void getTransferRecordDeathStock(long farmId, int breedSecondType, int breedThirdType, SuccessListener successListener, FailureListener failureListener);

	void getMoveListForFarm(String fromDate, String toDate, long pointsCode, String status, int pageNum, SuccessListener successListener, FailureListener failureListener);

	void getCorpseStatistics(long farmOrPointId, SuccessListener successListener, FailureListener failureListener);
}
