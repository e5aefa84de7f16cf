/*
 * Loads a quarantine record and its reference lists (slaughterhouses, declaration points,
 * certification points, stables), then sends farm-side save, submit and revoke actions and
 * government-side workflow steps to the server through model objects. Most requests show a loading
 * indicator. Each success callback parses the JSON reply with GsonUtil and passes beans or a
 * message to a view callback, and each failure callback reports the error text through
 * getDataFail. Farm actions pick create or update by whether the main bean's id is 0. Government
 * workflow steps all go through processCheck with a target status, and that status also selects
 * which success callback the view gets.
 */
package com.mz.djt.presenter;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.bean.ButcherFactoryBean;
import com.mz.djt.bean.CertPointBean;
import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.bean.QuarantineMainBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.BreedReportsStatus;
import com.mz.djt.contract.IQuarantinePresent;
import com.mz.djt.contract.IQuarantineView;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.model.StableModelIml;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class QuarantineDetailsPresenter extends BasePresenter<IQuarantineView> implements IQuarantinePresent {

    /**
     * When no view is attached the request still goes out, and only the indicator is skipped.
     */
    private void showLoading(String msg) {
        if (getView() != null) {
            getView().showLoading(msg);
        }

    }

    private void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
        }

    }

    @Override
    public void getDetails(long id) {
        showLoading("获取详情...");
        // The reply is one JSON object. Its quaAnimalForms node becomes the main bean and its
        // quaAnimalCheck node the flow bean. A missing node yields a fresh empty bean instead, so
        // the view is always called with both beans even for a partial reply.
        getView().getQuarantineMode().FindQuarantineByID(id, s -> {
            hideLoading();
            JsonElement quaAnimalForms = GsonUtil.parseJsonGetNode(s, "quaAnimalForms");
            QuarantineMainBean mainBean;
            if (quaAnimalForms == null) {
                mainBean = new QuarantineMainBean();
            } else {
                String json = quaAnimalForms.toString();
                mainBean = GsonUtil.json2Obj(json, QuarantineMainBean.class);
            }
            JsonElement quaAnimalCheck = GsonUtil.parseJsonGetNode(s, "quaAnimalCheck");
            QuarantineFlowBean flowBean;
            if (quaAnimalCheck == null) {
                flowBean = new QuarantineFlowBean();
            } else {
                String json1 = quaAnimalCheck.toString();
                flowBean = GsonUtil.json2Obj(json1, QuarantineFlowBean.class);

            }
            getView().getDetailsSuccess(mainBean, flowBean);
        }, s -> {
            hideLoading();
            getView().getDataFail("获取详情错误,error:" + s);
        });
    }

    /**
     * desc   :获取本市屠宰场
     */

    @Override
    public void getButcher(long userId, long countyId) {

        showLoading("获取本市屠宰场...");
        // Builds a new organization model on each call rather than using the view's getOrgModel().
        // The reply is parsed as a top-level JSON array of ButcherFactoryBean.
        OrganizationModelImp modelImp = new OrganizationModelImp();
        modelImp.getButcherListByUserId(userId, countyId, s -> {
            hideLoading();
            JsonArray array = GsonUtil.getJsonArray(s);
            List<ButcherFactoryBean> list = GsonUtil.parseJsonArrayList(array, ButcherFactoryBean.class);
            getView().getButcherSuccess(list);
        }, s -> {
            hideLoading();
            getView().getDataFail("获取屠宰场列表失败，error:" + s);
        });
    }

    //获取本市申报点
    @Override
    public void getDeclare(long userId) {
        showLoading("获取本市申报点...");
        getView().getOrgModel().getDeclarationPointsList(userId, s -> {
            hideLoading();
            JsonArray jsonArray = GsonUtil.getJsonArray(s);
            // When getJsonArray returns null, the view gets neither the success nor the failure
            // callback, though the indicator has already been hidden.
            if (jsonArray != null) {
                List<CertPointBean> certPointBeans = GsonUtil.parseJsonArrayList(jsonArray, CertPointBean.class);
                getView().getDeclareSuccess(certPointBeans);
            }
        }, s -> {
            hideLoading();
            getView().getDataFail("获取本市申报点失败,error:" + s);
        });
    }

    //获取本市发证点
    @Override
    public void getCertStation(long userId) {
        showLoading("获取本市发证点...");
        getView().getOrgModel().getCertificationPointsList(userId, s -> {
            hideLoading();
            JsonArray jsonArray = GsonUtil.getJsonArray(s);
            if (jsonArray != null) {
                List<CertPointBean> certPointBeans = GsonUtil.parseJsonArrayList(jsonArray, CertPointBean.class);
                getView().getCertStationSuccess(certPointBeans);
            }
        }, s -> {
            hideLoading();
            getView().getDataFail("获取本市发证点失败,error:" + s);
        });
    }


    /**
     * desc   :获取当前产地下的栏舍信息
     */
    @Override
    public void getStables(long buildId) {
        // Shows no loading indicator. On success, the array under the reply's list node is parsed
        // into StableBean objects.
        StableModelIml stableModelIml = new StableModelIml();
        stableModelIml.getStablesByFarmId(buildId, s -> {
            List<StableBean> list = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString(), StableBean.class);
            getView().getStablesSuccess(list);
        }, s -> {
            hideLoading();
            getView().getDataFail("获取栏舍信息失败,error:" + s);
        });
    }

    //产地提交
    @Override
    public void farmSubmit(QuarantineMainBean mainBean) {
        // Submitting sends STAY_APPROVE. An id of 0 marks a record the server has not stored yet,
        // so it is created; any other id is updated.
        int status = BreedReportsStatus.STAY_APPROVE.getValue();
        if (mainBean.getId() == 0) {
            createQuarantine(mainBean, status);
        } else {
            updateQuarantine(mainBean, status);
        }
    }


    /**
     * Saving sends UNCOMMITTED, so createQuarantine and updateQuarantine report a temporary save
     * rather than a submit.
     */
    @Override
    public void farmSave(QuarantineMainBean mainBean) {
        if (mainBean.getId() == 0) {
            createQuarantine(mainBean, BreedReportsStatus.UNCOMMITTED.getValue());
        } else {
            updateQuarantine(mainBean, BreedReportsStatus.UNCOMMITTED.getValue());
        }
    }

    /**
     * Revoking sends the same UNCOMMITTED status as saving. updateQuarantine tells the two apart
     * only by the status the bean already carries.
     */
    @Override
    public void farmRevoke(QuarantineMainBean mainBean) {
        if (mainBean.getId() == 0) {
            createQuarantine(mainBean, BreedReportsStatus.UNCOMMITTED.getValue());
        } else {
            updateQuarantine(mainBean, BreedReportsStatus.UNCOMMITTED.getValue());
        }
    }

    //受理
    @Override
    public void govAcceptSubmit(QuarantineFlowBean flowBean) {
        // Each government action below only picks the status that processCheck sends and matches
        // against.
        processCheck(flowBean, BreedReportsStatus.SURVEYED.getValue());
    }

    //驳回
    @Override
    public void govRejectSubmit(QuarantineFlowBean flowBean) {
        processCheck(flowBean, BreedReportsStatus.REJECT.getValue());
    }

    @Override
    public void govThrowOutSubmit(QuarantineFlowBean flowBean) {
        processCheck(flowBean, BreedReportsStatus.DISAPPROVE.getValue());
    }

    //勘查
    @Override
    public void govSurveySubmit(QuarantineFlowBean flowBean) {
        processCheck(flowBean, BreedReportsStatus.STAY_LICENSE.getValue());
    }

    //检疫
    @Override
    public void govCheckSubmit(QuarantineFlowBean flowBean) {
        processCheck(flowBean, BreedReportsStatus.HAS_VERIFY.getValue());
    }

    //省级检查
    @Override
    public void govACheckSubmit(QuarantineFlowBean flowBean) {
        // REVIEW leads processCheck to the same callback and message as HAS_VERIFY.
        processCheck(flowBean, BreedReportsStatus.REVIEW.getValue());
    }

    //市级检查
    @Override
    public void govCityCheckSubmit(QuarantineFlowBean flowBean) {
        // City check and printing both send PRINTING, so processCheck gives them the same success
        // callback and message.
        processCheck(flowBean, BreedReportsStatus.PRINTING.getValue());
    }

    //印刷
    @Override
    public void govPrintSubmit(QuarantineFlowBean flowBean) {
        processCheck(flowBean, BreedReportsStatus.PRINTING.getValue());
    }


    //发证
    @Override
    public void govCertSubmit(QuarantineMainBean mBean) {
        // Issuing the certificate skips processCheck and shows no loading indicator. It sends the
        // record id, certificate number and certificate image, and passes the raw reply string on
        // to the view.
        long InspectId = mBean.getId();
        String certNumber = mBean.getCertNumber();
        String certImg = mBean.getCertImg();
        getView().getQuarantineMode().certSubmit(InspectId, certNumber, certImg, s -> {
            getView().govCertSubmit("发证成功", s);
        }, s -> {
            getView().getDataFail("发证失败,error:" + s);
        });
    }


    //不发证
    @Override
    public void govNoCertSubmit(QuarantineMainBean mBean) {
        long InspectId = mBean.getId();
        // Also skips processCheck. No method in this class passes HAS_LICENSE or NO_LICENSE to
        // processCheck.
        getView().getQuarantineMode().notCertSubmit(InspectId, s -> getView().govNoCertSubmitSuccess("不发证成功"), s -> getView().getDataFail("不发证失败,error:" + s));
    }


    //创建并提交
    private void createQuarantine(QuarantineMainBean mainBean, int statue) {
        showLoading("提交...");
        // The bean is serialized to JSON and sent with the status. After a submit (STAY_APPROVE)
        // the view only gets a message. After a save, the reply text is taken as the record id:
        // "42" becomes 42L, and a null reply becomes 0. Long.valueOf throws NumberFormatException
        // on non-numeric text.
        getView().getQuarantineMode().CreateQuarantine(GsonUtil.obj2Json(mainBean), statue, s -> {
            hideLoading();
            if (statue == BreedReportsStatus.STAY_APPROVE.getValue()) {
                getView().farmSubmitSuccess("提交成功");
            } else {
                if (s == null) {
                    getView().farmSaveSuccess("暂存成功", (long) 0);
                } else {
                    getView().farmSaveSuccess("暂存成功", Long.valueOf(s));
                }
            }
        }, s -> {
            hideLoading();
            getView().getDataFail("提交失败，error:" + s);
        });
    }

    //更新并提交
    private void updateQuarantine(QuarantineMainBean mainBean, int statue) {
        showLoading("提交...");
        getView().getQuarantineMode().UpdateQuarantine(GsonUtil.obj2Json(mainBean), statue, s -> {
            hideLoading();
            if (statue == BreedReportsStatus.STAY_APPROVE.getValue()) {
                getView().farmSubmitSuccess("提交成功");
            } else {
                // For a non-submit, a bean still marked UNCOMMITTED is reported as a save with the
                // id parsed as in createQuarantine. A bean in any other status is reported as
                // revoked, which is how farmRevoke's result differs from farmSave's.
                if (mainBean.getStatus() == BreedReportsStatus.UNCOMMITTED.getValue()) {
                    //暂存
                    if (s == null) {
                        getView().farmSaveSuccess("暂存成功", (long) 0);
                    } else {
                        getView().farmSaveSuccess("暂存成功", Long.valueOf(s));
                    }

                } else {
                    //撤销
                    getView().farmRevokeSuccess("撤回成功");
                }
            }
        }, s -> {
            hideLoading();
            getView().getDataFail("提交失败，error:" + s);
        });
    }

    /**
     * desc   :政府角色跟流程相关的数据修改
     */

    private void processCheck(QuarantineFlowBean fBean, int status) {
        showLoading("提交...");
        // The status sent also chooses the success callback, tested in this order. HAS_VERIFY,
        // REVIEW and PRINTING all call govCheckSubmitSuccess. HAS_LICENSE calls nothing. A status
        // matching no branch hides the loading indicator but gives the view no success callback.
        getView().getQuarantineMode().processCheck(fBean, status, s -> {
            hideLoading();
            Log.d("产地检疫受理", "processCheck: " + status);
            if (status == BreedReportsStatus.SURVEYED.getValue()) {
                //受理成功
                getView().govAcceptSubmitSuccess("受理成功");

            } else if (status == BreedReportsStatus.REJECT.getValue()) {
                //驳回成功
                getView().govRejectSubmitSuccess("驳回成功");

            } else if (status == BreedReportsStatus.DISAPPROVE.getValue()) {
                //不受理
                getView().govThrowOutSubmit("不受理成功");

            } else if (status == BreedReportsStatus.STAY_LICENSE.getValue()) {
                //勘查成功
                getView().govSurveySubmit("勘查提交成功");
            } else if (status == BreedReportsStatus.HAS_VERIFY.getValue()) {
                //检疫成功
                getView().govCheckSubmitSuccess("检疫提交成功");

            } else if (status == BreedReportsStatus.REVIEW.getValue()) {
                //省级检查成功
                getView().govCheckSubmitSuccess("检疫提交成功");

            } else if (status == BreedReportsStatus.PRINTING.getValue()) {
                //市级检查成功
                getView().govCheckSubmitSuccess("审核成功");

            } else if (status == BreedReportsStatus.HAS_LICENSE.getValue()) {
                //发证成功，此处不回调

            } else if (status == BreedReportsStatus.NO_LICENSE.getValue()) {
                //不发证
                getView().govNoCertSubmitSuccess("不发证提交成功");

            }
        }, s -> {
            hideLoading();
            getView().getDataFail("提交错误,error:" + s);
            Log.d("产地检疫受理", "processCheck error:" + s);
        });
    }

    @Override
    public void decreaseStatus(long id) {
        // Shows the indicator with an empty message. On failure, the raw error string reaches the
        // view with no prefix.
        showLoading("");
        getView().getQuarantineMode().decreaseStatus(id, s -> {
            hideLoading();
            getView().decreaseSuccess("回退成功");
        }, s -> {
            hideLoading();
            getView().getDataFail(s);
        });
    }
}
