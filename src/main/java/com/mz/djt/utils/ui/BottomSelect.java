/*
 * Builds the dialog once in the constructor. Callers then set the option texts and listeners and
 * call show. Only cancel dismisses the dialog on its own; the two option listeners receive the
 * chooser and must call hide themselves.
 */
package com.mz.djt.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mz.djt.R;

/**
 * Chooser at the bottom of the screen: two options and cancel. Each listener gets this chooser so
 * it can hide it.
 */
public class BottomSelect {

    public interface onBottomSelectOneListener {
        void onBottomSelectOne(BottomSelect bottomSelect);
    }

    public interface onBottomSelectTwoListener {
        void onBottomSelectTwo(BottomSelect bottomSelect);
    }

    public interface onBottomCancelListener {
        void onBottomCancel(BottomSelect bottomSelect);
    }

    private Dialog dialog;
    private TextView selectOne;
    private TextView selectTwo;
    private onBottomCancelListener cancelListener;

    public BottomSelect(Activity activity) {
        this(activity, true);
    }

    /**
     * showTwo false leaves out the second option.
     */
    public BottomSelect(Activity activity, boolean showTwo) {
        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.component_bottom_select);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity and full width make the dialog sit along the bottom edge like a
            // sheet.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        selectOne = dialog.findViewById(R.id.bottom_select_one);
        selectTwo = dialog.findViewById(R.id.bottom_select_two);
        // GONE also frees the option's space, so the layout closes up.
        selectTwo.setVisibility(showTwo ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.bottom_cancel).setOnClickListener(v -> {
            // The dialog is dismissed before the cancel listener runs, so the listener finds it
            // already hidden.
            hide();
            if (cancelListener != null) cancelListener.onBottomCancel(this);
        });
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }

    public void setBottomSelectOne(String text, onBottomSelectOneListener listener) {
        selectOne.setText(text);
        // Until this is called, a tap on the first option does nothing.
        selectOne.setOnClickListener(v -> listener.onBottomSelectOne(this));
    }

    public void setBottomSelectTwo(String text, onBottomSelectTwoListener listener) {
        selectTwo.setText(text);
        selectTwo.setOnClickListener(v -> listener.onBottomSelectTwo(this));
    }

    public void setBottomCancle(onBottomCancelListener listener) {
        this.cancelListener = listener;
    }
}
