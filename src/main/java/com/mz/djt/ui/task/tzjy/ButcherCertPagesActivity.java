/*
 * Shows the certificates of one butcher report, fetched through a ButcherModelImp, and opens a
 * certificate's image when its row is tapped. The report id arrives as an intent extra set by
 * actionStart; without it, the screen shows a toast and closes. initView requests the first page
 * straight away. Page 1 replaces the adapter's rows and later pages append to them. The
 * pull-to-refresh and load-more gestures are switched off in initView, although both listeners are
 * still registered.
 */
package com.mz.djt.ui.task.tzjy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ButcherCertBean;
import com.mz.djt.model.ButcherModel;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ButcherCertPagesActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Intent extra key that actionStart writes and initView reads.
     */
    private static final String BUTCHER_REPORT_ID = "butcherReportId";

    private RecyclerView mCertListView;
    /**
     * Report whose certificates are listed. It is set from the intent before the first request.
     */
    private long butcherReportId;
    private ButcherModel mModel;

    private ButcherCertAdapter mAdapter;
    private SmartRefreshLayout mRefreshControl;

    /**
     * Page requested by getCertList; onRefresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Read by onLoadmore to decide whether to request or just close the footer.
     */
    private boolean isLastPage = false;

    /**
     * Entry point for other screens. The id is stored under BUTCHER_REPORT_ID, which initView
     * requires.
     */
    public static void actionStart(Context context, long butcherReportId) {
        Intent intent = new Intent(context, ButcherCertPagesActivity.class);
        intent.putExtra(BUTCHER_REPORT_ID, butcherReportId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setChildTitle("数量");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });

        mCertListView = findViewById(R.id.list);
        mRefreshControl = findViewById(R.id.refresh_control);

        mAdapter = new ButcherCertAdapter();

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(view);

        mCertListView.setHasFixedSize(true);
        mCertListView.setLayoutManager(new LinearLayoutManager(this));
        mCertListView.setAdapter(mAdapter);
        // Both gestures are disabled, so the user cannot pull to refresh or load more. The first
        // page comes from the getCertList call below.
        mRefreshControl.setEnableRefresh(false);
        mRefreshControl.setEnableLoadmore(false);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mModel = new ButcherModelImp();

        // hasExtra is checked first because getLongExtra would otherwise return its 0 default
        // without any sign that the id is missing.
        if (getIntent().hasExtra(BUTCHER_REPORT_ID)) {
            butcherReportId = getIntent().getLongExtra(BUTCHER_REPORT_ID, 0);
            getCertList();
        } else {
            showToast("屠宰单据不存在");
            finishActivity();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getCertList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When the last page is already known, the footer is closed without a request.
        if (isLastPage) {
            refreshlayout.finishLoadmore(0);
        } else {
            getCertList();
        }
    }

    private void getCertList() {
        mModel.getButcherCerts(pageNum, 16, butcherReportId, response -> {
            // A null response leaves the list and both indicators unchanged.
            if (response != null) {
                List<ButcherCertBean> list = GsonUtil.parseList(response, ButcherCertBean.class);
                if (pageNum == 1) {
                    // On page 1 only the refresh header is closed, and on later pages only the
                    // load-more footer; each is closed only if it is still running.
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    }
                    // The replacement is posted with zero delay and then run on the UI thread,
                    // instead of being applied inline.
                    new Handler().postDelayed(() -> {
                        runOnUiThread(() -> {
                            mAdapter.setNewData(list);
                        });
                    }, 00);
                } else {
                    mAdapter.addData(list);
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                }
            }
        }, error -> {
            // A failure closes whichever indicator is running and shows the error in a toast.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + error);
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_butcher_cert_pages;
    }

    /**
     * Inner, non-static adapter. Each row shows the certificate number, the owner and the quantity
     * in KG, and a tap shows that certificate's image.
     */
    class ButcherCertAdapter extends BaseQuickAdapter<ButcherCertBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        ButcherCertAdapter() {
            super(R.layout.item_butcher_cert);

            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, ButcherCertBean item) {
            helper.setText(R.id.item_number, MyTextUtil.checkText(item.getCertNumber()));
            helper.setText(R.id.item_owner, "货主：" + MyTextUtil.checkText(item.getOwner()));
            helper.setText(R.id.item_quantity, "数量：" + item.getQuantity() + "KG");

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The photo dialog takes a list, so the single image path is wrapped in a one-element
            // list.
            List<String> list = new ArrayList<>();
            ButcherCertBean model = (ButcherCertBean) adapter.getItem(position);
            // A position with no item is ignored.
            if (model == null) return;
            String path = model.getCertImg();
            list.add(path);
            // A null or empty path opens no dialog. mContext is the context field that
            // BaseQuickAdapter itself holds.
            if (!TextUtils.isEmpty(path)) {
                new PhotosShowDialog(mContext, list).show();
            }
        }
    }
}
