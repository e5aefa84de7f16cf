/*
 * Shows a dialog that lets the user either phone a given mobile number or type and send that
 * number a text message. Builder.build checks that a number is present and copies the number and
 * the optional message into a new dialog. When the dialog is first created, onCreate inflates the
 * layout, finds the views, puts the number in the title and the message in the text box, and wires
 * the click handlers. Tapping the message option swaps the call panel for the message panel.
 * Sending reads the edited text, shows the progress bar, sends the text in parts and dismisses the
 * dialog.
 */
package com.mz.djt.ui.archives.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.utils.MyTextUtil;

import java.util.List;

public class InactiveFarmCallDialog extends Dialog {
    /**
     * These three belong to each instance; Builder.build copies the values that mobile and msm
     * stored on that builder.
     */
    private Context mContext;
    private String mMobile;
    private String mMessage;

    private EditText mMsmContent;
    private Button mSendBtn;
    private Button mCancelBtn;
    private LinearLayout mMsmContainer;
    private LinearLayout mCallContainer;
    private TextView mCallTextView;
    private TextView mMsmTextView;
    private TextView mMsmTitle;
    private ProgressBar mProgress;

    /**
     * Each constructor keeps the context because callPhone starts its activity from it; the
     * Builder uses only this first form.
     */
    public InactiveFarmCallDialog(Context context) {
        super(context);
        mContext = context;
    }

    public InactiveFarmCallDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public InactiveFarmCallDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inactive_farm_call);
        // Order matters: setDefaultValues and the listeners use the views found by initViews, so
        // swapping these calls would hit null fields.
        initViews();
        setDefaultValues();
        addOnClickLiseners();
    }

    private void initViews(){
        mCallTextView = findViewById(R.id.tv_call);
        mMsmTextView = findViewById(R.id.tv_msm);
        mCallContainer = findViewById(R.id.call_container);
        mMsmContainer = findViewById(R.id.msm_container);
        mMsmTitle = findViewById(R.id.title);
        mMsmContent = findViewById(R.id.et_msm_content);
        mCancelBtn = findViewById(R.id.btn_cancel);
        mSendBtn = findViewById(R.id.btn_send);
        mProgress = findViewById(R.id.progress);
    }

    private void setDefaultValues(){
        // mMobile and mMessage must already be set when the dialog is first shown, which build
        // guarantees by assigning them before returning the dialog.
        mMsmTitle.setText(mMobile);
        mMsmContent.setText(MyTextUtil.checkText(mMessage));
    }

    private void addOnClickLiseners(){
        mCallTextView.setOnClickListener((v)->callPhone());

        mMsmTextView.setOnClickListener((v)->showMsmWindow());

        mCancelBtn.setOnClickListener((v)->dismiss());

        mSendBtn.setOnClickListener((v)->{
            // The text is read back from the box at send time, so any edits the user made replace
            // the message the builder supplied.
            mMessage = mMsmContent.getText().toString();
            sendMsm();
        });
    }

    private void callPhone(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials the number directly instead of opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        intent.setData(Uri.parse("tel:" + mMobile));
        mContext.startActivity(intent);
    }

    private void sendMsm(){
        showProgressWindow();

        SmsManager sm = SmsManager.getDefault();
        //如果短信太长，则截取
        List<String> texts = sm.divideMessage(mMessage);
        for (String text : texts)
        {
            // Each part is sent as its own SMS with no sent or delivery intents, so the dialog
            // learns nothing of the outcome and dismisses right after queuing them.
            sm.sendTextMessage(mMobile, null, text, null, null);
        }
        dismiss();
    }

    /**
     * Each of the three show methods makes exactly one of call panel, message panel and progress
     * bar visible and hides the other two.
     */
    private void showCallWindow(){
        mCallContainer.setVisibility(View.VISIBLE);
        mMsmContainer.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    private void showMsmWindow(){
        mCallContainer.setVisibility(View.GONE);
        mMsmContainer.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    private void showProgressWindow(){
        mCallContainer.setVisibility(View.GONE);
        mMsmContainer.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Builder keeps mobile and msm on itself and copies them into the dialog it builds.
     */
    public static class Builder{
        private Context context;
        private String mobile;
        private String msm;
        public Builder(Context context){
            this.context = context;
        }

        public Builder mobile(String mobile){
            this.mobile = mobile;
            return this;
        }

        public Builder msm(String msm){
            this.msm = msm;
            return this;
        }

        public InactiveFarmCallDialog build(){
            //检查必传参数
            checkMobile();
            InactiveFarmCallDialog dialog = new InactiveFarmCallDialog(context);
            dialog.mMobile = mobile;
            dialog.mMessage = msm;
            return dialog;
        }

        private void checkMobile(){
            // TextUtils.isEmpty is true for both null and an empty string, so build fails before
            // any dialog exists; msm is not checked and may stay null.
            if (TextUtils.isEmpty(mobile)){
                throw new IllegalArgumentException(InactiveFarmCallDialog.class.getSimpleName() + "必须传递手机号：Builder-->mobile(String mobile)");
            }
        }
    }
}
