/*
 * Declares the quarantine operations the app asks the server for: farm and government listings,
 * lookup by id, create and update, villages, two home-page lists, check processing, certificate
 * submit or refusal, and stepping a report back. Every method returns void and takes a success and
 * a failure listener, so callers get results by callback.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.QuarantineFlowBean;

import java.util.Date;

public interface QuarantineCenterModel {
    void getQuarantineDataForFarm(long farmId, int pageNum, int status, SuccessListener success, FailureListener failure);
    void FindQuarantineByID(long id, SuccessListener success,FailureListener failure);
    void CreateQuarantine(String bean, int status, SuccessListener success,FailureListener failure);
    void UpdateQuarantine(String bean, int status, SuccessListener success,FailureListener failure);
    void getQuarantineDataForGov(int pageNum, int status, Date fromDate, Date toDate, int isResale, int declarePointId, int checkPointId, long createId, long farmId,
                                   SuccessListener success, FailureListener failure);
    void getVillages(SuccessListener success,FailureListener failure);
    void getListForGovHome(int pageNum, String statuses,SuccessListener success,FailureListener failure);
    void getListForGovHomeA(int pageNum, String statuses,SuccessListener success,FailureListener failure);
    void processCheck(QuarantineFlowBean infobean, int status,SuccessListener success,FailureListener failure);
    /**
     * id is a boxed Long, unlike the primitive ids elsewhere, so a caller can pass null here.
     */
    void certSubmit(Long id,String certNumber, String certImg,SuccessListener success,FailureListener failure);
    void notCertSubmit(long reportId,SuccessListener success,FailureListener failure);
    void decreaseStatus(long reportId,SuccessListener success,FailureListener failure);
}
