/*
 * Shows a bottom dialog for searching vendors by name and picking one from a paged list. The
 * constructor order matters. setDialog inflates the views and binds the caller's adapter to the
 * RecyclerView, and obtainPresenter builds the VideoPresenter with that same adapter. Next the
 * refresh and footer views are set up, and setListener wires the clicks last because it uses the
 * views created earlier. Searches go through requestRefresh to the presenter. showLoading,
 * hideLoading, showMessage and handleMessage are the callbacks this dialog implements. Picking a
 * row dismisses the dialog and hands its Vendor to the registered onClickListener.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Vendor;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;
import com.zhy.autolayout.AutoLinearLayout;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 关联实体
 */
public class RelationShopDialog extends Dialog implements d_2 {

    public SuperTextView titleText;
    public EditText contentEdit;
    public AutoLinearLayout searchLayout;
    public ImageView delTv;
    public RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;
    protected LoadMoreFooterView mLoadMoreView;
    private TwinklingRefreshLayout mRefreshLayout;
    private VideoPresenter mPresenter;
    /**
     * Any value above zero makes initLoadMoreFooterViews build the footer; zero or below skips it.
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    /**
     * False by default, so pull-to-load on the refresh layout stays off and overscroll is
     * disabled. Further pages are then requested through the footer's click.
     */
    protected boolean isEnableLoadmore = false;

    public RelationShopDialog(Activity context, BaseQuickAdapter adapter) {
        super(context, R.style.ListSelectorDialog);
        mAdapter = adapter;
        setDialog(adapter);
        obtainPresenter(adapter);
        initRefreshViews();
        initLoadMoreFooterViews(context);
        setListener();
    }

    private void setDialog(BaseQuickAdapter adapter) {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_relationshop, null);

        titleText = (SuperTextView) dialogView.findViewById(R.id.id_common_dialog_title);
        contentEdit = (EditText) dialogView.findViewById(R.id.id_common_edittext);
        searchLayout = (AutoLinearLayout) dialogView.findViewById(R.id.id_common_layout);
        delTv = (ImageView) dialogView.findViewById(R.id.id_common_imageview);
        mRefreshLayout = (TwinklingRefreshLayout) dialogView.findViewById(R.id.id_common_refreshlayout);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.id_common_dialog_rv);

        a_2.a(mRecyclerView, new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        setContentView(dialogView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);
    }

    private void setListener() {
        titleText.a(new SuperTextView.b_2() {
            @Override
            public void onClickListener(ImageView view) {
                dismiss();
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdit.setText("");
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing. The check runs on the
                // untrimmed text, while requestRefresh sends the trimmed text.
                if(contentEdit.getText().toString().isEmpty()) {
                    ToastUtil.info(getContext(),"商户名称不能为空");
                    return;
                }
                // Passes true. Footer clicks and load-more pass false instead, and the flag
                // travels inside the Message built in requestRefresh.
                requestRefresh(true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the callback runs. The item is cast to Vendor, so the
                // adapter's data must hold Vendor objects. With no listener set, a tap only
                // dismisses.
                dismiss();
                if(onClickListener!=null){onClickListener.onClickListener(position,(Vendor) adapter.getData().get(position));}
            }
        });
    }

    private void initRefreshViews() {
        if (mRefreshLayout == null) {
            return;
        }

        // Pull-down refresh stays off, so searches start from the search layout's click, while the
        // footer and load-more request further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(isEnableLoadmore);
        if (isEnableLoadmore) {
            mRefreshLayout.setAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableOverScroll(false);
        }

        // Only onLoadMore is overridden. After the superclass call it requests the next page by
        // passing false.
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                requestRefresh(false);
            }
        });
    }

    protected void initLoadMoreFooterViews(Activity context) {
        if (mLoadMoreLayoutRes > 0) {
            mLoadMoreView = new LoadMoreFooterView(context, mLoadMoreLayoutRes);
            // The footer is attached to the same RecyclerView and adapter that show the results,
            // and its click asks for the next page.
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRefresh(false);
                }
            });
        }
    }

    public void requestRefresh(boolean ispulltorefresh) {
        // The flag is wrapped in a Message that carries this dialog, and the keyword is trimmed,
        // so " shop " is sent as "shop".
        mPresenter.searchVendorList(Message.a(this, new Object[]{ispulltorefresh}),contentEdit.getText().toString().trim());
    }
    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getContext());
        // Besides hiding the waiting view, this ends any refresh animation and makes the list area
        // visible.
        mRefreshLayout.finishRefreshing();
        this.mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getContext(),message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 14 puts the footer in its more state, and code 15 puts it in its end state. The
        // refresh layout's load-more follows these codes only when isEnableLoadmore is true. Any
        // other code is ignored.
        switch (msg.a){
            case 14:
                mLoadMoreView.more();
                if (isEnableLoadmore && mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadmore(true);
                }
                break;
            case 15:
                mLoadMoreView.end();
                if (isEnableLoadmore && mRefreshLayout != null) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                break;
        }
    }

    private void obtainPresenter(BaseQuickAdapter adapter) {
        // The presenter gets the same adapter instance that the RecyclerView displays; the third
        // argument is null.
        mPresenter = new VideoPresenter(a_2.a(getContext()), adapter, null);
    }

    /**
     * Callback for a picked row. It receives the row's adapter position and the Vendor at that
     * position.
     */
    public interface onClickListener {
        void onClickListener(int position,Vendor vendor);
    }

    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
