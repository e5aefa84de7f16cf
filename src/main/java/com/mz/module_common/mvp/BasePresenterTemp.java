package com.mz.module_common.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the model and view of one screen and the Rx subscriptions of its requests, which are
 * disposed when the view detaches.
 */
public abstract class BasePresenterTemp<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    private V mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenterTemp(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mView = null;
    }
}
