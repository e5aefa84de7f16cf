/*
 * Shows a list of product entries that can be viewed or, when started with the "enable" extra
 * true, edited, extended and returned. initView binds the views, reads "enable" and builds
 * ProductInputAdapter with that flag. It then loads any beans passed in the "selectedEnterprise"
 * extra. The floating button appends blank beans. The confirm button keeps only the beans with a
 * product name and returns them under "supervisionProducts" with RESULT_OK. onDestroy unbinds the
 * views and disposes of any confirm subscription that is still open.
 */
package com.mz.djt.ui.task.dcfk.other.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.bean.SupervisionProductBean;
import com.mz.djt.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductInputActivity extends BaseActivity {

    @BindView(R.id.stables_list)
    RecyclerView stablesList;
    @BindView(R.id.add_button)
    FloatingActionButton addButton;
    @BindView(R.id.container)
    CoordinatorLayout container;
    private ProductInputAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Stays false when the intent carries no "enable" extra, and in that case the adapter is built
     * read-only.
     */
    private boolean enable;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_product_input;
    }

    @Override
    public void initView() {
        // Must run before any bound field such as addButton or stablesList is touched below.
        mUnbinder = ButterKnife.bind(this);

        setChildTitle("执法检查记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        Intent intent = getIntent();
        // Read-only mode hides the add button; edit mode instead shows the right-hand button as
        // the confirm action.
        if (intent.hasExtra("enable")) {
            enable = intent.getBooleanExtra("enable", false);
            if (!enable) {
                addButton.setVisibility(View.GONE);
            } else {
                setRightButtonVisibility(View.VISIBLE);
                setRightTextViewContent("确定");
                setRightButton(v -> onConfirm());
            }
        }
        stablesList.setLayoutManager(new LinearLayoutManager(this));
        stablesList.setHasFixedSize(true);
        stablesList.setItemAnimator(new DefaultItemAnimator());
        // Created only after enable is known, because the adapter fixes its editing mode at
        // construction.
        mAdapter = new ProductInputAdapter(enable);
        stablesList.setAdapter(mAdapter);

        // The adapter is given an empty list it owns first, so the passed-in beans are appended to
        // that list rather than replacing it.
        List<SupervisionProductBean> data = new ArrayList<>();
        mAdapter.setNewData(data);
        if (intent.hasExtra("selectedEnterprise")) {
            List<SupervisionProductBean> selectedEnterprise =
                    intent.getParcelableArrayListExtra("selectedEnterprise");
            if (selectedEnterprise != null) {
                mAdapter.addData(selectedEnterprise);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @OnClick(R.id.add_button)
    public void onViewClicked() {
        // Appends a bean with no values. onConfirm leaves it out of the result unless a product
        // name is typed into it.
        mAdapter.addData(new SupervisionProductBean());
    }

    private Disposable mDisposable;

    /**
     * Reads the adapter's own bean list, which the row watchers have already updated in place, so
     * no separate form read is needed.
     */
    private void onConfirm() {
        List<SupervisionProductBean> data = mAdapter.getData();
        List<SupervisionProductBean> backList = new ArrayList<>();
        Observable.fromIterable(data)
                .filter(new Predicate<SupervisionProductBean>() {
                    @Override
                    public boolean test(SupervisionProductBean supervisionProductBean)
                            throws Exception {
                        // TextUtils.isEmpty is true for both null and "". For example, rows named
                        // "A", "" and null return only the "A" bean.
                        return !TextUtils.isEmpty(supervisionProductBean.getProductName());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupervisionProductBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can dispose of the chain if the activity is destroyed
                        // before it completes.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(SupervisionProductBean bean) {
                        backList.add(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Intent intent = new Intent();
                        // backList was created as an ArrayList, so this cast succeeds.
                        intent.putParcelableArrayListExtra("supervisionProducts",
                                (ArrayList<? extends Parcelable>) backList);
                        setResult(Activity.RESULT_OK, intent);
                        finishActivity();
                    }
                });
    }

}
