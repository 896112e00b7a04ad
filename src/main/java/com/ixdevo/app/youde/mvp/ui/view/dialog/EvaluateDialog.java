/*
 * Bottom-anchored comment sheet for one video. It lists reviews through the supplied adapter, lets
 * the user post a review or a reply, and toggles likes. The constructor builds the layout, creates
 * a VideoPresenter that shares the adapter, sets up the refresh layout and load-more footer,
 * requests the list, then wires item clicks. Each request passes this dialog to the presenter.
 * Results come back in handleMessage, which switches on a code to update the title, like counts,
 * input box or footer. The reply target lives in rootId and objectId between a reply click and the
 * send.
 */
package com.ixdevo.app.youde.mvp.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.g;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Reply;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.adapter.dialog.EvaluateDialogAdapter;
import com.ixdevo.app.youde.mvp.ui.view.footer.LoadMoreFooterView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class EvaluateDialog extends Dialog implements d_2 {
    protected LoadMoreFooterView mLoadMoreView;
    /**
     * A positive layout id, so initLoadMoreFooterViews builds the footer. A value of 0 or less
     * would skip the footer entirely.
     */
    protected int mLoadMoreLayoutRes = R.layout.view_refresh_loadmore;
    /**
     * Stays false in this class, so pull-up loading is off and over-scroll is disabled. The
     * footer's click listener still requests more.
     */
    protected boolean isEnableLoadmore = false;
    protected BaseQuickAdapter mAdapter;
    private int videoId;
    /**
     * Id of the top-level review a reply belongs to. It is only sent when objectId is non-null.
     */
    private int rootId;
    /**
     * Boxed so null can mean there is no reply target. While it is null, the send button posts a
     * new review against videoId. Otherwise it posts to this id under rootId.
     */
    private Integer objectId;
    private SuperTextView titleText;
    private EditText contentEdit;
    private TextView negativeButton;
    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout mRefreshLayout;
    private onClickListener onClickListener;
    private VideoPresenter mPresenter;
    private Activity mActivity;

    /**
     * Order matters. setDialog must create the views first. obtainPresenter must run before
     * requestRefresh and setListener use mPresenter. initLoadMoreFooterViews needs mRecyclerView
     * and mAdapter already set.
     */
    public EvaluateDialog(Activity activity, String title, EvaluateDialogAdapter mAdapter, int videoId) {
        super(activity, R.style.ListSelectorDialog);
        mActivity = activity;
        this.mAdapter = mAdapter;
        this.videoId = videoId;
        setDialog(title, mAdapter);
        obtainPresenter(mAdapter);
        initRefreshViews();
        initLoadMoreFooterViews(activity);
        requestRefresh(true);
        setListener();
    }

    private void setDialog(String title, EvaluateDialogAdapter adapter) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_evaluate, null);
        titleText = (SuperTextView) view.findViewById(R.id.id_common_dialog_title);
        contentEdit = (EditText) view.findViewById(R.id.id_common_edittext);
        // Filters run in array order. The emoji check can reject a whole insertion, then the
        // length filter caps the text at 100 chars.
        contentEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
        negativeButton = (TextView) view.findViewById(R.id.id_common_dialog_button2);
        mRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.id_common_refreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_common_dialog_rv);

        titleText.b(title);
        titleText.a(new SuperTextView.b_2() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to the login screen before the text is checked, and whatever was
                // typed stays in the box.
                if (!PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityLogin(mActivity, false);
                    return;
                }
                // Only a completely empty box is rejected. Text made only of spaces passes and is
                // sent.
                if (contentEdit.getText().toString().isEmpty()) {
                    ToastUtil.info(getContext(), "评价不能为空");
                    return;
                }
                // With no reply target, the review goes to videoId with a null root. With a
                // target, it goes to objectId with rootId. The trailing numbers are passed to the
                // presenter as they are.
                if (objectId == null) {
                    mPresenter.addVideoReviews(Message.a(EvaluateDialog.this, new Object()), videoId, contentEdit.getText().toString(), null, 8);
                } else {
                    mPresenter.addVideoReviews(Message.a(EvaluateDialog.this, new Object()), objectId, contentEdit.getText().toString(), rootId, 9);
                }
            }
        });

        a_2.a(mRecyclerView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        super.setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Full width, content height and pinned to the bottom center, so the sheet sits along the
        // bottom edge of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setAttributes(params);
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every case reads the clicked review. The reply cases only set the target and the
                // hint, and the send button posts the text later.
                Evaluate evaluate = (Evaluate) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.layout_praise://点赞
                        if (PropertyPersistanceUtil.getIsLogined()) {
                            // Liking needs a login. The row's position goes along with the
                            // request.
                            mPresenter.videoPraise(Message.a(EvaluateDialog.this, new Object()), evaluate.getId(), 4, position, true);
                        } else {
                            AppActivityUtil.startActivityLogin(mActivity, false);
                        }
                        break;
                    case R.id.id_common_text3://(总评论)回复
                        // Reply to the top review itself: the root and the target both come from
                        // this review, and the hint names its author.
                        rootId = evaluate.getId();
                        objectId = evaluate.getUserId();
                        contentEdit.setHint("回复 " + StringUtil.getName(evaluate.getUserName()) + ":");
                        break;
                    case R.id.id_common_text4:
                        rootId = evaluate.getId();
                        // get(0) needs at least one reply in the list, and the next case's get(1)
                        // needs at least two; otherwise they throw IndexOutOfBoundsException.
                        objectId = ((Reply) evaluate.getReply().get(0)).getUserId();
                        contentEdit.setHint("回复 " + StringUtil.getName(((Reply) evaluate.getReply().get(0)).getFromUserName()) + ":");
                        break;
                    case R.id.id_common_text5:
                        rootId = evaluate.getId();
                        objectId = ((Reply) evaluate.getReply().get(1)).getUserId();
                        contentEdit.setHint("回复 " + StringUtil.getName(((Reply) evaluate.getReply().get(1)).getFromUserName()) + ":");
                        break;
                    case R.id.id_common_text6://更多
                        // Opens the full review page for this entry instead of setting up an
                        // inline reply.
                        AppActivityUtil.startActivityVideoEvaluate(getContext(), (Evaluate) mAdapter.getData().get(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRefreshViews() {
        if (mRefreshLayout == null)
            return;

        // Pull-down refresh is off, so the list is reloaded only through requestRefresh calls.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(isEnableLoadmore);
        if (isEnableLoadmore) {
            mRefreshLayout.setAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableOverScroll(false);
        }

        //上拉加载时触发
        mRefreshLayout.setOnRefreshListener(new g() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A pull-up load requests more in the same way the footer click does.
                requestRefresh(false);
            }
        });
    }

    protected void initLoadMoreFooterViews(Activity activity) {
        if (mLoadMoreLayoutRes > 0) {
            // The footer is added to the same adapter, so it appears below the reviews.
            mLoadMoreView = new LoadMoreFooterView(activity, mLoadMoreLayoutRes);
            mLoadMoreView.fillView(mRecyclerView, mAdapter);
            mLoadMoreView.setMoreOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRefresh(false);
                }
            });
        }
    }

    public void requestRefresh(boolean isRefresh) {
        // isRefresh is wrapped in an Object array that travels with the request. videoId and the
        // trailing 1 are the same for every call.
        mPresenter.videoReviewsList(Message.a(EvaluateDialog.this, new Object[]{isRefresh}), videoId, 1);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(getContext());
        // Also ends the refresh layout's refreshing state once the request is over.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(getContext(), message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.a) {
            case 30://评论列表
                // The title count comes from the first review's getReviewsCount, so it only
                // updates when at least one review is loaded.
                if (mAdapter.getData().size() > 0) {
                    titleText.b("用户评价（" + ((Evaluate) mAdapter.getData().get(0)).getReviewsCount() + "）");
                }
                break;
            case 33://点赞
                // Flips the like state locally. Praise "1" becomes "0" and the count drops by one;
                // any other value becomes "1" and the count rises by one. For example, "0" with 5
                // likes turns into "1" with 6.
                Evaluate evaluate = (Evaluate) mAdapter.getData().get(message.b);
                if (evaluate != null && "1".equals(evaluate.getPraise())) {
                    evaluate.setPraise("0");
                    evaluate.setPraiseCount(evaluate.getPraiseCount() - 1);
                } else {
                    evaluate.setPraise("1");
                    evaluate.setPraiseCount(evaluate.getPraiseCount() + 1);
                }
                // Redraws the whole list so the changed row shows its new state.
                mAdapter.notifyDataSetChanged();
                break;
            case 56://回复成功
                ToastUtil.info(getContext(), "评价成功");
                // Clears the box and reloads the list so the new review appears. rootId, objectId
                // and the hint keep their values.
                contentEdit.setText("");
                requestRefresh(true);
                break;
            case 14://加载更多
                // Cases 14 and 15 differ only in which footer method they call and whether pull-up
                // loading is turned on or off. Both touch the refresh layout only when
                // isEnableLoadmore is set.
                mLoadMoreView.more();
                if (isEnableLoadmore && mRefreshLayout != null)
                    mRefreshLayout.setEnableLoadmore(true);
                break;
            case 15:
                mLoadMoreView.end();
                if (isEnableLoadmore && mRefreshLayout != null)
                    mRefreshLayout.setEnableLoadmore(false);
                break;
            case 800://token过期
                // Hides the waiting view, then starts the token-expiry route and finishes the
                // hosting activity.
                LoadingView.hideWaiting(getContext());
                AppActivityUtil.tokenForawordActivity(getContext());
                mActivity.finish();
                break;
        }
    }

    private void obtainPresenter(EvaluateDialogAdapter mAdapter) {
        // The presenter gets the same adapter that backs mRecyclerView.
        mPresenter = new VideoPresenter(a_2.a(getContext()), mAdapter, null);
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);

            // If any character of the inserted text matches, returning "" drops the whole
            // insertion. For example, a pasted word containing one emoji is discarded entirely.
            // Returning null keeps the input unchanged.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void onClickListener(int offset, String condition);

        void onLoadMore();
    }

}
