/*
 * Loads one page of a news category and gives each item a layout type based on its image count.
 * Page 1 shows a loading view first and reports success or failure through the full-page methods.
 * Later pages go to the load-more methods, and a failed later page also shows the error as a
 * toast.
 */
package com.mz.djt.presenter;

import android.widget.Toast;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.bean.NewslistBean;
import com.mz.djt.contract.INewsTypeFragment;
import com.mz.djt.model.NewsModel;
import com.mz.djt.model.NewsModelImp;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class NewsTypePresenter implements INewsTypeFragment.NewsTypeFragmentPresenterI {
    private INewsTypeFragment.NewsTypeFragmentViewI newsTypeFragmentViewI;
    private NewsModel newsModel;

    public NewsTypePresenter(INewsTypeFragment.NewsTypeFragmentViewI newsTypeFragmentViewI) {
        this.newsTypeFragmentViewI = newsTypeFragmentViewI;
        newsModel = new NewsModelImp();
    }

    @Override
    public void getNewsTypeData(final int typeId, final int pageNum) {
        if (pageNum == 1) {
            newsTypeFragmentViewI.loadingView();
        }
        newsModel.getNewslist(typeId, pageNum, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                List<NewslistBean> list = GsonUtil.parseList(response, NewslistBean.class);
                // Three images give type 3, two give type 2, and any other count, including zero
                // or more than three, gives type 1.
                for (NewslistBean bean : list) {
                    if (bean.getImages().size() == 3) {
                        bean.setItemType(3);
                    } else {
                        if (bean.getImages().size() == 2) {
                            bean.setItemType(2);
                        } else {
                            bean.setItemType(1);
                        }
                    }
                }
                // Only pages above 1 count as load-more; page 1, or any lower number, goes to the
                // full-page success view.
                if (pageNum > 1) {
                    newsTypeFragmentViewI.LoadmoreSuccess(list);
                } else {
                    newsTypeFragmentViewI.loadSuccessView(list);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMessage) {
                // A failed first page is shown only through the fail view, with no toast.
                if (pageNum > 1) {
                    Toast.makeText(ImApplication.mAppContext, errorMessage, Toast.LENGTH_SHORT).show();
                    newsTypeFragmentViewI.LoadmoreFail();
                } else {
                    newsTypeFragmentViewI.loadFailView();
                }
            }
        });
    }
}
