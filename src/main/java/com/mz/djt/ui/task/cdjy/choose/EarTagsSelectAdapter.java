/*
 * Binds a list of EarMarkBean objects to rows, each showing a mark number and a checkbox. Tapping
 * a row flips that bean's checked flag in the shared list, redraws the row and then reports the
 * position to OnAdapterItemClick so the host can update its count. The list is held by reference,
 * so changes made by the host appear after it calls a notify method.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;

import java.util.List;

public class EarTagsSelectAdapter extends RecyclerView.Adapter<EarTagsSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<EarMarkBean> mEarTags;
    /**
     * Called after every row tap, once the bean's flag has already been flipped.
     */
    private OnAdapterItemClick mClickListener;

    public EarTagsSelectAdapter(Context context, List<EarMarkBean> earMarkBeans, OnAdapterItemClick clickListener) {
        this.mContext = context;
        this.mEarTags = earMarkBeans;
        this.mClickListener = clickListener;
    }

    /**
     * Receives the position of a tapped row; the bean at that position already holds its new
     * checked state.
     */
    public interface OnAdapterItemClick {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ear_tag_select, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        EarMarkBean earMarkBean = mEarTags.get(i);
        // A null or empty number is bound as blank text, so a reused row never keeps the previous
        // item's number.
        if (!TextUtils.isEmpty(earMarkBean.getMarkNumber())) {
            viewHolder.mEarNumber.setText(earMarkBean.getMarkNumber());
        } else {
            viewHolder.mEarNumber.setText("");
        }
        // The checkbox only mirrors the bean's flag; the row container performs the toggle.
        viewHolder.mChecked.setChecked(earMarkBean.isChecked());
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle happens before the callback so the host reads the new state, and
                // notifyItemChanged redraws the row so the checkbox shows it.
                mEarTags.get(i).setChecked(!mEarTags.get(i).isChecked());
                notifyItemChanged(i);
                mClickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEarTags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mEarNumber;
        CheckBox mChecked;
        LinearLayout mContainer;

        ViewHolder(View itemView) {
            super(itemView);
            mEarNumber = itemView.findViewById(R.id.item_ear_number);
            mChecked = itemView.findViewById(R.id.item_selected);
            mContainer = itemView.findViewById(R.id.item_container);
        }
    }
}
