/*
 * Declares staff operations: add, paged list, update from a serialized DTO string, and delete by
 * user id, all reporting through listeners.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.StaffBean;

public interface StaffModel {
    void addStaff(StaffBean bean, SuccessListener rListener, FailureListener fListener);

    void queryStaffList(long factoryId,int pageNum,SuccessListener rListener, FailureListener fListener);

    void updateStaff(String userProfilesFactoryDto,SuccessListener rListener, FailureListener fListener);

    void deleteStaff(long userId,SuccessListener rListener, FailureListener fListener);
}
