package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ui.login.FactoryUserInfoBean;
import com.mz.djt.ui.login.GovUserInfoBean;

import java.util.Map;

/**
 * Requests for user and enterprise profiles. Every method is void, so results arrive only through
 * the success or failure listener passed in. In UserInfoModelImp, the String given to the two
 * version checks is appended to a fixed update address rather than used as a full URL.
 */
public interface UserInfoModel {
    //获取屠宰管理人员
    void getButcherManagerInfo(long userId, SuccessListener success, FailureListener fail);
    //获取病死畜禽管理人员  -  查询无害处理单位信息
    void getCollectManagerInfo(long userId, SuccessListener success, FailureListener fail);
    //查询无害化处理企业信息
    void getLogisManagerInfo(long userId, SuccessListener success, FailureListener fail);
    //获取养殖管理人员
    void getBreedManagerInfo(long userId, SuccessListener success, FailureListener fail);
    //根据id查询企业用户信息
    void getFactoryUserInfo(long userId, SuccessListener success, FailureListener fail);
    //根据id查询政府用户信息
    void getGovUserInfo(long userId, SuccessListener success, FailureListener fail);
    //修改政府端用户信息
    void updateGovUser(GovUserInfoBean govUserInfoBean, SuccessListener success, FailureListener fail);
    //修改企业端用户信息
    void updateFactoryUser(FactoryUserInfoBean factoryUserInfoBean, SuccessListener success, FailureListener fail);
    //修改用户密码
    void modifyPassword(Map<String,Object> map, SuccessListener success, FailureListener fail);
    //检查APP最新版
    void checkAppVersion(String code, SuccessListener success, FailureListener fail);
    //检查药店更新
    void checkDrugAppVersion(String code, SuccessListener success, FailureListener fail);

    /**
     * 查询企业信息
     * pampasCall  app.drugs.user.enterprise.relation
     * @param success
     * @param fail
     */
    void queryEnterpry(SuccessListener success, FailureListener fail);

    /**
     * 查询用户信息
     * pampasCall  app.drugs.user.info
     * @param success
     * @param fail
     */
    void queryOperPerson (SuccessListener success, FailureListener fail);

    //查询行政区划下屠宰人员
    void getAdministerButcher(long userId, SuccessListener success, FailureListener fail);
    //查询政府端货主产地列表
    void getOwnerList(SuccessListener success, FailureListener fail);

    /**
     * 获取企业的本地的信息
     */
    void getLocalInfo(long userId, SuccessListener success, FailureListener fail);
}
