/*
 * Shows a two-entry dropdown under an anchor view. Each entry dismisses the popup and starts its
 * screen for a result, so the calling activity must handle both request codes. A new popup is
 * inflated on every call.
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
import com.mz.djt.ui.account.sale.AddSaleActivity;
import com.mz.djt.ui.account.sale.SearchSaleListActivity;

/**
 * Menu of the sale list: a new sale (request 666, the list reloads) or the search filter
 * (request 667, the list reads the filter extras).
 */
public class SearchMenuView {

    private Activity activity;

    public SearchMenuView(Activity activity) {
        this.activity = activity;
    }

    public void setPopupMenu(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.component_popup_menu, null);
        // The last argument makes the popup focusable. Together with the background set below,
        // this lets a touch outside or Back dismiss it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        TextView add = view.findViewById(R.id.popup_menu_first);
        TextView search = view.findViewById(R.id.popup_menu_second);
        add.setText("新增销售");
        search.setText("搜索");
        add.setOnClickListener(v -> {
            popupWindow.dismiss();
            activity.startActivityForResult(new Intent(activity, AddSaleActivity.class), 666);
        });
        search.setOnClickListener(v -> {
            popupWindow.dismiss();
            activity.startActivityForResult(new Intent(activity, SearchSaleListActivity.class), 667);
        });
        // The popup opens just below anchor, with its left edge aligned to it.
        popupWindow.showAsDropDown(anchor);
    }
}
