/*
 * Declares price-quotation lookups by type, by province, by type and province together, and by
 * type and date. Each reports through success and failure listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface NationalQuotationModel {
	void getNationalQuotationType(int type, SuccessListener successListener, FailureListener failureListener);

	void getNationalQuotationProvince(String province, SuccessListener successListener, FailureListener failureListener);

	void getNationalQuotationTypeProvince(int type,String province, SuccessListener successListener, FailureListener failureListener);

	void getNationalQuotationTypeDate(int type,String date, SuccessListener successListener, FailureListener failureListener);
}
