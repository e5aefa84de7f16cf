/*
 * Sends staff-account requests for a farm or factory. Each method builds a fresh parameter map
 * with its values, the stored session id and a pampasCall route, and sends it through a new
 * RetrofitUtil with the caller's listeners. Add, update and delete use post(); the list uses
 * get().
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.StaffBean;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class StaffModelImpl implements StaffModel {
    @Override
    public void addStaff(StaffBean bean, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        // The bean's factory id is sent under the key farmsId, the same key queryStaffList uses
        // for its id argument.
        params.put("farmsId", bean.getFactoryId());
        params.put("realName", bean.getRealName());
        params.put("authName", bean.getAuthName());
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.ucenter.user.factory.create.ngo.staff");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void queryStaffList(long farmsId, int pageNum, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("farmsId", farmsId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.ucenter.user.factory.paging.staff");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).get();
    }

    @Override
    public void updateStaff(String userProfilesFactoryDto, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        // The DTO arrives already serialized as a string and is placed in the map unchanged.
        params.put("userProfilesFactoryDto", userProfilesFactoryDto);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.ucenter.user.factory.update.ngo.staff");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }

    @Override
    public void deleteStaff(long userId, SuccessListener rListener, FailureListener fListener) {
        Map<String, Object> params = new HashMap<>();
        // Removes a staff member by user id alone.
        params.put("userId", userId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.ucenter.user.factory.delete.ngo.staff");
        new RetrofitUtil().setParams(OtherUtil.getParams(params))
                .Success(rListener).Failure(fListener).post();
    }
}
