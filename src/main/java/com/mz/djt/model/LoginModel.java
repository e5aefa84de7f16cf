/*
 * Declares the login-related model calls: sign in, sign out, fetch dictionary and configuration
 * data, and store a key/value pair locally. Each network call reports through success and failure
 * listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface LoginModel {
	void Login(String username, String password, SuccessListener successListener, FailureListener failureListener);

	void save(String key, String value);

	void getDictionary(SuccessListener successListener, FailureListener failureListener);

	void getConfigurationFile(SuccessListener successListener, FailureListener failureListener);

	void logout(String sessionId, SuccessListener successListener, FailureListener failureListener);
}
