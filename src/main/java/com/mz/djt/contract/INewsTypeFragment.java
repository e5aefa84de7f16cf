/*
 * Generic list contract for one news type: the presenter fetches by type and page, and the view
 * shows first-page load or load-more results and failures.
 */
package com.mz.djt.contract;

import java.util.List;

public interface INewsTypeFragment {

    interface NewsTypeFragmentViewI<T> {

        void loadingView();

        void loadSuccessView(List<T> newsBeans);

        void loadFailView();

        void LoadmoreSuccess(List<T> adBeans);

        void LoadmoreFail();
    }

    interface NewsTypeFragmentPresenterI {
        void getNewsTypeData(int newsType, int pageNum);
    }
}
