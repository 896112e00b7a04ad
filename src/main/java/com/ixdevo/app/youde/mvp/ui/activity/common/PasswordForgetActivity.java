/*
 * Runs the forgot-password screen: the user types a phone number, asks for an SMS code, enters a
 * new password and submits a reset through UserPresenter. One shared TextWatcher enables the
 * submit button only while all three fields are long enough, and onClick routes taps on the eye,
 * captcha and submit views. Tapping the captcha button starts a 60-second countdown driven by a
 * java.util.Timer whose ticks are posted to the UI thread; stopTimer ends it and is the only place
 * the button becomes clickable again. Results come back as Message objects in handleMessage, where
 * code 31 starts a login with the new credentials and code 30 finishes all activities and opens
 * the main screen.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.StringUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.NoMenuEditText;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Implements d_2, whose handleMessage override receives the Message results that each request is
 * built with.
 */
public class PasswordForgetActivity extends BaseImmersionBarActivity<UserPresenter> implements
        View.OnClickListener, d_2 {
    @BindView(R.id.id_common_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_text_phone)
    EditText phoneEditText;
    @BindView(R.id.id_text_captcha)
    EditText captchaEditText;
    @BindView(R.id.id_text_password)
    NoMenuEditText passwordEditText;
    @BindView(R.id.id_eye)
    ImageView eyeImageView;
    @BindView(R.id.id_button_captcha)
    TextView captchaBtnView;
    @BindView(R.id.id_button_submit)
    TextView submitButton;

    /**
     * True while the password is shown as plain text; flipped on every eye tap.
     */
    private boolean mIsPasswordVisiable = false;
    private b_2 mRxPermissions;
    private String mMsgId = null;
    private ToolBarTitleView mToolBarView;
    /**
     * timer and timerTask are both null when no countdown is running; startTimer creates them and
     * stopTimer cancels and clears them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the captcha countdown, set to 60 by startTimer and lowered by one on each
     * tick.
     */
    private int timess;


    /**
     * Attached to all three input fields, so an edit to any one of them re-checks every field, not
     * just the edited text.
     */
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The lengths are strict minimums: the phone needs at least 11 characters, captcha and
            // password at least 6 each; e.g. 11 digits, a 6-digit code and a 6-character password
            // enable submit, while a 5-character password keeps it disabled and greyed.
            if (phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 10 &&
                    captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 5 &&
                    passwordEditText.getText() != null && passwordEditText.getText().toString().length() > 5) {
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
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        mToolBarView.setTitle("忘记密码");
    }

    /**
     * Until a field changes, the watcher has not run, so the submit button keeps whatever state
     * the layout gives it.
     */
    protected void setListener() {
        eyeImageView.setOnClickListener(this);
        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
    }

    private void requestSendSms() {
        // The phone text is not checked here; onClick validates it before calling this.
        mPresenter.requestSendSms(Message.a(this, new Object[]{true}), phoneEditText.getText().toString());
    }

    private void requestSubmit() {
        // Argument order is phone, new password, captcha.
        mPresenter.requestResetPassword(Message.a(this, new Object[]{true}),
                phoneEditText.getText().toString(),
                passwordEditText.getText().toString(),
                captchaEditText.getText().toString());
    }

    private void requestLogin() {
        // Logs in with the same phone and the password just reset, reading both from the fields
        // again.
        mPresenter.requestLogin(Message.a(this, new Object[]{true}),
                phoneEditText.getText().toString(),
                passwordEditText.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // password holds the phone field's text, and it is what the captcha branch validates.
        String verify = captchaEditText.getText().toString();
        String password = phoneEditText.getText().toString();
        switch (v.getId()) {
            case R.id.id_eye:

                mIsPasswordVisiable = !mIsPasswordVisiable;
                if (mIsPasswordVisiable) {
                    // Showing uses the visible-password variation alone; hiding restores the text
                    // class plus password variation so the field masks again.
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_done);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_undo);
                }
                break;
            case R.id.id_button_submit:
                String finalpassword = passwordEditText.getText().toString().trim();
                // The trimmed text must pass isLetterDigit; otherwise the warning toast appears
                // and no request is sent.
                if (!StringUtil.isLetterDigit(finalpassword)) {
                    ToastUtil.warning(this, "请使用字母和数字结合的密码");
                    return;
                }
                requestSubmit();
                break;
            case R.id.id_button_captcha://获取验证码
                // Blankness is checked before format, so an all-spaces entry gets the enter-phone
                // warning rather than the format one.
                if (StringUtils.isTrimEmpty(password)) {
                    ToastUtil.warning(this, "请输入手机号码");
                    return;
                } else if (!PhoneUtils.isMobilePhone(password)) {
                    ToastUtil.warning(this, "请输入正确的手机号码");
                    return;
                }
                // The button is locked and the countdown started before the SMS request goes out;
                // it unlocks only in stopTimer, either at zero or when code 43 reports a failed
                // send.
                captchaBtnView.setClickable(false);
                startTimer();
                requestSendSms();
                break;
            default:
                break;
        }
    }

    private void startTimer() {
        // The first label reads 60s; the first tick comes one second later.
        timess = 60;
        captchaBtnView.setText(timess + "s");

        // stopTimer nulls both objects, so each new countdown builds a fresh TimerTask and Timer,
        // since a cancelled one cannot be scheduled again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer fires on its own background thread, so the view update is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick already posted when stopTimer ran still executes; this check
                            // drops it once the timer has been cleared.
                            if (timer == null) {
                                return;
                            }
                            timess--;
                            // Counting from 60, the 59th tick shows 1s and the 60th reaches 0 and
                            // stops, about 60 seconds after the tap.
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

        // First run after a 1000 ms delay, then every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Works with no countdown active too: the null checks skip the cancels, and the button is
     * still reset to its retry label and made clickable.
     */
    private void stopTimer() {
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
    public UserPresenter obtainPresenter() {
        mRxPermissions = new b_2(this); // 必须在初始化 Presenter 前调用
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
    public void handleMessage(Message message) {
        // Every message goes through handleMessageDefault and handleSMSMessage before the switch
        // below, so codes 41 and 43 are handled there and 30 and 31 here.
        handleMessageDefault(message);
        handleSMSMessage(message);
        switch (message.a) {
            case 30:
                // finishAll clears the activity stack before forwardMain opens the main screen.
                AppActivityUtil.finishAll();
                AppActivityUtil.forwardMain(this);
                break;
            case 31:
                ToastUtil.success(this, "重置密码成功");
                // The countdown is stopped, then a login starts with the phone and new password
                // still in the fields.
                stopTimer();
                requestLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Reacts to SMS send results: 41 only shows a toast, while 43 also stops the countdown so the
     * captcha button can be tapped again.
     */
    public void handleSMSMessage(Message message) {
        switch (message.a) {
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            case 43:
                ToastUtil.error(this, "发送失败");
                stopTimer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Chained setup on the base class's immersion bar, applied to the bound common view after
        // the base setup has run.
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the Timer ends its background thread, so no tick is scheduled after the
        // activity is gone.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each input field is passed to d_2.a before the countdown is stopped and the screen
        // closes.
        me.jessyan.art.c.d_2.a(this, phoneEditText);
        me.jessyan.art.c.d_2.a(this, passwordEditText);
        me.jessyan.art.c.d_2.a(this, captchaEditText);

        stopTimer();
        super.onBackPressed();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource id for this screen to the base activity.
        return R.layout.activity_password_forget;
    }
}
