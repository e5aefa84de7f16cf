/*
 * Shows a two-entry dropdown under an anchor view. One entry opens the code scanner screen and the
 * other the system picker for images. Each entry dismisses the popup before starting its screen
 * for a result, and a new popup is inflated on every call.
 */
package com.mz.djt.utils.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mz.djt.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * Menu under the scan button of the drug screens: scan a trace code with the camera (result on
 * request 125) or pick a photo of one (result on request 126); the activity reads both in
 * onActivityResult.
 */
public class ScanMenuView {

    private static final int REQUEST_SCAN = 125;
    private static final int REQUEST_ALBUM = 126;

    private Activity activity;

    public ScanMenuView(Activity activity) {
        this.activity = activity;
    }

    public void setPopupMenu(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.component_popup_menu, null);
        // Because the popup is focusable and has a transparent background, a touch outside it or
        // Back closes it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        TextView scan = view.findViewById(R.id.popup_menu_first);
        TextView album = view.findViewById(R.id.popup_menu_second);
        scan.setText("扫一扫");
        album.setText("相册");
        scan.setOnClickListener(v -> {
            popupWindow.dismiss();
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
        });
        album.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        });
        // The popup opens just below anchor, with its left edge aligned to it.
        popupWindow.showAsDropDown(anchor);
    }
}
