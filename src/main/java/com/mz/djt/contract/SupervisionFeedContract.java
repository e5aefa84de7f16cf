/*
 * Contract for a forage supervision record screen: the presenter loads details and check content
 * and saves or submits a dto. The model's create and update calls carry a target status and answer
 * through listener pairs. The view receives the loaded dto, the check-content list or the id after
 * an update.
 */
package com.mz.djt.contract;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.bean.SupervisionForageManageBusinessDto;
import com.mz.module_common.mvp.IModel;
import com.mz.module_common.mvp.IView;

import java.util.List;

public interface SupervisionFeedContract {
    interface View extends IView {

        void getDetailsSuccess(SupervisionForageManageBusinessDto bean);

        /**
         * Receives the record id once an update succeeds.
         */
        void updateSuccess(long Id);

        void getCheckContentSuccess(List<SupervisionCheckContentBean> tmpList);
    }

    interface Model  extends IModel{
        /**
         * Both send the whole dto.
         */
        void create(SupervisionForageManageBusinessDto bean,int targetStatus,SuccessListener sl,FailureListener fl);

        void update(SupervisionForageManageBusinessDto bean,int targetStatus,SuccessListener sl,FailureListener fl);

        void getDetailsById(long id, SuccessListener sl, FailureListener fl);

        /**
         * Paged list fetch keyed by pageIndex.
         */
        void getPaging(int pageIndex, SuccessListener sl, FailureListener fl);

        void getCHeckContent(SuccessListener sl,FailureListener fl);
    }

    interface Presenter{
        void getDetails(long id);

        void getCheckContent();

        /**
         * save and submit take the same dto; in the model, the separate targetStatus int is passed
         * alongside it.
         */
        void save(SupervisionForageManageBusinessDto bean);

        void submit(SupervisionForageManageBusinessDto bean);
    }
}
