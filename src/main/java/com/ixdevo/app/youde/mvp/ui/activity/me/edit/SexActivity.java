/*
 * Lets the user pick one of two options, held in mSex as 0 or 1, and saves the pick at once. The
 * "info_content" extra seeds the selection, and handleSex keeps both indicator images in step with
 * mSex. Each row tap sets the value and sends it as the SEX field. On case 51, handleMessage
 * returns the value as a string under "data" with RESULT_OK and finishes.
 */
package com.ixdevo.app.youde.mvp.ui.activity.me.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.a.a.b_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.IntentUtil;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.mvp.presenter.UserPresenter;
import com.ixdevo.app.youde.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.ixdevo.app.youde.mvp.ui.model.ModelUtil;
import com.ixdevo.app.youde.mvp.ui.view.dialog.LoadingView;
import com.ixdevo.app.youde.mvp.ui.view.toolbar.ToolBarTitleView;

import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

public class SexActivity extends BaseImmersionBarActivity<UserPresenter> implements View.OnClickListener, d_2
{
    @BindView(R.id.id_common_view)
    View            view;
    @BindView(R.id.id_toolbar)
    Toolbar         mToolbar;
    private ToolBarTitleView mToolBarView;
    private b_2 mRxPermissions;
    private Integer             mSex;

    @BindView(R.id.id_common_layout1)
    RelativeLayout  mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout  mLayout2;
    @BindView(R.id.id_common_imageview1)
    ImageView       mImage1;
    @BindView(R.id.id_common_imageview2)
    ImageView       mImage2;

    @Override
    public void initData(Bundle savedInstanceState)
    {
        initParams();
        initToolbar();
        initView();
        setListener();
    }
    protected void initParams()
    {
        // A missing extra or the literal text "null" leaves mSex null, so neither indicator shows.
        // Other text goes through Integer.parseInt, which throws NumberFormatException when it is
        // not numeric. For "1", mSex becomes 1 and only mImage2 is visible.
        mSex =  (IntentUtil.getIntentString(getIntent(), "info_content") == null || IntentUtil.getIntentString(getIntent(), "info_content").equals("null")) ? null
                : Integer.parseInt(IntentUtil.getIntentString(getIntent(), "info_content"));
    }
    private void initToolbar()
    {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(ModelUtil.getCategoryData(), mToolbar);
        mToolBarView.setTitle("修改性别");
    }

    protected void initView()
    {
        handleSex(mSex);
    }

    protected void setListener()
    {
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
    }

    private void requestSubmit()
    {
        // mSex is not null here, because both onClick branches set it just before calling.
        mPresenter.requestUpdate(Message.a(this, new Object[]{true}), AppParamConst.ORDER_FIELD.SEX, mSex.toString());
    }
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            // The indicator moves before the request is sent, so it shows the new choice while the
            // update is pending.
            case R.id.id_common_layout1:
                handleSex(0);
                requestSubmit();
                break;
            case R.id.id_common_layout2:
                handleSex(1);
                requestSubmit();
                break;
        }
    }

    /**
     * The parameter shadows the field, hence this.mSex. A value of 0 shows only mImage1 and 1
     * shows only mImage2; null or any other value hides both.
     */
    private void handleSex(Integer mSex)
    {
        this.mSex = mSex;
        if (this.mSex == null){
            mImage1.setVisibility(View.INVISIBLE);
            mImage2.setVisibility(View.INVISIBLE);
            return;
        }
        switch (this.mSex){
            case 0:
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mImage1.setVisibility(View.INVISIBLE);
                mImage2.setVisibility(View.VISIBLE);
                break;
            default:
                mImage1.setVisibility(View.INVISIBLE);
                mImage2.setVisibility(View.INVISIBLE);
                break;
        }

    }


    @Override
    public UserPresenter obtainPresenter() {
        mRxPermissions = new com.a.a.b_2(this);
        return new UserPresenter(a_2.a(this), mRxPermissions);
    }


    @Override
    public int initView(Bundle savedInstanceState)
    {
        return R.layout.activity_sex;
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
        switch (message.a)
        {
            case 51:
                ToastUtil.success(this, "操作成功");
                // 成功后的回调
                setResult(RESULT_OK, new Intent().putExtra("data",String.valueOf(mSex)));
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar()
    {
        super.initImmersionBar();
        mImmersionBar.a(view).a(true, 0.2f).a(true).a();
    }

}
