/*
 * A personal-info details screen. Other screens open it through actionStart, which carries a
 * factory user bean under the "userInfo" key. initView sets the back button to close the screen
 * and binds the head, name, phone, sex, department and edit views.
 */
package com.mz.djt.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.login.FactoryUserInfoBean;

//个人信息详情界面
public class UserInfoDetailsActivity extends BaseActivity {

    private ImageView mHeadView;
    private TextView mUserNameView;
    private TextView mPhoneView;
    private TextView mSexView;
    private TextView mDepartmentView;
    private Button mEditButton;

    /**
     * Intent extra key shared by actionStart and any reader of the passed bean.
     */
    private static final String USER_INFO = "userInfo";

    /**
     * Packs the bean into the intent and starts the screen from the given context.
     */
    public static void actionStart(Context context, FactoryUserInfoBean data) {
        final Intent intent = new Intent(context, UserInfoDetailsActivity.class);
        intent.putExtra(USER_INFO, data);
        context.startActivity(intent);
    }

    /**
     * The base class calls this to set up the screen: the back button finishes the activity, and
     * the view fields are bound here.
     */
    @Override
    public void initView() {
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mHeadView = (ImageView) findViewById(R.id.head);
        mUserNameView = (TextView) findViewById(R.id.user_name);
        mPhoneView = (TextView) findViewById(R.id.phone);
        mSexView = (TextView) findViewById(R.id.sex);
        mDepartmentView = (TextView) findViewById(R.id.department);
        mEditButton = (Button) findViewById(R.id.edit_button);

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_user_info_details;
    }
}
