/*
 * Presenter actions for the quarantine declaration flow. Each takes an id or a bean and answers
 * through the matching IQuarantineView callback. Farm-side methods save, revoke or submit the main
 * record, and gov-side methods submit a step of the flow record.
 */
package com.mz.djt.contract;

import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.bean.QuarantineMainBean;

public interface IQuarantinePresent {


    void getDetails(long id);

    void getDeclare(long userId);

    void getCertStation(long userId);

    void getStables(long farmId);

    void getButcher(long userId, long countyId);

    /**
     * Farm-side steps pass the whole main bean, while most gov steps pass only the flow bean;
     * govNoCertSubmit and govCertSubmit are the exceptions and take the main bean.
     */
    void farmSave(QuarantineMainBean quarantineMainBean);

    void farmRevoke(QuarantineMainBean quarantineMainBean);

    void farmSubmit(QuarantineMainBean quarantineMainBean);

    void decreaseStatus(long id);

    void govSurveySubmit(QuarantineFlowBean flowBean);

    void govCheckSubmit(QuarantineFlowBean flowBean);

    void govNoCertSubmit(QuarantineMainBean mainBean);

    void govThrowOutSubmit(QuarantineFlowBean flowBean);

    void govPrintSubmit(QuarantineFlowBean flowBean);

    void govCertSubmit(QuarantineMainBean mainBean);

    void govAcceptSubmit(QuarantineFlowBean flowBean);

    void govRejectSubmit(QuarantineFlowBean flowBean);

    void govACheckSubmit(QuarantineFlowBean flowBean);

    void govCityCheckSubmit(QuarantineFlowBean flowBean);
}
