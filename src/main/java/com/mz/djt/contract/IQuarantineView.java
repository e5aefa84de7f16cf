/*
 * View side of the quarantine flow: it supplies model instances to the presenter and receives
 * loaded lists, per-step success messages, failures and the loaded main/flow detail pair.
 */
package com.mz.djt.contract;

import com.mz.djt.bean.ButcherFactoryBean;
import com.mz.djt.bean.CertPointBean;
import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.bean.QuarantineMainBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.model.OrganizationModel;
import com.mz.djt.model.QuarantineCenterModel;

import java.util.List;

public interface IQuarantineView {

    /**
     * The view hands its model objects to the presenter, so both work on the same instances.
     */
    QuarantineCenterModel getQuarantineMode();

    OrganizationModel getOrgModel();

    void showLoading(String text);

    void hideLoading();

    void getDataFail(String msg);

    void getCertStationSuccess(List<CertPointBean> list);

    void getDeclareSuccess(List<CertPointBean> list);

    void getStablesSuccess(List<StableBean> list);

    void getButcherSuccess(List<ButcherFactoryBean> list);

    /**
     * Save success carries a long code alongside the message, unlike the other callbacks.
     */
    void farmSaveSuccess(String msg, long code);

    void farmRevokeSuccess(String msg);

    void farmSubmitSuccess(String msg);

    void decreaseSuccess(String msg);

    void govSurveySubmit(String msg);

    void govCheckSubmitSuccess(String msg);

    void govNoCertSubmitSuccess(String msg);

    void govCertSubmit(String msg, String other);

    void govRejectSubmitSuccess(String msg);

    void govThrowOutSubmit(String msg);

    void govAcceptSubmitSuccess(String msg);

    void getDetailsSuccess(QuarantineMainBean mainBean, QuarantineFlowBean flowBean);
}
