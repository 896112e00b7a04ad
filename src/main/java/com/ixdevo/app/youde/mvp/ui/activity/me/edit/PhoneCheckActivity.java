/*
 * Checks a phone number with an SMS code, then either changes the account phone or, in
 * reset-password mode, opens the next edit screen. The mode in mType decides the toolbar title,
 * the submit label and the branch in requestSubmit. The code button checks the number, locks
 * itself, starts a 60-second countdown and requests an SMS. Submit only asks for validation; the
 * real submit runs from handleSMSMessage on case 42. timess, timer and timerTask are shared by
 * startTimer, its UI-thread tick and stopTimer, which also runs on failures and in onDestroy.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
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

public class PhoneCheckActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2
{
    @BindView(R.id.id_common_view)
    View            view;
    @BindView(R.id.id_toolbar)
    Toolbar         mToolbar;
    private ToolBarTitleView mToolBarView;
    /**
     * RESET_PASSWORD selects the forgot-password flow; every other value selects the change-phone
     * flow.
     */
    private AppParamConst.ORDER_FIELD mType;
    private b_2 mRxPermissions;
    private String                   mMsgId = null;

    @BindView(R.id.id_common_text)
    EditText   phoneEditText;
    @BindView(R.id.id_text_captcha)
    ClearEditText   captchaEditText;
    @BindView(R.id.id_button_captcha)
    TextView   captchaBtnView;
    @BindView(R.id.id_button_submit)
    TextView   submitButton;

    /**
     * Seconds left on the countdown; set to 60 by startTimer and decremented only on the UI
     * thread.
     */
    private int        timess;
    private Timer       timer;
    private TimerTask   timerTask;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        initParams();
        initToolbar();
        initView();
        setListener();
    }

    protected void initView()
    {

    }

    protected void initParams()
    {
        // Indexes ORDER_FIELD.values() with the "info_type" extra, so the extra must be a valid
        // ordinal or the lookup throws ArrayIndexOutOfBoundsException. With no extra it falls back
        // to NAME, which takes the change-phone branch here and in requestSubmit.
        mType = AppParamConst.ORDER_FIELD.values()[IntentUtil.getIntentInteger(getIntent(), "info_type", AppParamConst.ORDER_FIELD.NAME.ordinal())];
    }

    private void initToolbar()
    {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        // RESET_PASSWORD gets a forgot-password title and a "next" button; any other type gets a
        // change-phone title and a "confirm" button.
        switch (mType){
            case RESET_PASSWORD:
                mToolBarView.setTitle("忘记密码");
                submitButton.setText("下一步");
                break;
            default:
                mToolBarView.setTitle("修改手机");
                submitButton.setText("确认");
                break;
        }

    }

    protected void setListener()
    {
        // One shared watcher, so editing either field rechecks both lengths.
        phoneEditText.addTextChangedListener(mSubmietButtonEnable);
        captchaEditText.addTextChangedListener(mSubmietButtonEnable);

        captchaBtnView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void requestSendSms()
    {
        mPresenter.requestSendSms(Message.a(this, new Object[]{true}), phoneEditText.getText().toString());
    }
    private void requestValidateSms()
    {
        mPresenter.requestValidateSms(Message.a(this, new Object[]{true}), phoneEditText.getText().toString(), captchaEditText.getText().toString());
    }
    private void requestSubmit()
    {
        // Reached only after validation (case 42). Reset mode opens the next edit screen with
        // request code 1091, passing the phone and code on. Any other mode sends the phone text as
        // the new PHONE value, and handleMessage finishes the screen on case 51.
        switch (mType){
            case RESET_PASSWORD:
                // 忘记密码
                AppActivityUtil.startActivityEdit(
                        this,
                        1091,
                        AppParamConst.ORDER_FIELD.RESET_PASSWORD.ordinal(),
                        phoneEditText.getText().toString(),
                        captchaEditText.getText().toString(),
                        mMsgId);
                break;
            default:
                mPresenter.requestUpdate(Message.a(this, new Object[]{true}), AppParamConst.ORDER_FIELD.PHONE, phoneEditText.getText().toString());
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK from request 1091, the reset step launched in requestSubmit, closes this
        // screen.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1091:
                    finish();
                    break;
            }
        }
    }
    @Override
    public void onClick(View v)
    {
        String captcha = captchaEditText.getText().toString();
        String phone = phoneEditText.getText().toString();

        switch (v.getId())
        {
            case R.id.id_button_captcha:
                // Blank or whitespace-only numbers and numbers failing the mobile check get a
                // warning, and no SMS is sent.
                if (StringUtils.isTrimEmpty(phone)){
                    ToastUtil.warning(this, "请输入手机号码");
                }
                else if (!PhoneUtils.isMobilePhone(phone)) {
                    ToastUtil.warning(this, "请输入正确的手机号码");
                }
                else{
                    // Disabled before the countdown and request, so repeated taps cannot start a
                    // second timer or a second SMS; stopTimer re-enables it.
                    captchaBtnView.setClickable(false);
                    startTimer();
                    requestSendSms();
                }
                break;
            case R.id.id_button_submit:
                // Submit only triggers validation; the update or next step waits for case 42 in
                // handleSMSMessage.
                requestValidateSms();
                break;
        }
    }

    /**
     * 监听输入-修改按钮是否可点击
     */
    private TextWatcher mSubmietButtonEnable = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Enables submit only when the phone has at least 11 characters and the code at least
            // 6. For example, an 11-digit number with a 5-character code stays disabled, and a
            // sixth character enables it with the orange background. Only lengths are checked
            // here.
            if (phoneEditText.getText() != null && phoneEditText.getText().toString().length() > 10
                    && captchaEditText.getText() != null && captchaEditText.getText().toString().length() > 5)
            {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange);
                submitButton.setEnabled(true);
            }
            else
            {
                submitButton.setBackgroundResource(R.drawable.btn_radius_shape_orange_undo);
                submitButton.setEnabled(false);
            }
        }
    };

    private void startTimer()
    {
        // Each start shows "60s" at once; the first tick after 1000 ms shows "59s", and the 60th
        // tick reaches 0 and calls stopTimer instead of showing "0s".
        timess = 60;

        captchaBtnView.setText(timess+"s");

        // stopTimer nulls both objects, so each new countdown builds a fresh task and timer, since
        // a cancelled Timer or TimerTask cannot be scheduled again.
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // Ticks are posted to the UI thread, so timess and the button text are changed
                    // only there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
        if (timer == null)
        {
            timer = new Timer();
        }

        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer()
    {
        // Both are null-checked, so calling this with no countdown running only restores the
        // button.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        try {
            // Restores the get-again label and makes the code button tappable again.
            captchaBtnView.setText("重新获取");
            captchaBtnView.setClickable(true);
        } catch (Exception e) {

        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown so no tick is posted to the activity after it is destroyed.
        stopTimer();
    }

    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new com.a.a.b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public int initView(Bundle savedInstanceState)
    {
        // This overload supplies the layout; the empty no-argument initView is a separate hook
        // called from initData.
        return R.layout.activity_phone_bind;
    }

    @Override
    public void showLoading()
    {
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading()
    {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(

            String message)
    {
        ToastUtil.error(this, message);
    }

    @Override
    public void handleMessage(Message message)
    {
        handleMessageDefault(message);
        handleSMSMessage(message);
        switch (message.a)
        {
            case 51:
                ToastUtil.success(this, "操作成功");
                // 成功后的回调
                setResult(RESULT_OK, new Intent().putExtra("data",phoneEditText.getText().toString()));
                finish();
                break;
        }
    }

    public void handleSMSMessage(Message message)
    {
        switch (message.a){
            // 验证码发送成功
            case 41:
                ToastUtil.success(this, "验证码已发送，请注意查收");
                break;
            // 验证成功
            case 42:
                requestSubmit();
                stopTimer();
                break;
            // 发送失败
            case 43:
                // Both failure cases end the countdown early so a new code can be requested right
                // away.
                ToastUtil.error(this, "发送失败");
                stopTimer(); //停止倒计时
                break;
            case 44:
                ToastUtil.error(this, "验证码错误");
                stopTimer(); //停止倒计时
                break;
        }
    }

    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

    @Override
    public void onBackPressed()
    {
        me.jessyan.art.c.d_2.a(this, phoneEditText);
        me.jessyan.art.c.d_2.a(this, captchaEditText);
        super.onBackPressed();
    }
}
