/*
 * Builds a full URL for each quotation query from a fixed service base, a query path and
 * query-string values, then sends a GET request through RetrofitUtil.setUrl. These requests carry
 * no session id and no pampasCall. Each call passes setCache the complete URL as its key, so every
 * distinct combination of arguments gets its own key.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;

public class NationalQuotationModellmp implements NationalQuotationModel {

	/**
	 * Example: type 3 produces the path query/quotesList?type=3 after the base.
	 */
	@Override
	public void getNationalQuotationType(int type, SuccessListener successListener, FailureListener failureListener) {
		StringBuilder address = new StringBuilder();
		address.append("http://price-service.example:8001/quotes/");
		address.append("query/quotesList");
		address.append("?");
		address.append("type=");
		address.append(type);
		String str = address.toString();
		new RetrofitUtil().setUrl(str).setCache(str, 604800000L).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * province is appended exactly as given, with no encoding step.
	 */
	@Override
	public void getNationalQuotationProvince(String province, SuccessListener successListener, FailureListener failureListener) {
		StringBuilder address = new StringBuilder();
		address.append("http://price-service.example:8001/quotes/");
		address.append("query/quotesNewProvince");
		address.append("?");
		address.append("province=");
		address.append(province);
		String str = address.toString();
		new RetrofitUtil().setUrl(str).setCache(str, 604800000L).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * Two values are joined with &: type 3 and a province P give
	 * query/findBy15Day?type=3&province=P.
	 */
	@Override
	public void getNationalQuotationTypeProvince(int type, String province, SuccessListener successListener, FailureListener failureListener) {
		StringBuilder address = new StringBuilder();
		address.append("http://price-service.example:8001/quotes/");
		address.append("query/findBy15Day");
		address.append("?");
		address.append("type=");
		address.append(type);
		address.append("&");
		address.append("province=");
		address.append(province);
		String str = address.toString();
		new RetrofitUtil().setUrl(str).setCache(str, 604800000L).Success(successListener).Failure(failureListener).get();
	}

	/**
	 * date is inserted verbatim, so it must already be in the form the service reads.
	 */
	@Override
	public void getNationalQuotationTypeDate(int type, String date, SuccessListener successListener, FailureListener failureListener) {
		StringBuilder address = new StringBuilder();
		address.append("http://price-service.example:8001/quotes/");
		address.append("query/quotesNewType");
		address.append("?");
		address.append("type=");
		address.append(type);
		address.append("&");
		address.append("date=");
		address.append(date);
		String str = address.toString();
		new RetrofitUtil().setUrl(str).setCache(str, 604800000L).Success(successListener).Failure(failureListener).get();
	}
}
