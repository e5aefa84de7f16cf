/*
 * Screen with a single login button whose clicks go to a NetTestPresenter, while this class acts
 * as the contract's view: the presenter calls back to show or hide a titled dialog, show a short
 * toast or finish the screen. The dialog is built in initData, so the presenter's progress
 * callbacks need initData to have run first.
 */
package com.mz.djt.ui.test;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mz.djt.R;
import com.mz.djt.contract.NetTestContract;
import com.mz.djt.model.NetTestModel;
import com.mz.djt.presenter.NetTestPresenter;
import com.mz.module_common.components.BaseActivityTemp;

public class NetTestActivity extends BaseActivityTemp<NetTestPresenter> implements NetTestContract.View {
    /**
     * Created in initData and cleared in onDestroy; showProgressDialog and hideProgressDialog both
     * assume it is non-null.
     */
    private AlertDialog mDialog;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void initActionbar() {
        setTitle("网络测试");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mDialog = new AlertDialog.Builder(this)
                .setTitle("登录")
                .create();
    }


    @Override
    protected NetTestPresenter createPresenter() {
        // The presenter gets the shared model instance and this activity as its view.
        return new NetTestPresenter(NetTestModel.getInstance(),this);
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        mDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mDialog.isShowing()) {
            // The isShowing check skips hiding when the dialog was never shown.
            mDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the activity still exists; the null check covers a destroy
        // before initData created it.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
        mDialog=null;
    }

    @Override
    protected int initView() {
        return R.layout.activity_net_test;
    }


    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // mPresenter comes from BaseActivityTemp, and the presenter decides the whole login flow.
        mPresenter.login();
    }
}
