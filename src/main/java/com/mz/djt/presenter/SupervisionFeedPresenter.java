/*
 * Validates, creates or updates, and loads details for one supervision record of a feed business,
 * and fetches the list of check-content items for it. Requests go through the injected model, and
 * every failure text is shown through the view's showMessage. The status passed to the model is 1
 * for submit and 0 for a temporary save. An sfmb id of 0 selects create; any other id selects
 * update. After a submit the view is closed; after a save the view receives the id read from the
 * reply's id node.
 */
package com.mz.djt.presenter;

import android.text.TextUtils;

import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.bean.SupervisionForageManageBusiness;
import com.mz.djt.bean.SupervisionForageManageBusinessDto;
import com.mz.djt.contract.SupervisionFeedContract;
import com.mz.djt.utils.GsonUtil;
import com.mz.module_common.mvp.BasePresenterTemp;

import java.util.List;

public class SupervisionFeedPresenter extends BasePresenterTemp<SupervisionFeedContract.Model, SupervisionFeedContract.View>
        implements SupervisionFeedContract.Presenter {
    public SupervisionFeedPresenter(SupervisionFeedContract.Model model, SupervisionFeedContract.View view) {
        super(model, view);

    }

    @Override
    public void submit(SupervisionForageManageBusinessDto dto) {
        // Only submit validates. save sends the record as it is.
        if (!checkCommitValues(dto)) {
            return;
        }
        if (dto.getSfmb().getId() == 0L) {
            //新建并提交
            create(dto, 1);
        } else {
            //更新并提交
            update(dto, 1);
        }
    }

    @Override
    public void save(SupervisionForageManageBusinessDto dto) {
        if (dto.getSfmb().getId() == 0L) {
            create(dto, 0);
        } else {
            update(dto, 0);
        }
    }

    /**
     * Checks run in order: enterprise id non-zero, local address non-empty, signature URL
     * non-empty. The first failing check shows its message and returns false, so the user sees at
     * most one message per attempt.
     */
    private boolean checkCommitValues(SupervisionForageManageBusinessDto dto) {
        SupervisionForageManageBusiness sfmb = dto.getSfmb();
        if (sfmb.getEnterpriseId() == 0L) {
            showMessage("请选择经营企业");
            return false;
        }
        if (TextUtils.isEmpty(sfmb.getLocalAddress())) {
            showMessage("请定位");
            return false;
        }
        if (TextUtils.isEmpty(sfmb.getSignUrl())) {
            showMessage("请企业代表签名");
            return false;
        }


        return true;
    }

    private void create(SupervisionForageManageBusinessDto dto, int status) {
        mModel.create(dto, status, s -> {
            if (status == 1) {
                getView().killMyself();
            } else {
                // The reply must be a JSON object with a numeric id node. getAsLong turns that
                // node into the id handed to the view.
                getView().updateSuccess(GsonUtil.parseJsonGetNode(s, "id").getAsLong());
                showMessage("暂存成功");
            }
        }, s -> {
            showMessage(s);
        });
    }

    private void update(SupervisionForageManageBusinessDto dto, int status) {
        mModel.update(dto, status, s -> {
            if (status == 1) {
                getView().killMyself();
            } else {
                showMessage("暂存成功");
                getView().updateSuccess(GsonUtil.parseJsonGetNode(s, "id").getAsLong());
            }
        }, s -> {
            showMessage(s);
        });
    }

    @Override
    public void getDetails(long id) {
        mModel.getDetailsById(id, s -> {
            SupervisionForageManageBusinessDto dto = GsonUtil.json2Obj(s,
                    SupervisionForageManageBusinessDto.class);
            getView().getDetailsSuccess(dto);
        }, s -> showMessage(s));
    }

    @Override
    public void getCheckContent() {
        mModel.getCHeckContent(s -> {
            // The reply is parsed as a top-level JSON array of check-content beans.
            List<SupervisionCheckContentBean> checkContentBeanList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s),
                    SupervisionCheckContentBean.class);
            getView().getCheckContentSuccess(checkContentBeanList);
        }, s -> showMessage("获取数据失败，error：" + s));
    }


    private void showMessage(String msg) {
        getView().showMessage(msg);
    }


}
