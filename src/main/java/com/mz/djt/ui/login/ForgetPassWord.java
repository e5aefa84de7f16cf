/*
 * Screen for recovering a password: initView sets the title and a back button that closes the
 * screen, and keeps references to the phone, code and new-password inputs. It then sends clicks
 * from the show/hide icon and the reset button to onClick, which branches on the clicked view's
 * id.
 */
package com.mz.djt.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/***
 * 功能:忘记密码
 */

public class ForgetPassWord extends BaseActivity implements View.OnClickListener {


    private EditText et_forgetpassword_phone;   //手机号码
    private EditText et_forgetpassword_code;    //验证码
    private EditText et_forgetpassword_newpd;   //新密码
    private TextView tv_forgetpassword_getcode; //获取验证码


    @Override
    public void initView() {
        setChildTitle("找回密码");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // Each findViewById here depends on the id existing in the layout from getChildLayoutId; a
        // missing id yields null, and for the two click targets the setOnClickListener call would
        // then throw NullPointerException.
        et_forgetpassword_phone = (EditText) findViewById(R.id.et_forgetpassword_phone);
        et_forgetpassword_code = (EditText) findViewById(R.id.et_forgetpassword_code);
        et_forgetpassword_newpd = (EditText) findViewById(R.id.et_forgetpassword_newpd);
        tv_forgetpassword_getcode = (TextView) findViewById(R.id.tv_forgetpassword_getcode);
        findViewById(R.id.iv_forgetpassword_isshow).setOnClickListener(this);
        findViewById(R.id.tv_forgetpassword_reset).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the two views registered in initView deliver clicks here; any other id matches no
        // case and does nothing.
        switch (view.getId()){
            case R.id.iv_forgetpassword_isshow:     //隐藏和显示密码


                break;
            case R.id.tv_forgetpassword_reset:      //重置密码按钮

                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_forgetpassword;
    }
}
