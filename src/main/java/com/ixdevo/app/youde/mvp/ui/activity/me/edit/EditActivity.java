/*
 * Runs one edit screen for two jobs, chosen by the info_type extra: renaming the user (the
 * default) or setting a new password with a code and id handed over by the previous screen.
 * initData reads the extras first, because mType then picks the toolbar title, the button label
 * and which presenter request requestSubmit sends. Two text watchers switch the same submit button
 * on and off, one for the name field and one for the password field. The presenter reports back
 * through handleMessage, and on success the screen returns the name field's text as the data extra
 * and closes.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.ClearEditText;
import com.ixdevo.app.youde.mvp.ui.view.NoMenuEditText;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class EditActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_common_edittext)
    ClearEditText mEditView;
    @BindView(R.id.id_text_password)
    NoMenuEditText mPasswordEditText;
    @BindView(R.id.id_button_submit)
    TextView submitButton;

    private b_2 mRxPermissions;
    private AppParamConst.ORDER_FIELD mType;

    private String mName;

    private ToolBarTitleView mToolBarView;
    private String mMsgId;
    private String mCaptchaCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    protected void initParams() {
        mName = IntentUtil.getIntentString(getIntent(), "info_content");
        // info_type is an ordinal into ORDER_FIELD.values(). When the extra is absent it falls
        // back to NAME's ordinal, and a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        mType = AppParamConst.ORDER_FIELD.values()[IntentUtil.getIntentInteger(getIntent(), "info_type", AppParamConst.ORDER_FIELD.NAME.ordinal())];
        if (mType.equals(AppParamConst.ORDER_FIELD.NAME)) {
            // setMaxEms only widens the field for names; the text itself is still capped at 15
            // characters by the filter added in initView.
            mEditView.setMaxEms(22);
        }
        mCaptchaCode = IntentUtil.getIntentString(getIntent(), "message_id");
        mMsgId = IntentUtil.getIntentString(getIntent(), "message_code");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        // Only RESET_PASSWORD gets its own title and button label; every other field, PHONE
        // included, gets the rename labels.
        switch (mType) {
            case RESET_PASSWORD:
                mToolBarView.setTitle("重置密码");
                submitButton.setText("确定");
                break;
            case NAME:
            default:
                mToolBarView.setTitle("修改昵称");
                submitButton.setText("保存");
                break;
        }
    }

    protected void initView() {
        // The watcher is attached before setText below, so filling in the current name already
        // runs it and enables the button whenever that name is not empty.
        mEditView.addTextChangedListener(mSubmietButtonEnable);
        // Filters run in array order: inputFilter either keeps or drops the whole insertion, then
        // LengthFilter trims to 15 characters. setText also passes through both, so a stored name
        // containing a space shows as empty, and a 20-character name is cut to its first 15.
        mEditView.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(15)});
        switch (mType) {
            case RESET_PASSWORD:
                break;
            case NAME:
            default:
                mEditView.setText(mName);
                break;
        }
        // Both watchers drive the same button, so its state follows whichever field changed last.
        mPasswordEditText.addTextChangedListener(mSubmietButtonEnable2);
    }

    protected void setListener() {
        submitButton.setOnClickListener(this);
    }

    private void requestSubmit() {
        switch (mType) {
            case RESET_PASSWORD:
                // Reset sends the text of mPasswordEditText together with the code and id passed in by the
                // previous screen.
                mPresenter.requestResetPassword(Message.a(this, new Object[]{true}), mPasswordEditText.getText().toString(), mCaptchaCode, mMsgId);
                break;
            case NAME:
            default:
                // The update always sends the NAME field constant, even when mType is a value that
                // only reached this branch through default.
                mPresenter.requestUpdate(Message.a(this, new Object[]{true}), AppParamConst.ORDER_FIELD.NAME, mEditView.getText().toString());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_button_submit:
                requestSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit;
    }

    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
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
        // Every presenter message, whatever its content, is shown as an error toast.
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        // After the shared default handling, only the value 51 is acted on. In both modes the name
        // field's text is returned under the data key and the screen finishes.
        switch (msg.a) {
            case 51:
                ToastUtil.success(this, "操作成功");
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", mEditView.getText().toString()));
                finish();
                break;
            default:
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
        super.onBackPressed();
        me.jessyan.art.c.d_2.a(this, mEditView);
    }

    /**
     * Accepts an insertion only when every character is an ASCII letter, digit, underscore or CJK
     * ideograph in U+4E00 to U+9FA5. Only source is checked, not the text already in dest.
     */
    InputFilter inputFilter = new InputFilter() {

        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // null keeps the input as typed, while "" discards the entire insertion, so pasting ab
            // c adds nothing at all rather than abc.
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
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
            // One or more characters enable the button; an empty field switches it to the undo
            // drawable and disables it.
            if (mEditView.getText() != null && mEditView.getText().toString().length() > 0) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };

    private TextWatcher mSubmietButtonEnable2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The password needs a length greater than 5, so six characters enable the button and
            // five keep it disabled.
            if (mPasswordEditText.getText() != null && mPasswordEditText.getText().toString().length() > 5) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };
}
