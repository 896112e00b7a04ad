/*
 * Runs the phone-number sign-up screen. It attaches click and text listeners to the bound views,
 * enables the submit button only when the field lengths allow it, and sends SMS, register and
 * login requests through the presenter. Results come back as Message objects in handleMessage. A
 * successful registration stops the captcha countdown and logs in at once with the same phone and
 * password; a successful login stores the push alias and newbie flag, clears the activity stack
 * and opens the main screen. The captcha button stays locked during a 60-second countdown whose
 * ticks run on the UI thread, and only stopTimer unlocks it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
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

public class RegisterActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2 {

    @BindView(R.id.id_common_view)
    View view;

    @BindView(R.id.id_toolbar)
    Toolbar toolbar;
    private ToolBarTitleView mToolBarView;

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

    @BindView(R.id.id_text_recomment)
    EditText recommentEditText;

    private b_2 mRxPermissions;

    /**
     * Starts false, so the password is masked until the eye icon is tapped; onClick flips it
     * together with the input type and icon.
     */
    private boolean mIsPasswordVisiable = false;

    @BindView(R.id.id_common_layout1)
    RelativeLayout agreementLayout;
    @BindView(R.id.id_common_imageview2)
    ImageView agreementImageView;

    @BindView(R.id.id_agreement)
    TextView agreementTextView;
    @BindView(R.id.id_text_xieyi)
    TextView xieyiTextView;

    /**
     * Starts true, so the agreement counts as accepted unless the user unchecks it; submit is
     * refused while it is false.
     */
    private boolean mIsAgreementVisiable = true;

    private String mMsgId = null;


    /**
     * Returns the layout resource id for this screen rather than a built view.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        setListener();
    }

    @BindView(R.id.toolbar_line_view)
    View toolbar_line_view;
    private void initToolbar() {
        //toolbar
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), toolbar);
        toolbar_line_view.setVisibility(View.GONE);
    }

    /**
     * Only the phone, captcha and password fields drive the submit button; the referral field and
     * the agreement toggle have no effect on whether it is enabled.
     */
    protected void setListener() {
        eyeImageView.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        agreementImageView.setOnClickListener(this);
        agreementTextView.setOnClickListener(this);
        xieyiTextView.setOnClickListener(this);
    }

    private void requestSendSms() {
        // The phone text has already passed the empty and mobile-format checks in onClick before
        // this is reached.
        mPresenter.requestSendSms(Message.a(this, new Object[]{true}), phoneEditText.getText().toString());
    }

    private void requestSubmit() {
        mPresenter.requestRegister(Message.a(this, new Object[]{true}),
                phoneEditText.getText().toString(),
                passwordEditText.getText().toString(),
                captchaEditText.getText().toString(),
                recommentEditText.getText().toString(),mMsgId);
    }


    private void requestLogin() {
        // Reached only after the registration-success message, reusing the phone and password the
        // user typed for registration.
        mPresenter.requestLogin(Message.a(this, new Object[]{true}),
                phoneEditText.getText().toString(), passwordEditText.getText().toString());
    }


    /**
     * Shared by the three input fields, so any edit in one of them re-checks all three.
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
            // Lengths must be strictly greater than the bounds: phone at least 11 characters,
            // captcha and password at least 6 each; for example, an 11-digit phone, a 6-digit code
            // and a 5-character password keep the button disabled.
            if (phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 10
                    && captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 5
                    && passwordEditText.getText() != null && passwordEditText.getText().toString().length() > 5) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Read on every click, but only the captcha-button case uses them.
        String captcha = captchaEditText.getText().toString();
        String phone = phoneEditText.getText().toString();

        switch (v.getId()) {
            case R.id.id_text_xieyi:
                AppActivityUtil.startActivityWeb(this, "隐私政策", "file:///android_asset/html/privacy.html", null);
                break;
            case R.id.id_agreement:
                AppActivityUtil.startActivityWeb(this, "用户协议", "file:///android_asset/html/app_user_xieyi.html", null);
                break;
            case R.id.id_common_layout1:
                mIsAgreementVisiable = !mIsAgreementVisiable;
                if (mIsAgreementVisiable) {
                    agreementImageView.setImageResource(R.mipmap.ico_ok);
                } else {
                    agreementImageView.setImageResource(R.mipmap.ico_ok_gray);
                }
                break;
            case R.id.id_eye:
                // The visible state sets the visible-password variation, and the hidden state
                // restores text class plus password variation so the characters are masked again.
                mIsPasswordVisiable = !mIsPasswordVisiable;
                if (mIsPasswordVisiable) {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_done);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_undo);
                }
                break;
            case R.id.id_button_captcha:
                if (StringUtils.isTrimEmpty(phone)) {
                    ToastUtil.warning(this, "请输入手机号码");
                    return;
                }
                if (!PhoneUtils.isMobilePhone(phone)) {
                    ToastUtil.warning(this, "请正确的手机号码");
                    return;
                }
                // The button is made unclickable before the countdown starts and the SMS request
                // is sent, so repeated taps cannot start a second countdown or send another
                // request; stopTimer makes it clickable again.
                captchaBtnView.setClickable(false);
                startTimer();
                requestSendSms();
                break;
            case R.id.id_button_submit:
                // Checks a trimmed copy of the password; the agreement check runs only if this
                // passes.
                String pass =  passwordEditText.getText().toString().trim();
                if(!StringUtil.isLetterDigit(pass)){
                    ToastUtil.warning(this, "请使用字母和数字结合的密码");
                    return;
                }

                if (!mIsAgreementVisiable) {
                    ToastUtil.warning(this, "请勾选用户协议并同意");
                    return;
                }

                requestSubmit();
                break;

            default:
                break;
        }
    }

    /**
     * Seconds left in the captcha countdown, set to 60 by startTimer and decremented once per
     * tick.
     */
    private int timess;
    private Timer timer;
    private TimerTask timerTask;

    private void startTimer() {
        timess = 60;
        captchaBtnView.setText(timess + "s");
        // stopTimer nulls both the task and the timer, so each countdown after a stop builds a
        // fresh task and Timer; a cancelled TimerTask cannot be scheduled again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick already posted to the UI thread can run after stopTimer; with
                            // the timer gone it returns without touching the count or the button.
                            if (timer == null) {
                                return;
                            }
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
        // The first tick comes after one second, then one per second: the label shows 60s, the
        // ticks show 59s down to 1s, and the 60th tick reaches 0 and calls stopTimer.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Can run more than once: the null checks make later calls only reset the label to its retry
     * text and re-enable the button.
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
        // The b_2 instance is stored in the field and passed to the presenter along with
        // a_2.a(this).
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
        // The default handler runs first and every message then goes through both handleSMSMessage
        // and the switch below, so codes handled in one place pass through the others with no
        // effect.
        handleMessageDefault(msg);
        handleSMSMessage(msg);
        switch (msg.a) {
            case 30:
                // signed in: register the push alias and go to the main screen
                setJPushAlias(PropertyPersistanceUtil.getUid());
                PropertyPersistanceUtil.saveImNewbie(1);
                this.forward();
                break;
            case 31:
                // registered: log in with the entered credentials
                stopTimer();
                // Registration success leads straight into login; its result comes back as code
                // 30, which finishes the flow.
                requestLogin();
                break;
            default:
                break;
        }
    }

    /**
     * finishAll runs before forwardMain, so this screen and the screens before it are cleared and
     * only the main screen remains.
     */
    protected void forward() {
        AppActivityUtil.finishAll();
        AppActivityUtil.forwardMain(this);
    }

    private void setJPushAlias(String alias) {
        // 100 is passed as the sequence number of the JPush alias call, with the uid from
        // PropertyPersistanceUtil as the alias.
        JPushInterface.setAlias(this, 100, alias);
    }

    public void handleSMSMessage(Message msg) {
        switch (msg.a) {
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            case 43:
                ToastUtil.error(this, "发送失败");
                // Stopping the countdown on failure re-enables the captcha button, so the user can
                // ask for a new code right away.
                stopTimer();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so its background thread stops and no more ticks reach this activity's
        // views after it is destroyed.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(this, phoneEditText);
        me.jessyan.art.c.d_2.a(this, passwordEditText);
        me.jessyan.art.c.d_2.a(this, captchaEditText);
        // The countdown is stopped before the activity is left through the back button.
        stopTimer();
        super.onBackPressed();
    }
}
