/*
 * Shows one row per SampleFormSub with two editable TextColLayout fields: the lan field holds the
 * sub's sample index and the sample field holds its sample number, and each falls back to "0" when
 * empty. Listeners are attached once per holder in onCreateViewHolder, and only when the adapter
 * is enabled. They report edits and confirmed deletions to the abstract callbacks, along with the
 * holder's current adapter position. The adapter never writes edits back into the list itself, so
 * a subclass must update its data and notify the adapter.
 */
package com.mz.djt.ui.task.jyjy;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mz.djt.R;
import com.mz.djt.bean.SampleFormSub;
import com.mz.djt.ui.components.TextColLayout;

import java.util.List;

/**
 * Subclasses supply the four callbacks; the adapter itself only reads the list it was given.
 */
public abstract class QuickTestSampleInfoAdapter extends RecyclerView.Adapter<QuickTestSampleInfoAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the item count and binding follow any change the owner makes to this
     * list once the matching notify call is made.
     */
    private List<SampleFormSub> sampleFormSubs;
    /**
     * Anchor view for the delete confirmation Snackbar.
     */
    private CoordinatorLayout mLayoutContainer;
    /**
     * Fixed at construction: when false, no listeners are attached and rows are display only.
     */
    private boolean mEnable;

    QuickTestSampleInfoAdapter(Context context, List<SampleFormSub> sampleFormSubs, CoordinatorLayout mLayoutContainer,
                               boolean enable) {
        this.sampleFormSubs = sampleFormSubs;
        this.mContext = context;
        this.mLayoutContainer = mLayoutContainer;
        this.mEnable = enable;
    }

    /**
     * Called only after the Snackbar action is tapped, with the position captured at the long
     * press.
     */
    abstract void onItemDelete(int position);

    abstract void onStableSelectItemClick(int position);

    /**
     * Receives the sample field's current text on every change. The position comes from
     * getAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the holder is detached from
     * the data.
     */
    abstract void onQuantityInsert(int position, String quantity);

    abstract void oLanInsert(int position, String lan);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quick_sample_info, parent, false);
        // Listeners are set here, once per holder, rather than in onBindViewHolder. That is why
        // they look up the row with getAdapterPosition at event time instead of keeping a bound
        // position.
        final ViewHolder viewHolder = new ViewHolder(view, mEnable);
        if (mEnable) {
            viewHolder.mItemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press only shows the prompt; the row is deleted only if the Snackbar
                    // action is tapped. Returning true consumes the long press.
                    // The position is read at the long press, not when the action is tapped.
                    final int position = viewHolder.getAdapterPosition();
                    Snackbar.make(mLayoutContainer, "删除？", Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemDelete(position);
                        }
                    }).show();
                    return true;
                }
            });
            viewHolder.mLanNumber.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The value is read from the layout, not from the Editable passed in.
                    String trim = viewHolder.mLanNumber.getValue();
                    oLanInsert(viewHolder.getAdapterPosition(), trim);
                }
            });
            viewHolder.mSampleNumber.setOnTextChangeListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String trim = viewHolder.mSampleNumber.getValue();
                    onQuantityInsert(viewHolder.getAdapterPosition(), trim);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be below sampleFormSubs.size(), which is what getItemCount reports.
        SampleFormSub sub = sampleFormSubs.get(position);
        String sampleIndex = sub.getSampleIndex();
        String sampleNumber = sub.getSampleNumber();
        // TextUtils.isEmpty is true for both null and "", so either one shows "0". For example, a
        // sub with sample index "3" shows "3", and one with null shows "0".
        if (!TextUtils.isEmpty(sampleIndex)) {
            holder.mLanNumber.setValue(sampleIndex);
        } else {
            holder.mLanNumber.setValue(String.valueOf("0"));
        }
        if (!TextUtils.isEmpty(sampleNumber)) {
            holder.mSampleNumber.setValue(sampleNumber);
        } else {
            holder.mSampleNumber.setValue(String.valueOf("0"));
        }
    }

    @Override
    public int getItemCount() {
        return sampleFormSubs.size();
    }

    /**
     * Inner class holding the row's two fields and its container, looked up by id in
     * item_quick_sample_info.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextColLayout mLanNumber;
        TextColLayout mSampleNumber;
        LinearLayout mItemContainer;

        public ViewHolder(View itemView, boolean enable) {
            super(itemView);
            mLanNumber = (TextColLayout) itemView.findViewById(R.id.lan_number);
            mItemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
            mSampleNumber = (TextColLayout) itemView.findViewById(R.id.sample_number);
        }
    }
}
