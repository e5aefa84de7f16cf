/*
 * Binds a list of DialogItem entries to rows that each hold a text and a checkbox. A row click
 * flips that entry's checked flag, refreshes that one row and reports the row's index to the
 * single registered listener. The list reference is held as given, so the flags changed here are
 * seen by whoever supplied the list.
 */
package com.mz.module_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.module_common.R;
import com.mz.module_common.entry.DialogItem;

import java.util.List;

public class DialogRecyclerAdapter extends RecyclerView.Adapter<DialogRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Must be non-null, since getItemCount and binding read it directly.
     */
    private List<DialogItem> mList;
    private OnItemClickListener mItemClickListener;

    /**
     * 构造方法，传入数据
     *
     * @param context
     * @param data
     */
    public DialogRecyclerAdapter(Context context, List<DialogItem> data) {
        mList = data;
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The index is captured at bind time for the click closure; each rebind installs a fresh
        // listener with the current index.
        final int index = holder.getAdapterPosition();
        holder.textView.setText(mList.get(index).getText());
        holder.checkBox.setChecked(mList.get(index).isChecked());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时，切换item的勾选状态
                DialogItem item = mList.get(index);
                // Only the clicked entry is toggled; the other entries keep their flags.
                item.setChecked(!item.isChecked());
                // 然后更新
                notifyItemChanged(index);
                // 回调接口
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView textView;
        private CheckBox checkBox;

        private ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            textView = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * 设置监听器需要在创建对象后调用 setOnItemClickListener
     *
     * @param itemClickListener 回调
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 定义接口，点击item时回调传入下标
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
