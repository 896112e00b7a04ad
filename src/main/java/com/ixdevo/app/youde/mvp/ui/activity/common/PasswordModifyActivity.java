/*
 * Runs the change-password screen for the logged-in account: the stored login phone is shown
 * read-only, the user asks for an SMS code for it, types a new password and submits through
 * UserPresenter. One shared TextWatcher enables submit once the captcha and password each reach
 * six characters. The captcha tap starts a 60-second countdown driven by a java.util.Timer whose
 * ticks are posted to the UI thread, and stopTimer is the only place the button becomes clickable
 * again. Results arrive as Message objects; handleSMSMessage acts on codes 41, 43 and 30, the last
 * showing a success toast and closing the screen.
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
import com.ixdevo.app.youde.app.utils.EditNoCopyPasteUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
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

/**
 * 修改密码
 */
public class PasswordModifyActivity extends BaseImmersionBarActivity<UserPresenter> implements
        View.OnClickListener, d_2 {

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
    @BindView(R.id.id_common_text1)
    EditText passwordEditText;
    @BindView(R.id.id_eye)
    ImageView eyeImageView;
    @BindView(R.id.id_button_submit)
    TextView submitButton;

    private String mMsgId = null;
    /**
     * True while the password is shown as plain text; flipped on each eye tap.
     */
    private boolean mIsPasswordVisiable = false;
    private b_2 mRxPermissions;
    /**
     * Both are null when no countdown runs; startTimer sets them and stopTimer cancels and clears
     * them.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the countdown, from 60 down.
     */
    private int timess;
    private ToolBarTitleView mToolBarView;

    /**
     * Watches only captcha and password, since the phone is a TextView filled once from storage.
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
            // Both need at least 6 characters: a 6-digit code with a 6-character password enables
            // submit, and a 5-character password disables and greys it.
            if (captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 5 &&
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
        // This no-argument initView fills the phone label; it is separate from initView(Bundle),
        // which only returns the layout.
        initView();
        setListener();
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("修改密码");
    }

    protected void initView() {
        // The stored login phone shown here is the number requestSendSms later sends.
        phoneTextView.setText(PropertyPersistanceUtil.getLoginPhone());
    }

    protected void setListener() {
        eyeImageView.setOnClickListener(this);
        passwordEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Applies EditNoCopyPasteUtil's setting to the password field after its watcher is
        // attached.
        EditNoCopyPasteUtil.setEditTextNoCopy(passwordEditText);
    }

    @Override
    public void onClick(View v) {
        String verify = captchaEditText.getText().toString();
        // password holds the displayed phone text, which the captcha branch checks.
        String password = phoneTextView.getText().toString();
        switch (v.getId()) {
            case R.id.id_eye:

                mIsPasswordVisiable = !mIsPasswordVisiable;
                if (mIsPasswordVisiable) {
                    // Showing uses the visible-password variation alone; hiding restores the text
                    // class plus password variation.
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_done);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    eyeImageView.setImageResource(R.mipmap.ico_eye_undo);
                }
                break;
            case R.id.id_button_submit:
                // Only the watcher's length gate applies here; there is no letter-and-digit check
                // as on the forgot-password screen.
                requestSubmit();
                break;
            case R.id.id_button_captcha://获取验证码
                // Only blankness is checked, since the number is not typed on this screen.
                if (StringUtils.isTrimEmpty(password)) {
                    ToastUtil.warning(this, "请输入手机号码");
                    return;
                }
                // Locks the button and starts the countdown before the request; only stopTimer
                // unlocks it.
                captchaBtnView.setClickable(false);
                startTimer();
                requestSendSms();
                break;
            default:
                break;
        }
    }

    private void requestSendSms() {
        mPresenter.requestSendSms(Message.a(this, new Object[]{true}), phoneTextView.getText().toString());
    }

    private void requestSubmit() {
        // Sends only the new password and the captcha; no phone is passed from this screen.
        mPresenter.requestModifyPassword(Message.a(this, new Object[]{true}),
                passwordEditText.getText().toString(),
                captchaEditText.getText().toString());
    }


    private void startTimer() {
        // The first label reads 60s; ticks start one second later.
        timess = 60;
        captchaBtnView.setText(timess + "s");

        // stopTimer nulls both, so each countdown gets a fresh task and Timer.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops ticks that were already posted before stopTimer cleared the
                            // timer.
                            if (timer == null) {
                                return;
                            }
                            timess--;
                            // The 60th tick reaches 0 and stops, about 60 seconds after the tap.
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

        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * With nothing running, the null checks skip the cancels and the button is still reset.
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Chained setup on the inherited immersion bar for the bound common view, after the base
        // setup.
        mImmersionBar.a(view)
                .a(true, 0.2f)
                .a(true)
                .a();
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
        // There is no switch here; screen-specific codes, including success code 30, are handled
        // in handleSMSMessage.
        handleMessageDefault(message);
        handleSMSMessage(message);
    }

    public void handleSMSMessage(Message message) {
        switch (message.a) {
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            case 43:
                ToastUtil.error(this, "发送失败");
                stopTimer();
                break;
            // Code 30 stops the countdown and closes this screen after the success toast.
            case 30:
                ToastUtil.success(this, "修改成功！");
                stopTimer();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the two editable fields go to d_2.a; the phone is a plain TextView.
        me.jessyan.art.c.d_2.a(this, passwordEditText);
        me.jessyan.art.c.d_2.a(this, captchaEditText);
        stopTimer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer ends its background thread before the activity is destroyed.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource id for this screen.
        return R.layout.activity_password_modify;
    }

}
