/*
 * Header for the personal-center screen: getContentRes gives AbsHeaderView the
 * header_personal_center layout, and updateView fills the bound name text and round avatar image
 * from a username and an image address.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.PhoneUtils;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class PersonalCenterHeaderView extends AbsHeaderView
{
	@BindView(R.id.tv_name)
	TextView nameTv;

	@BindView(R.id.iv_header)
	RoundImageView headerIv;

	public PersonalCenterHeaderView(Activity mActivity)
	{
		super(mActivity);
	}

	/**
	 * Shows the username as given unless PhoneUtils.isMobilePhone accepts it, in which case the
	 * text from UIUtil's getEncryPhone is shown instead; the avatar goes through
	 * GlideUtil.loadCircle with R.mipmap.ico_avater as the resource argument.
	 */
	public void updateView(String username, String userHead)
	{
		if (!PhoneUtils.isMobilePhone(username))
		{
			nameTv.setText(username);
		}else
		{
			nameTv.setText(UIUtil.getInstance().getEncryPhone(username));
		}
		GlideUtil.loadCircle(mActivity, headerIv, userHead, R.mipmap.ico_avater);
	}

	@Override
	protected int getContentRes()
	{
		return R.layout.header_personal_center;
	}

	@Override
	protected void initView(Object data)
	{

	}
}
