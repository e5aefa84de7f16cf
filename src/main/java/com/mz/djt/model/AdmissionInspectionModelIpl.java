/*
 * Carries out the admission inspection calls. Each method builds a fresh parameter map and adds
 * the session id from preferences along with a pampasCall operation name, then sends the map
 * through RetrofitUtil with the caller's success and failure listeners. Queries go out as GET and
 * create or update as POST. pampasCall is the same field that BuryingInterceptor looks for when it
 * records events for POST form bodies.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;
import com.wellenia.utils.OtherUtil;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @package name：com.mz.djt.model
 */
public class AdmissionInspectionModelIpl implements AdmissionInspectionModel {

    @Override
    public void getAdmissionList(int pageNum, int pageSize, int selected, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 16);
        // A selected value of -1 means no filter, so the key is left out of the request entirely.
        if (selected != -1) {
            params.put("selected", selected);
        }
        // The session id is read from preferences on every call, so a newer login is picked up
        // without any cached state.
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.admission.inspections.gov.paging");
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getAdmissionListForButcher(long butcherId, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("butcherId", butcherId);
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.admission.inspections.butcher.list");
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();
    }

    @Override
    public void getAdmissionDetailsById(long id, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The role comes from the stored approleCode preference.
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.admission.inspections.id.query");
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).get();

    }

    @Override
    public void createAdmission(AdmissionInspectionBean admissionInspectionBean, int toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        // The bean is turned into JSON and its "checked" property is removed before sending;
        // toStatus is passed through as given.
        params.put("quaButcherAdmissionInspections", GsonUtil.removeProperty(GsonUtil.obj2Json(admissionInspectionBean), "checked"));
        params.put("toStatus", toStatus);
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.admission.inspections.create");
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).post();
    }

    @Override
    public void updateAdmission(AdmissionInspectionBean admissionInspectionBean, int toStatus, SuccessListener successListener, FailureListener failureListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("quaButcherAdmissionInspections", GsonUtil.removeProperty(GsonUtil.obj2Json(admissionInspectionBean), "checked"));
        params.put("toStatus", toStatus);
        params.put("role", new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        params.put("sid", new PreferencesUtil(ImApplication.mAppContext).get("sessionId"));
        params.put("pampasCall", "app.quarantine.butcher.admission.inspections.update");
        new RetrofitUtil().setParams(OtherUtil.getParams(params)).Success(successListener).Failure(failureListener).post();
    }

}
