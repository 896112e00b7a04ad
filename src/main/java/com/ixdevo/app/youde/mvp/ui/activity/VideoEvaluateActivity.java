/*
 * Shows one video evaluation with its replies and lets the user praise it or post a reply.
 * initData reads the evaluation from the launching intent, then fills the header, the toolbar
 * title and the click listeners. The reply list is shown through an adapter created in
 * obtainPresenter and handed to VideoPresenter. Three fields hold the current reply target: they
 * start on the evaluation's author, and a tap on a reply row or on the reply text switches them.
 * The send button passes them to the presenter, and results come back through handleMessage, which
 * updates the praise state or appends the new reply on screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.date.DateUtil;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Reply;
import com.ixdevo.app.youde.mvp.presenter.VideoPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarRefreshListActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.VideoEvaluateAdapter;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class VideoEvaluateActivity extends BaseImmersionBarRefreshListActivity<VideoPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_common_text)
    TextView nameTv;
    @BindView(R.id.id_common_text1)
    TextView conTv;
    @BindView(R.id.layout_praise)
    AutoLinearLayout praiseLayout;
    @BindView(R.id.tv_praise)
    TextView praiseTv;
    @BindView(R.id.iv_praise)
    ImageView praiseIv;
    @BindView(R.id.id_common_text2)
    TextView dateTv;
    @BindView(R.id.id_common_text3)
    TextView replyTv;
    @BindView(R.id.id_common_button)
    TextView contentBtn;
    @BindView(R.id.id_common_edittext)
    EditText contentEdit;

    /**
     * Evaluation passed in by the caller and read by the setup methods and handlers below, so
     * initParams must set it before any of them runs.
     */
    private Evaluate evaluate;
    /**
     * The reply target sent with a new reply: objectId is the user being answered and toUserName
     * is stored on the reply added on screen. Every assignment sets rootId to the evaluation's id.
     */
    private Integer objectId;
    private int rootId;
    private String toUserName;

    private b_2 mRxPermissions;

    /**
     * 过滤表情符，屏蔽
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // If any character in the inserted text matches the pattern, the whole insertion is
            // dropped by returning an empty string; returning null keeps it unchanged. A pasted
            // text with one match is therefore discarded entirely.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before super.initData so the value is in place when the base initialization runs.
        mLoadMoreLayoutRes = 0;
        super.initData(savedInstanceState);
        // initParams must run first, because initToolbar and initView read evaluate, which it
        // sets.
        initParams();
        initToolbar();
        initView();
        initListener();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // The launching intent must carry an Evaluate under info_entity; otherwise evaluate is
        // null and the next line fails.
        evaluate = (Evaluate) getIntent().getSerializableExtra("info_entity");
        // The default reply target is the evaluation's author.
        rootId = evaluate.getId();
        objectId = evaluate.getUserId();
        toUserName = evaluate.getUserName();
        mAdapter.setNewData(evaluate.getReply());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化ui
     */
    private void initView() {
        // Names longer than two characters are masked to first character, ***, last character,
        // e.g. "abcd" becomes "a***d"; shorter or empty names are shown as they are.
        if (!StringUtil.isEmpty(evaluate.getUserName()) && evaluate.getUserName().length()>2){
            nameTv.setText(evaluate.getUserName().charAt(0)+"***"+evaluate.getUserName().charAt(evaluate.getUserName().length()-1));
        } else 
        nameTv.setText(evaluate.getUserName());
        conTv.setText(evaluate.getContent());
        // getSysCreated is taken as epoch milliseconds by Date.
        dateTv.setText(DateUtil.getDateString(new Date(evaluate.getSysCreated()), "yyyy-MM-dd"));
        praiseTv.setText("" + evaluate.getPraiseCount());
        // The praise flag is the string "1" when praised; any other value, including null, gives
        // the unpraised style.
        if ("1".equals(evaluate.getPraise())) {
            praiseTv.setTextColor(getResources().getColor(R.color.red));
            praiseIv.setImageResource(R.mipmap.ico_evaluate_fabulous);
        } else {
            praiseTv.setTextColor(getResources().getColor(R.color.text_gray));
            praiseIv.setImageResource(R.mipmap.ico_evaluate_unfabulous);
        }
        /*屏蔽表情符，最多输入100个字符*/
        contentEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(100)});
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        // The count comes from the entity's reply count, not from the list size, and is not
        // updated after a reply is added.
        mToolBarView.setTitle("用户评价（" + evaluate.getReplyCount() + "）");
    }

    /**
     * 初始化listener
     */
    private void initListener() {
        praiseLayout.setOnClickListener(this);
        replyTv.setOnClickListener(this);
        contentBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void requestRefresh(boolean pullToRefresh) {
        mPresenter.requestList(Message.a(this, new Object[]{pullToRefresh}));
    }

    @Override
    public VideoPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        // The adapter is built here because the presenter constructor takes it.
        mAdapter = new VideoEvaluateAdapter(new ArrayList<>());
        /*回复*/
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the name view in a row switch the target: objectId and toUserName
                // move to that reply's author, and the hint shows who is answered. position is
                // used as an index into evaluate.getReply().
                if (view.getId()==R.id.id_common_text){
                    rootId = evaluate.getId();
                    objectId = evaluate.getReply().get(position).getUserId();
                    contentEdit.setHint("回复 " + StringUtil.getName(evaluate.getReply().get(position).getFromUserName()) + ":");
                    toUserName = evaluate.getReply().get(position).getFromUserName();
                }
            }
        });
        return new VideoPresenter(a_2.a(this), mAdapter, mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
        // Also ends any pull-to-refresh in progress.
        mRefreshLayout.finishRefreshing();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        // Default handling runs first, then the message code picks the local update.
        handleMessageDefault(message);
        switch (message.a) {
            case 33:
                // 点赞状态切换
                if (evaluate != null && "1".equals(evaluate.getPraise())) {
                    evaluate.setPraise("0");
                    evaluate.setPraiseCount(evaluate.getPraiseCount() - 1);
                    praiseTv.setTextColor(getResources().getColor(R.color.text_gray));
                    praiseIv.setImageResource(R.mipmap.ico_evaluate_unfabulous);
                } else {
                    evaluate.setPraise("1");
                    evaluate.setPraiseCount(evaluate.getPraiseCount() + 1);
                    praiseTv.setTextColor(getResources().getColor(R.color.red));
                    praiseIv.setImageResource(R.mipmap.ico_evaluate_fabulous);
                }
                praiseTv.setText("" + evaluate.getPraiseCount());
                break;
            case 56:
                // 回复成功，追加到列表
                ToastUtil.info(this,"评价成功");
                // The reply is rebuilt from the input box rather than from a response, so the box
                // must still hold the text here; it is cleared only after the list is updated. A
                // stored uid that is not numeric throws NumberFormatException.
                Reply reply = new Reply();
                reply.setContent(contentEdit.getText().toString().trim());
                if (!StringUtil.isEmpty(PropertyPersistanceUtil.getUid()))
                    reply.setUserId(Integer.parseInt(PropertyPersistanceUtil.getUid()));
                reply.setFromUserName(PropertyPersistanceUtil.getLoginName());
                reply.setToUserName(toUserName);
                // Added to the same list that the row click handler indexes by position.
                evaluate.getReply().add(reply);
                mAdapter.notifyDataSetChanged();
                contentEdit.setText("");
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_praise:
                // The praise icon and count change only when the presenter reports back through
                // handleMessage.
                mPresenter.videoPraise(Message.a(this, new Object()), evaluate.getId(), 4, 0, true);
                break;
            case R.id.id_common_button:
                // Only a fully empty box is rejected; the text is sent untrimmed, while the reply
                // shown on screen is trimmed.
                if (contentEdit.getText().toString().isEmpty()) {
                    ToastUtil.info(this,"评价不能为空");
                    return;
                }
                mPresenter.addVideoReviews(Message.a(this, new Object()), objectId, contentEdit.getText().toString(), rootId, 9);
                break;
            case R.id.id_common_text3:
                // Resets the target from a reply's author back to the evaluation's author.
                rootId = evaluate.getId();
                objectId = evaluate.getUserId();
                toUserName = evaluate.getUserName();
                contentEdit.setHint("回复 " + StringUtil.getName(evaluate.getUserName()) + ":");
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_evaluate;
    }
}
