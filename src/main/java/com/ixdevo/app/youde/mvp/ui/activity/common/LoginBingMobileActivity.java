/*
 * Binds a phone number to an account from a third-party login. A valid number typed in the phone
 * field lets the captcha button disable itself, start a 60-second countdown and ask the presenter
 * to send an SMS. Submit only asks the presenter to validate the code. Replies arrive in
 * handleMessage: code 42 sends the bind request and code 30 closes the screen and sets the push
 * alias. The countdown state (timer, timerTask, timess) is shared by startTimer, stopTimer and the
 * UI-thread tick, and replies 42, 43, 44 and 30 each reset it through stopTimer.
 */
package com.ixdevo.app.youde.mvp.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdUserEntity;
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

/**
 * 绑定手机号
 */
public class LoginBingMobileActivity extends BaseImmersionBarActivity<UserPresenter>
        implements View.OnClickListener, d_2 {

    /**
     * Captcha input; its text must be longer than 5 characters before submit is enabled.
     */
    @BindView(R.id.id_text_captcha)
    ClearEditText captchaEditText;
    /**
     * Also shows the countdown: its text becomes the seconds left while the timer runs, and
     * stopTimer sets it back.
     */
    @BindView(R.id.id_button_captcha)
    TextView captchaBtnView;
    @BindView(R.id.id_common_text)
    EditText phoneEditText;
    @BindView(R.id.id_button_submit)
    TextView submitButton;
    /**
     * Its text is sent unchecked as the last argument of the bind request.
     */
    @BindView(R.id.id_common_edittext)
    ClearEditText inviteText;

    private ToolBarTitleView mToolBarView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_common_view)
    View view;

    /**
     * Created lazily by startTimer and set to null by stopTimer; the tick checks timer for null to
     * find out whether the countdown was cancelled.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left; set to 60 on each start and decremented once per tick on the UI thread.
     */
    private int timess;
    /**
     * Read from the intent extra "third_type", 0 when absent, and passed through unchanged to
     * thirdBind.
     */
    private int type = 0;
    /**
     * Comes from the launching intent and is serialized with Gson for the bind request.
     */
    private ThirdUserEntity thirdUserEntity = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Intent data is read before the listeners are attached, so type and thirdUserEntity are
        // set before any request can be made.
        initParams();
        initToolbar();
        setListener();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login_bing_mobile;
    }

    protected void initParams() {
        type = getIntent().getIntExtra("third_type", 0);
        // Precondition: the launching intent must carry extras, because getExtras() returns null
        // otherwise; the value under this key must be a ThirdUserEntity or null for the cast to
        // succeed.
        thirdUserEntity = (ThirdUserEntity) getIntent().getExtras().get("ThirdUserEntity");
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("绑定手机");
    }

    protected void setListener() {
        // One watcher serves both fields, so the submit state is recomputed whenever either field
        // changes.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String passWord = captchaEditText.getText().toString();
        String mobile = phoneEditText.getText().toString();
        switch (v.getId()) {
            case R.id.id_button_submit:
                // Submit only validates the SMS code; the bind itself waits for reply 42 in
                // handleMessage.
                requestValidateSms();
                break;
            case R.id.id_button_captcha:
                // The checks run in order: blank after trimming first, then the phone format. Only
                // a number that passes both starts the countdown and sends the SMS.
                if (StringUtils.isTrimEmpty(mobile)) {
                    ToastUtil.warning(this, "请输入手机号码");
                } else if (!PhoneUtils.isMobilePhone(mobile)) {
                    ToastUtil.warning(this, "请输入正确的手机号码");
                } else {
                    // The button stops taking clicks until stopTimer makes it clickable again, so
                    // a second countdown cannot start while one runs.
                    captchaBtnView.setClickable(false);
                    startTimer();
                    requestSendSms();
                }
                break;

        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The permissions helper is kept in the field as well as handed to the presenter.
        this.mRxPermissions = new b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
    }

    private b_2 mRxPermissions;

    /**
     * 请求发送验证码
     */
    private void requestSendSms() {
        mPresenter.requestSendSms(Message.a(LoginBingMobileActivity.this,
                new Object[]{true}), phoneEditText.getText().toString());
    }

    /**
     * 请求验证
     */
    private void requestValidateSms() {
        // Sends the phone and captcha as typed; the watcher has checked only their lengths, not
        // their content.
        mPresenter.requestValidateSms(Message.a(LoginBingMobileActivity.this, new
                Object[]{true}), phoneEditText.getText().toString(), captchaEditText.getText().toString());
    }

    /**
     * 请求提交
     */
    private void requestSubmit() {

        // Bind request with the phone, the third-party type, the third-party user as Gson JSON (a
        // null entity becomes the text "null") and the invite text.
        mPresenter.thirdBind(Message.a(LoginBingMobileActivity.this,
                new Object[]{true}), phoneEditText.getText().toString(), type,
                new Gson().toJson(thirdUserEntity),inviteText.getText().toString());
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
        // Dispatches on the reply code in message.a; codes not listed are ignored and leave the
        // countdown running.
        switch (message.a) {
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            case 43:
                ToastUtil.error(this, "发送失败");
                stopTimer();
                break;
            // A validated code leads straight to the bind, so one tap on submit results in two
            // presenter requests in sequence.
            case 42:
                // 发起绑定请求
                requestSubmit();
                stopTimer();
                break;
            case 44:
                ToastUtil.error(this, "验证码错误");
                stopTimer();
                break;
            // The screen is finished first, and then the alias is set from the stored uid;
            // finish() does not stop the rest of this case from running.
            case 30:
                stopTimer();
                forward();
                // 设置极光推送的别名
                setJPushAlias(PropertyPersistanceUtil.getUid());
                break;
            default:
                break;
        }
    }

    // 重写这个方法是为了检测输入框的值是否为空
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enable rule: phone longer than 10 characters and captcha longer than 5. For example,
            // an 11-digit number with a 6-digit code enables the button, but a 5-digit code keeps
            // it gray. The format is not checked here.
            if (phoneEditText.getText() == null ||
                    phoneEditText.getText().toString().length() <= 10 ||
                    captchaEditText.getText() == null ||
                    captchaEditText.getText().toString().length() <= 5) {
                submitButton.setBackgroundResource(R.drawable.btn_radius_gray);
                submitButton.setTextColor(getResources().getColor(R.color.tab_bottom_normal));
                submitButton.setEnabled(false);
            } else {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setTextColor(getResources().getColor(R.color.white));
                submitButton.setEnabled(true);
            }
        }
    };

    /**
     * 设置推送别名
     */
    private void setJPushAlias(String uid) {
        // 设置极光推送的别名
        JPushInterface.setAlias(this, 100, uid);
    }

    /**
     * 设置倒计时
     */
    private void startTimer() {
        // Each start resets the count to 60, even when a task object already exists.
        timess = 60;
        // A TimerTask can be scheduled only once, so this relies on stopTimer having nulled the
        // previous task before the button can be clicked again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on a background thread; the work is posted to the UI thread
                    // because it changes the button text.
                    runOnUiThread(new Runnable() { // UI thread
                        @Override
                        public void run() {
                            // A tick queued before stopTimer ran finds timer null and does
                            // nothing.
                            if (timer == null) {
                                return;
                            }
                            // Example: the first tick turns 60 into 59 and shows "59s". The tick
                            // that reaches 0 calls stopTimer instead, so "1s" is the last number
                            // shown.
                            timess--;
                            if (timess <= 0) {
                                stopTimer();
                                return;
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

        // First tick after one second, then one tick every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            // Nulling both objects lets the next startTimer create new ones; when nothing is
            // running, only the button is reset.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Any exception from updating the button is caught and ignored, so stopTimer cannot fail
        // from onDestroy or onBackPressed.
        try {
            captchaBtnView.setText("重新获取");
            captchaBtnView.setClickable(true);
        } catch (Exception e) {

        }
    }

    /**
     * 结束当前页面，需要时返回主页
     */
    protected void forward() {
        // The flag is true and nothing in this class changes it, so AppActivityUtil.finishAll and
        // forwardMain run before this screen finishes.
        if (isBackToMainActiviy) {
            AppActivityUtil.finishAll();
            AppActivityUtil.forwardMain(this);
        }
        finish();
    }

    private boolean isBackToMainActiviy = true;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.a(view)
                .a(true, 0.2f).a(true).a();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick runs after the screen is destroyed.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        me.jessyan.art.c.d_2.a(this, this.phoneEditText);
        me.jessyan.art.c.d_2.a(this, this.captchaEditText);
        // Cancels the countdown before the default back handling closes the screen.
        stopTimer();
        super.onBackPressed();
    }
}
