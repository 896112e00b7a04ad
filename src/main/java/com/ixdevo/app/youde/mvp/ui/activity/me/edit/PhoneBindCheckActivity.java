/*
 * Checks the user's phone with an SMS code before moving on to either a password reset or a phone
 * change, chosen by the info_type extra. The captcha button asks the presenter to send a code and
 * starts a 60-second countdown that keeps the button unclickable. Submit asks the presenter to
 * validate the typed code, and handleSMSMessage reacts to the presenter's results. A successful
 * validation opens the next screen with request code 1091, and a RESULT_OK from that screen passes
 * its data extra back through this one. The countdown's Timer and TimerTask are shared fields that
 * stopTimer clears, and both back press and onDestroy call it.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.ClearEditText;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class PhoneBindCheckActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_text)
    TextView phoneTextView;
    @BindView(R.id.id_text_captcha)
    ClearEditText captchaEditText;
    @BindView(R.id.id_button_captcha)
    TextView captchaBtnView;
    @BindView(R.id.id_button_submit)
    TextView submitButton;

    private b_2 mRxPermissions;
    private AppParamConst.ORDER_FIELD mType;
    private String mPhone;

    private String mMsgId = null;

    private ToolBarTitleView mToolBarView;

    @Override
    public void initData(Bundle savedInstanceState) {
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    protected void initParams() {
        mPhone = IntentUtil.getIntentString(getIntent(), "info_content");
        // The default is NAME's ordinal, which matches neither named case below, so a missing
        // extra behaves like PHONE in initToolbar and requestSubmit.
        mType = AppParamConst.ORDER_FIELD.values()[IntentUtil.getIntentInteger(getIntent(), "info_type", AppParamConst.ORDER_FIELD.NAME.ordinal())];
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        switch (mType) {
            case RESET_PASSWORD:
                mToolBarView.setTitle("修改密码");
                break;
            case PHONE:
            default:
                mToolBarView.setTitle("修改手机");
                break;
        }
    }

    protected void initView() {
        phoneTextView.setText(mPhone);
    }

    protected void setListener() {
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);

        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String validCode = captchaEditText.getText().toString();
        String phonenumber = phoneTextView.getText().toString();
        switch (v.getId()) {
            case R.id.id_button_captcha:
                // phonenumber is read from the text view filled from info_content, so this check
                // catches a blank or missing extra.
                if (StringUtils.isTrimEmpty(phonenumber)) {
                    ToastUtil.warning(this, "请输入手机号码");
                    return;
                }
                // Clickability is removed before the countdown starts. Calling startTimer again
                // while its task is still scheduled would make Timer.schedule throw
                // IllegalStateException.
                captchaBtnView.setClickable(false);
                startTimer();
                requestSendSms();
                break;
            case R.id.id_button_submit:
                // Submit only validates the code. The next screen opens from handleSMSMessage once
                // validation succeeds.
                requestValidateSms();
                break;
            default:
                break;
        }
    }

    private void requestSendSms() {
        mPresenter.requestSendSms(Message.a(this, new Object[]{true}), phoneTextView.getText().toString());
    }

    private void requestValidateSms() {
        mPresenter.requestValidateSms(Message.a(this, new Object[]{true}), phoneTextView.getText().toString(), captchaEditText.getText().toString());
    }

    private void requestSubmit() {
        switch (mType) {
            case RESET_PASSWORD:
                // Opens the edit screen in RESET_PASSWORD mode with the phone, the typed code and
                // mMsgId, under request code 1091 so onActivityResult can pick up its result.
                AppActivityUtil.startActivityEdit(this, 1091, AppParamConst.ORDER_FIELD.RESET_PASSWORD.ordinal(),
                        phoneTextView.getText().toString(), captchaEditText.getText().toString(), mMsgId);
                break;
            case PHONE:
            default:
                AppActivityUtil.startActivityPhoneCheck(this, 1091, AppParamConst.ORDER_FIELD.PHONE.ordinal());
                break;
        }

    }

    ////time====================================================================================================

    private int timess;
    private Timer timer;
    private TimerTask timerTask;

    private void startTimer() {
        // Each start resets the count to 60 and shows 60s at once, because the first tick only
        // arrives after one second.
        timess = 60;
        captchaBtnView.setText(timess + "s");
        if (timerTask == null) {
            // A task is built only when none exists. stopTimer nulls it because a cancelled
            // TimerTask cannot be scheduled again.
            timerTask = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() { // UI thread
                        @Override
                        public void run() {
                            // A tick already posted to the UI thread can still run after
                            // stopTimer. The null timer marks that case, and the tick is skipped.
                            if (timer == null) {
                                return;
                            }
                            // Trace: starting from 60, the ticks show 59s down to 1s, and the 60th
                            // tick reaches 0 and stops, about 60 seconds after the tap.
                            timess--;
                            if (timess <= 0) {
                                stopTimer();
                            } else {
                                captchaBtnView.setText(timess + "s");
                            }
                        }
                    });
                }
            };
        }

        if (timer == null) {
            timer = new Timer();
        }
        // The first run comes after 1000 ms and then every 1000 ms, with fixed delay, so a late
        // tick pushes the later ones back.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        // The null checks let this run when no countdown is active; it still restores the label
        // and makes the button clickable again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        captchaBtnView.setText("重新获取");
        captchaBtnView.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1091 is handled. The child's data extra, or null when
        // no intent came back, is forwarded and this screen finishes, so the result travels
        // straight back to this screen's caller.
        if (resultCode == Activity.RESULT_OK) {
            String content = null;
            if (data != null) {
                content = data.getStringExtra("data");
            }
            switch (requestCode) {
                case 1091:
                    setResult(Activity.RESULT_OK, new Intent().putExtra("data", content));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_phone_bind_check;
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
        ToastUtil.error(this, message);
    }


    @Override
    public void handleMessage(Message msg) {
        handleMessageDefault(msg);
        handleSMSMessage(msg);
        switch (msg.a) {
            default:
                break;
        }
    }

    public void handleSMSMessage(Message msg) {
        switch (msg.a) {
            // 41 only confirms the send. 42, 43 and 44 each stop the countdown so the button can
            // be pressed again, and 42 also opens the next screen.
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            case 42:
                requestSubmit();
                stopTimer();
                break;
            case 43:
                ToastUtil.error(this, "发送失败");
                stopTimer();
                break;
            case 44:
                ToastUtil.error(this, "验证码错误");
                stopTimer();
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
        me.jessyan.art.c.d_2.a(this, captchaEditText);
        // The countdown stops before super.onBackPressed, so no tick updates the button of a
        // finishing screen.
        stopTimer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also stops the countdown when the screen finishes without a back press, such as after
        // forwarding a result.
        stopTimer();
        super.onDestroy();
    }

    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Six or more code characters enable submit; shorter input greys it out and disables
            // it.
            if (captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 5) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };
}
