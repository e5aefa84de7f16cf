/*
 * Shows rows of stable name, current stock and quantity from a list it gets from its subclass.
 * When enabled, each holder gets its listeners once, in onCreateViewHolder, and reads
 * getAdapterPosition when the event fires, so a stable click, a typed quantity and a confirmed
 * delete go to the right abstract method with the row's current position. Binding only writes
 * values; the subclass must change the list and notify the adapter.
 */
package com.mz.djt.ui.task.cdjy.choose;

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
import com.mz.djt.bean.StableAndQuantityBean;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

import java.util.List;

public abstract class StableAndQuantityAdapter extends RecyclerView.Adapter<StableAndQuantityAdapter.ViewHolder> {

    /**
     * The list passed in is used as is, so changes made by the owner show after a notify; it must
     * not be null, since getItemCount calls size().
     */
    private List<StableAndQuantityBean> stableAndQuantityBeans;
    private Context mContext;
    /**
     * Anchor view for the delete confirmation Snackbar.
     */
    private CoordinatorLayout mLayoutContainer;
    /**
     * Decides both whether the columns can be edited and whether any listener is attached.
     */
    private boolean mEnable;

    /**
     * Package-private, so only subclasses in this package can create one.
     */
    StableAndQuantityAdapter(Context context, List<StableAndQuantityBean> beans, CoordinatorLayout layoutContainer, boolean enable) {
        stableAndQuantityBeans = beans;
        mContext = context;
        mLayoutContainer = layoutContainer;
        mEnable = enable;
    }

    // 选择栏舍
    abstract void onStableSelectItemClick(int position);
    // 录入数量
    abstract void onQuantityInsert(int position, String quantity);
    // 长按删除
    abstract void onItemDelete(int position);

    /**
     * mColStable 栏舍选择
     * mColQuantity 数量输入
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mItemContainer;
        TextColForSelectLayout mColStable;
        /**
         * The stock column is never enabled or disabled here and gets no listener; it only
         * displays.
         */
        TextColForSelectLayout mColStock;
        TextColLayout mColQuantity;

        /**
         * Enable state is applied once, when the holder is created; holders are not changed on
         * later binds.
         */
        public ViewHolder(View view, boolean enable) {
            super(view);
            mColStable = (TextColForSelectLayout) view.findViewById(R.id.col_stable);
            mColQuantity = (TextColLayout) view.findViewById(R.id.col_quantity);
            mItemContainer = (LinearLayout) view.findViewById(R.id.item_container);
            mColStock = (TextColForSelectLayout) view.findViewById(R.id.col_stock);

            mColStable.setEnable(enable);
            mColQuantity.setEnable(enable);
        }
    }

    @Override
    public StableAndQuantityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_stable_and_quantity, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view, mEnable);
        if (mEnable) {
            // The position is read at click time, so it follows rows that have moved since the
            // holder was bound.
            viewHolder.mColStable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 栏舍选择
                    onStableSelectItemClick(viewHolder.getAdapterPosition());
                }
            });

            // Returns true so the long press is consumed and no click follows it.
            viewHolder.mColStable.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The Snackbar is anchored on the container. Deleting needs the action tap,
                    // and the position is read at the long press, not at that moment.
                    final int position = viewHolder.getAdapterPosition();
                    Snackbar.make(mLayoutContainer, "删除？", Snackbar.LENGTH_LONG)
                            .setAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onItemDelete(position);
                                }
                            }).show();
                    return true;
                }
            });

            // The watcher is added once per holder and passes the raw text from the column;
            // parsing, including blank input, is left to onQuantityInsert.
            viewHolder.mColQuantity.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String qunatity = viewHolder.mColQuantity.getValue();
                    onQuantityInsert(viewHolder.getAdapterPosition(), qunatity);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StableAndQuantityAdapter.ViewHolder holder, int position) {
        StableAndQuantityBean stableAndQuantityBean = stableAndQuantityBeans.get(position);
        String stable = stableAndQuantityBean.getStableName();
        int stock = stableAndQuantityBean.getMomentStock();
        // A null or empty stable name is shown as blank text.
        if (!TextUtils.isEmpty(stable)) {
            holder.mColStable.setValue(stable);
        } else {
            holder.mColStable.setValue("");
        }

        // Stock and quantity are shown as their decimal text, so a row with no quantity shows
        // whatever number its bean holds, such as 0.
        holder.mColStock.setValue(String.valueOf(stock));
        holder.mColQuantity.setValue(String.valueOf(stableAndQuantityBean.getStableQuantity()));
    }

    @Override
    public int getItemCount() {
        // The row count always matches the current size of the shared list.
        return stableAndQuantityBeans.size();
    }
}
