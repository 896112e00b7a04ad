/*
 * Collects feedback text and a phone number and sends them to CommonPresenter. The phone field is
 * prefilled from the stored login phone. One TextWatcher shared by both fields enables submit only
 * while both are non-empty. The content field rejects inserts containing characters from the
 * pattern's ranges and is capped at 50 characters. Submitting passes phone and content to
 * requestFeedback, and the reply arrives in handleMessage, where code 30 shows a success toast,
 * forwards to the main screen and finishes this one.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.CommonPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class FeedBackActivity extends BaseImmersionBarActivity<CommonPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_edittext1)
    EditText mContentEditText;

    @BindView(R.id.id_common_edittext2)
    EditText mPhoneEditText;

    @BindView(R.id.id_button_submit)
    TextView submitButton;

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    private ToolBarTitleView mToolBarView;

    @BindView(R.id.id_common_view)
    View view ;

    private b_2 mRxPermissions;

    InputFilter inputFilter = new InputFilter() {
        // Matches any character in the listed surrogate-pair ranges or in the U+2600 to U+27FF
        // block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // Returning "" replaces the whole inserted chunk with nothing, and returning null
            // keeps it unchanged. So one matching character in a paste drops the entire paste, not
            // just that character.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are re-checked on any change to either. For example, content "ok" with
            // an empty phone keeps the button disabled with the undo drawable until a digit is
            // typed.
            if (mContentEditText.getText() != null
                    && mContentEditText.getText().toString().length() > 0
                    && mPhoneEditText.getText() != null
                    && mPhoneEditText.getText().toString().length() > 0
                    ) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
        setListener();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        String title = "意见反馈";
        mToolBarView.setTitle(title);
    }

    protected void initView() {
        // Runs before setListener adds the watcher, so this prefill does not trigger
        // afterTextChanged. The button keeps its layout state until the first edit.
        mPhoneEditText.setText(PropertyPersistanceUtil.getLoginPhone());
    }

    protected void setListener() {
        submitButton.setOnClickListener(this);
        mContentEditText.addTextChangedListener(mSubmietButtonEnable);
        // Filters run in array order: the pattern filter sees each insert first, then LengthFilter
        // trims what remains to fit 50 characters. Filters only act on later edits, not on text
        // already present.
        mContentEditText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});
        mPhoneEditText.addTextChangedListener(mSubmietButtonEnable);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                requestSubmit();
                break;
        }
    }

    private void requestSubmit() {
        // Sends the phone first and the content second; the outcome is handled in handleMessage
        // rather than returned here.
        mPresenter.requestFeedback(Message.a(this, new Object[]{true}), mPhoneEditText.getText().toString(),mContentEditText.getText().toString());
    }


    @Override
    public CommonPresenter obtainPresenter() {
        // The same instance is kept in mRxPermissions and handed to the presenter.
        mRxPermissions = new b_2(this);
        return new CommonPresenter(a_2.a(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.error(this,message);
    }

    @Override
    public void handleMessage(Message message) {
        handleMessageDefault(message);
        switch (message.a) {
            // Case 30 is the only code handled here. finish() after forwarding removes the form
            // from the back stack.
            case 30:
                ToastUtil.success(this,"提交成功");
                AppActivityUtil.forwardMain(FeedBackActivity.this);
                finish();
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(FeedBackActivity.this, mContentEditText);
        me.jessyan.art.c.d_2.a(FeedBackActivity.this, mPhoneEditText);
        super.onBackPressed();
    }
}
