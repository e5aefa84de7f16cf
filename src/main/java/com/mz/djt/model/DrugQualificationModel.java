/*
 * Contract for pharmacist records and the business enterprise record: listing an enterprise's
 * pharmacist records, adding, updating and deleting one, and reading or updating the enterprise's
 * own record. Record payloads are passed as strings, and each method takes a success and a failure
 * listener.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;

public interface DrugQualificationModel {
    void queryDrugStoreQualification(long enterpriseId, SuccessListener successListener, FailureListener failureListener);

    void addDrugPersonQualification(String druPharmacistRecord, SuccessListener successListener, FailureListener failureListener);

    void queryEntryDangAn(long enterpriseId, SuccessListener successListener, FailureListener failureListener);

    void updateBesinesQual(String druBusinessEnterprise, SuccessListener successListener, FailureListener failureListener);

    void updateDrugPersonQualification(String druPharmacistRecord, SuccessListener successListener, FailureListener failureListener);

    void deleteDrugPersonQualification(long id, long enterpriseId, SuccessListener successListener, FailureListener failureListener);
}
