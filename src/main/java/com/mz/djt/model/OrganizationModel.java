/*
 * Declares the organization lookups: declaration points, certification points and butchers by
 * user, plus an overload that adds a county. Each method returns void, so results reach callers
 * only through the listener pair.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface OrganizationModel {
    void getDeclarationPointsList(long userId, SuccessListener successListener, FailureListener failureListener);

    void getCertificationPointsList(long userId,SuccessListener successListener,FailureListener failureListener);

    void getButcherListByUserId(long userId,SuccessListener successListener,FailureListener failureListener);

    void getButcherListByUserId(long userId,long countyId,SuccessListener successListener,FailureListener failureListener);

}
