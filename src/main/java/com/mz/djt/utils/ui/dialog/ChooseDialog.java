/*
 * Shows a list of choosable entries in a dialog and reports the picked entries to a listener the
 * caller supplies. The constructor calls show at once, and show builds everything. It inflates a
 * layout into a separate inner Dialog sized to 90% of the screen width, wires the cancel and
 * confirm buttons, and fills a RecyclerView through the nested adapter. Tapping a row reports just
 * that row and clears the other rows' choose flags, while confirm reports every entry whose flag
 * is set. Both paths close the inner dialog first, and hide drops it so the next show builds a
 * fresh one.
 */
package com.mz.djt.utils.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseEntity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialog<T extends ChooseEntity> extends Dialog {

    private OnConfirmListener onConfirmListener;
    private LayoutInflater mInflater;
    /**
     * The dialog the user actually sees; isShowing and hide act on it rather than on this outer
     * Dialog. It is null after hide.
     */
    private Dialog mDialog;
    private RecyclerView recyclerView;
    private ChooseAdapter chooseAdapter;
    private Activity activity;
    /**
     * Entries handed to the listener; it is replaced by a new list on every report, so a list
     * already passed to a listener is not refilled later.
     */
    private List<T> Returnlists = new ArrayList<>();
    private String title = "";

    /**
     * The Activity serves both as context and for its WindowManager, which sizes the dialog; the
     * dialog is already showing when the constructor returns.
     */
    public ChooseDialog(@NonNull Activity context, String tilte, List<T> list, OnConfirmListener onConfirmListener) {
        super((Context) context, true, (DialogInterface.OnCancelListener) null);
        this.onConfirmListener = onConfirmListener;
        mInflater = LayoutInflater.from(context);
        this.activity = context;
        title = tilte;
        show(list);
    }

    /**
     * Any dialog already up is dismissed first, and because hide nulls mDialog, the layout is
     * always inflated again here. Width is 90% of the display width: for example, 1080 px gives
     * 972 px. Height wraps the content.
     */
    public void show(List<T> list) {
        hide();
        if (mDialog == null) {
            View layout = mInflater.inflate(R.layout.view_radiodialog, null);
            mDialog = new Dialog(activity, R.style.DialogStyle_true);
            mDialog.setContentView(layout);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = (int) (((activity.getWindowManager().getDefaultDisplay().getWidth()) * 0.9));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(lp);
        }
        mDialog.setCancelable(true);
        mDialog.show();
        // Views are looked up in the inner dialog's content, not in this outer Dialog.
        recyclerView = (RecyclerView) mDialog.findViewById(R.id.tv_radiodialog_rv);
        ((TextView) mDialog.findViewById(R.id.tv_radiodialog_title)).setText(title);
        mDialog.findViewById(R.id.tv_radiodialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        mDialog.findViewById(R.id.tv_radiodialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog and reports every item whose choose flag is set, in
                // adapter order, in a fresh Returnlists.
                hide();
                Returnlists = new ArrayList<>();
                for (int i = 0; i < chooseAdapter.getData().size(); i++) {
                    if (chooseAdapter.getData().get(i).isChoose()) {
                        Returnlists.add(chooseAdapter.getData().get(i));
                    }
                }
                onConfirmListener.onConfirm(Returnlists);
            }
        });

        // The RecyclerView was just inflated, so setting a new layout manager, divider and adapter
        // on each show does not stack decorations.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(activity, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        chooseAdapter = new ChooseAdapter(R.layout.view_choosedialog_item, list);
        recyclerView.setAdapter(chooseAdapter);
    }

    /**
     * Reports the inner dialog's state, so it is false after hide.
     */
    @Override
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference, which forces show
     * to rebuild the layout.
     */
    @Override
    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public class ChooseAdapter extends BaseQuickAdapter<T, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        public ChooseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // A null type name is shown as empty text.
            helper.setText(R.id.tv_choosedialog_typename, item.getTypename() != null ? item.getTypename() : "");
            if (item.isChoose()) {
                helper.getView(R.id.iv_choosedialog_typeicon).setBackgroundResource(R.drawable.check);
            } else {
                helper.getView(R.id.iv_choosedialog_typeicon).setBackgroundResource(R.drawable.nocheck);
            }
        }


        /**
         * A single tap reports only the tapped entry: the dialog closes, the listener gets a
         * one-element list, and every other entry's choose flag is cleared. The tapped entry's own
         * flag is left unchanged. For example, tapping position 2 of four clears entries 0, 1 and
         * 3 and reports entry 2.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            List<T> lists = adapter.getData();
            for (int z = 0; z < lists.size(); z++) {
                T item = lists.get(z);
                if (z == i) {
                    hide();
                    Returnlists = new ArrayList<>();
                    Returnlists.add(item);
                    onConfirmListener.onConfirm(Returnlists);
                } else {
                    item.setChoose(false);
                }
            }
            // Rebinds all rows so the check icons match the cleared flags.
            notifyDataSetChanged();
        }
    }

    /**
     * Declares its own type parameter, separate from the dialog's T; the dialog stores it without
     * one, so onConfirm gets the dialog's entries with no element type checked at compile time.
     */
    public interface OnConfirmListener<T> {
        void onConfirm(List<T> list);
    }
}
