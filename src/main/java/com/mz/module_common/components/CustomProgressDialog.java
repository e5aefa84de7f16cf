/*
 * Dialog created only through its Builder, which collects a title and an initial progress and
 * applies both in build().
 */
package com.mz.module_common.components;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context){
        super(context);
    }

    /**
     * 外部接口，设置当前进度
     * @param progress
     */
    public void setProgress(int progress){
        checkProgress(progress);
    }

    /**
     * 检查当前进度是否在合理的区间（0~100）
     * @param progress
     * @return
     */
    private static int checkProgress(int progress) {
        // Clamps to 0..100: -5 gives 0, 150 gives 100, and 42 stays 42.
        if(progress < 0)
            return 0;
        else if(progress > 100)
            return 100;
        else
            return progress;
    }

    /**
     * 构造者模式创建进度条对话框
     */
    public static class Builder{
        private Context mContext;
        /**
         * Defaults are an empty title and progress 0, used when the builder setters are not
         * called.
         */
        private String mTitle = "";
        private int mInitialProgress = 0;

        public Builder(Context context){
            mContext = context;
        }

        /**
         * 外部接口，设置当前dialog的title
         * @param title
         */
        public Builder title(String title){
            // Null or empty titles are ignored, so the previous value is kept.
            if (!TextUtils.isEmpty(title))
                mTitle = title;
            return this;
        }

        /**
         * 外部接口，设置进度条的初始进度
         * @param progress
         * @return
         */
        public Builder initialProgress(int progress){
            // The value is clamped here, so build() always receives a number from 0 to 100.
            mInitialProgress = checkProgress(progress);
            return this;
        }

        /**
         * 创建 CustomProgressDialog 实例，并将title和initialProgress 注入到创建的实例
         * @return  CustomProgressDialog实例
         */
        public CustomProgressDialog build(){
            // The private constructor is reachable here because Builder is nested in the dialog
            // class.
            CustomProgressDialog progressDialog = new CustomProgressDialog(mContext);
            progressDialog.setTitle(mTitle);
            progressDialog.setProgress(mInitialProgress);

            return progressDialog;
        }
    }
}
