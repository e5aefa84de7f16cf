// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a dialog with a cancel and a
// submit button (tags "cancel"/"submit", as in the library) over one NumberPicker per shown field (year, month, day,
// hours, minutes, seconds); submit hands the chosen date to the OnTimeSelectListener. Starts at the current time.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final ViewGroup mRootView;
    private final LinearLayout mContentContainer;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mRootView = new FrameLayout(builder.context);
        mContentContainer = new LinearLayout(builder.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(0xFFFFFFFF);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(builder.context);
        bar.addView(button(TAG_CANCEL, builder.textContentCancel != null ? builder.textContentCancel : "Cancel"));
        bar.addView(new View(builder.context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button(TAG_SUBMIT, builder.textContentConfirm != null ? builder.textContentConfirm : "Submit"));
        mContentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setMinValue(i == 0 ? 1900 : (i == 1 || i == 2) ? 1 : 0);
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            picker.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
            mPickers[i] = picker;
            if (builder.type[i]) {
                wheels.addView(picker);
                TextView label = new TextView(builder.context);
                label.setText(builder.labels[i]);
                wheels.addView(label);
            }
        }
        updateDayRange();
        mContentContainer.addView(wheels);

        if (builder.isDialog) {
            mDialog = new Dialog(builder.context);
            mDialog.setCancelable(true);
            mDialog.setContentView(mRootView);
        }
    }

    private Button button(String tag, String text) {
        Button button = new Button(mBuilder.context);
        button.setTag(tag);
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    /** Keeps the day within the chosen month (e.g. at most 28 in February 2019). */
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /** Hands the chosen date to the listener, with the submit button as the view. */
    public void returnData() {
        if (mBuilder.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, mPickers[2].getValue(),
                    mPickers[3].getValue(), mPickers[4].getValue(), mPickers[5].getValue());
            mBuilder.timeSelectListener.onTimeSelect(c.getTime(), mRootView.findViewWithTag(TAG_SUBMIT));
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    /**
     * Only a picker built with isDialog(true) appears here; for any other picker this method does
     * nothing, whereas the library's show attaches a non-dialog picker to the activity's decor
     * view.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * For a non-dialog picker this does nothing, unlike the library, which removes such a picker
     * from the decor view it was attached to.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
