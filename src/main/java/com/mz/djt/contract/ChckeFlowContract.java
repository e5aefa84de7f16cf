/*
 * Defines the view, presenter and model roles for a transport check-flow screen. The presenter
 * asks the model for check points, record details or a submission, and each model call answers
 * asynchronously through a success/failure listener pair. The presenter then pushes results back
 * to the view through its callbacks and loading/toast methods.
 */
package com.mz.djt.contract;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.CheckFlowBean;
import com.mz.module_common.entry.DialogItem;

import java.util.List;

/**
 * 功能描述:运输 检查流程
 */
public interface ChckeFlowContract {

    interface View{

        void submitSuccess();

        void showToast(String msg);

        void getCheckPointsSuccess(List<DialogItem> tmpList);

        void gotDetails(CheckFlowBean checkFlowBean);

        void hideLoading();

        void showLoading(String msg);

        /**
         * Presenter.submit takes no arguments, so every value in a submitted check record has to
         * come from these view getters.
         */
        long getSelectedCheckPointId();

        String getSelectedCheckPointName();

        float getCheckQuantity();

        int getCheckResult();

        String getThroughResult();

        float getThroughQuanity();

        String getSource();

        String getDestination();

        String getCarrier();

        float getDeathQuantity();

        String getCarNo();

        String getUnit();

        String getOwner();

        String getProductType();

        String getPurpose();

        String getCertDepartment();

        String getMoveDepartment();

        List<String> getPicList();

        double getLongitude();

        double getLatitude();

        String getLocationAddress();

        String getOtherCertType();

        String getOtherCertNumber();

        String getLawBreakReason();

        String getPoliceManage();

        String getPolicePunish();

        float getPunishMoney();

        float getMangeMoney();

        int getHasSign();

        long getSupervisorId();

        String getSupervisorName();

        String getProduceAddress();

        String getDisinfectNumber();

        String getQuarantineNumber();

        String getQuarantinePhoto();

        float getTreatmentQuantity();

    }

    interface Presenter{

        void getCheckPointList();

        void submit();

        void getDetailsById(long id);

        /**
         * Lets the view signal teardown so the presenter can stop delivering callbacks to it.
         */
        void onDestroy();


    }

    interface Model{
        /**
         * Model calls return nothing; results and errors arrive only through the two listeners.
         */
        void getCheckPointList(SuccessListener sl,FailureListener fl);

        void submitCheckFlow(CheckFlowBean checkFlowBean,SuccessListener sl,FailureListener fl);

        /**
         * Paged list fetch keyed by pageIndex.
         */
        void getCheckFlowList(int pageIndex,SuccessListener sl,FailureListener fl);

        void getCheckFlowDetailsById(long id,SuccessListener sl,FailureListener fl);

    }

}
