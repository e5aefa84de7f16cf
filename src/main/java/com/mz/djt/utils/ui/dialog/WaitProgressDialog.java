/*
 * A title-less dialog whose only dynamic part is one message view: showProgress sets the text and
 * shows it, updateMsg changes the text while it stays up, and hideProgress dismisses it.
 */
package com.mz.djt.utils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.mz.djt.R;

/**
 * Spinner with a message, shown while a request or download runs.
 */
public class WaitProgressDialog extends Dialog {

    private TextView msgView;

    public WaitProgressDialog(Context context) {
        super(context);
        // This must run before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.component_wait_progress);
        msgView = findViewById(R.id.wait_progress_msg);
    }

    public void showProgress(String msg) {
        msgView.setText(msg);
        show();
    }

    public void updateMsg(String msg) {
        msgView.setText(msg);
    }

    public void hideProgress() {
        dismiss();
    }
}
