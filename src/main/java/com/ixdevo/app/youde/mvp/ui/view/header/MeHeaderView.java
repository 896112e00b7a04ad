/*
 * Builds a profile header that shows the logged-in user's avatar, name, phone line, ticket count
 * and point total, and turns taps on its blocks and menu entries into navigation to other
 * activities. All shown values are read from PropertyPersistanceUtil, not from the argument passed
 * in. initView fills the views through updateView first, then registers this one object as the
 * click listener for every tappable view, so onClick decides what to open from the tapped view's
 * id. updateView is public, so a caller can refresh the header after the stored profile values
 * change.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.ui.activity.ConsumeListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.InviteActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyCollectionActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyTicketActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PointListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketOrderActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VipCardOrderActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.FeedBackActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.MyCenterActivity;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;

public class MeHeaderView extends AbsHeaderView implements View.OnClickListener {

    /**
     * Whole top block around the avatar; tapping it opens MyCenterActivity.
     */
    @BindView(R.id.id_common_layout)
    RelativeLayout mLayout;
    @BindView(R.id.id_common_avatar)
    ImageView mAvatarView;

    /**
     * Name and phone lines, both filled by updateView.
     */
    @BindView(R.id.id_common_text11)
    TextView mTextViewTop1;
    @BindView(R.id.id_common_text12)
    TextView mTextViewTop2;

    /**
     * mTextViewMiddle1 shows the ticket count with a 张 suffix and mTextViewMiddle3 the points with
     * a 分 suffix.
     */
    @BindView(R.id.id_common_text21)
    TextView mTextViewMiddle1;
    @BindView(R.id.id_common_text22)
    TextView mTextViewMiddle2;
    @BindView(R.id.id_common_text23)
    TextView mTextViewMiddle3;

    /**
     * Three summary blocks that open MyTicketActivity, InviteActivity and PointListActivity in
     * that order.
     */
    @BindView(R.id.id_common_layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.id_common_layout2)
    RelativeLayout mLayout2;
    @BindView(R.id.id_common_layout3)
    RelativeLayout mLayout3;

    /**
     * Menu entries, each handled by its id in onClick.
     */
    @BindView(R.id.id_common_text1)
    SuperTextView mTextView1;
    @BindView(R.id.id_common_text2)
    SuperTextView mTextView2;
    @BindView(R.id.id_common_text3)
    SuperTextView mTextView3;
    @BindView(R.id.id_common_text4)
    SuperTextView mTextView4;
    @BindView(R.id.id_common_text5)
    SuperTextView mTextView5;
    @BindView(R.id.id_common_text6)
    SuperTextView mTextView6;
    @BindView(R.id.id_common_text7)
    SuperTextView mTextView7;
    @BindView(R.id.id_common_text8)
    SuperTextView mTextView8;
    @BindView(R.id.id_common_text13)
    SuperTextView mTextView13;

    public MeHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentRes() {
        // Every @BindView id above must exist in this layout, or the generated binding throws when
        // it looks the views up.
        return R.layout.header_me;
    }

    @Override
    protected void initView(Object params) {
        // Fills the views before the listeners are attached; params is forwarded, but updateView
        // never reads it.
        updateView(params);

        // One listener, this object, serves all thirteen tappable views, and onClick tells them
        // apart by id.
        mLayout.setOnClickListener(this);
        mLayout1.setOnClickListener(this);
        mLayout2.setOnClickListener(this);
        mLayout3.setOnClickListener(this);

        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
        mTextView3.setOnClickListener(this);
        mTextView4.setOnClickListener(this);
        mTextView5.setOnClickListener(this);
        mTextView6.setOnClickListener(this);
        mTextView7.setOnClickListener(this);
        mTextView8.setOnClickListener(this);
        mTextView13.setOnClickListener(this);
    }

    public void updateView(Object params) {
        // Loads the stored avatar through GlideUtil.loadCircle and passes a bundled mipmap
        // resource along with it.
        GlideUtil.loadCircle(mActivity, mAvatarView, PropertyPersistanceUtil.getLoginAvatar(), R.mipmap.ico_avater);
        mTextViewTop1.setText(PropertyPersistanceUtil.getLoginName());
        // The stored phone is not shown as stored; it is first passed through UIUtil's
        // getEncryPhone.
        mTextViewTop2.setText(UIUtil.getInstance().getEncryPhone(PropertyPersistanceUtil.getLoginPhone()));

        // String concatenation appends the unit, so a stored count of 3 shows as "3张" and 120
        // points show as "120分".
        mTextViewMiddle1.setText(PropertyPersistanceUtil.getInfoTicketNumber() + "张");
        mTextViewMiddle3.setText(PropertyPersistanceUtil.getInfoPoint() + "分");
    }

    //高度
    public int getLayoutHeight() {
        // Returns the avatar's layout-param height, not the measured height of the whole header.
        // If the layout sets it to MATCH_PARENT or WRAP_CONTENT, the result is that negative
        // constant rather than pixels.
        return mAvatarView.getLayoutParams().height;
    }

    @Override
    public void onClick(View view) {
        // An id that has no case here falls out of the switch and does nothing.
        switch (view.getId()) {
            case R.id.id_common_layout:
                AppActivityUtil.startActivity(mActivity, MyCenterActivity.class);
                break;

            case R.id.id_common_layout1:
                AppActivityUtil.startActivity(mActivity, MyTicketActivity.class);
                break;

            case R.id.id_common_layout2:
                // Opens the same activity as the mTextView13 entry further down.
                AppActivityUtil.startActivity(mActivity, InviteActivity.class);

                break;

            case R.id.id_common_layout3:
                AppActivityUtil.startActivity(mActivity, PointListActivity.class);
                break;

            case R.id.id_common_text1:
                AppActivityUtil.startActivity(mActivity, TicketOrderActivity.class);
                break;

            case R.id.id_common_text2:
                AppActivityUtil.startActivity(mActivity, VipCardOrderActivity.class);

                break;

            case R.id.id_common_text3:
                AppActivityUtil.startActivity(mActivity, ConsumeListActivity.class);
                break;

            case R.id.id_common_text4:
                AppActivityUtil.startActivity(mActivity, MyCollectionActivity.class);
                break;

            case R.id.id_common_text5:
                // This is the only entry that checks login. With no logged-in user it calls
                // startActivityLogin with false instead of opening ShopApplyActivity.
                if (!PropertyPersistanceUtil.getIsLogined()) {
                    AppActivityUtil.startActivityLogin(mActivity, false);
                } else {
                    AppActivityUtil.startActivity(mActivity, ShopApplyActivity.class);
                }


                break;

            case R.id.id_common_text6:
                // Opens a web page titled 常见问题 whose HTML body is held inline in this string, with
                // null as the third argument. Changing the FAQ text therefore means editing this
                // literal.
                AppActivityUtil.startActivityWeb(mActivity, "常见问题", null,
                        "<p>\n" +
                                "\t<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">1、已实际支付完成并扣款，优得订单状态仍显示未付款？</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（1）出现以上问题，可能是由于网络问题未能及时刷新状态，或支付数据未能实时反馈到优得后台，请检查网络情况并刷新页面查看。</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（2）如以上操作无效，请保存支付截图和扣款交易号，并及时联系优得客服中心，由客服人员协助处理。</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">2、代金劵是使用状态和有效期查询？</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（1）进入APP“我的”板块，找到“代金劵”，即可详细查询待使用的代金劵、已使用的代金劵和已过期的代金劵。</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（2）优得平台根据不同活动会发放金额不同和使用期限不同的代金券，每张劵都有相应说明，使用时敬请留意。</span><br />\n" +
                                "<br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">3、消费券核验不成功？</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（1）消费劵可能已被核验过或存在退款情况</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（2）消费劵过期或不符合使用条件</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">（3）不排除个别手机软件兼容问题导致核验失败，可以致电客服进行校验劵码。</span><br />\n" +
                                "<br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">4、订单退款流程</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">退款发起后会由商家进行订单的受理核实，确定符合退款条件后，将通过平台进行财务审核并进行打款，退款金额将原路返回，具体退款条件可以详见各商家的商品说明和消费券使用规则，如对退款仍有疑问可以致电客服</span><br />\n" +
                                "<br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">5、上次视频没有被发布？</span><br />\n" +
                                "<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">根据国家相关规定，优得致力打造良好的网络视频环境，会对所上传视频进行人工审核，黄、赌、毒、暴力及散播谣言等违法违规视频，优得后台均会进行拦截下架。</span>\n" +
                                "</p>\n" +
                                "<p>\n" +
                                "\t<br />\n" +
                                "</p>" +
                                "");
                break;


            case R.id.id_common_text7:
                // Uses the same web helper with a short inline HTML block holding the
                // customer-service hotline text.
                AppActivityUtil.startActivityWeb(mActivity, "客服中心", null,
                        "<p>优得客服团队竭诚为您解决使用优得中遇到的各种问题，期待您的来电。</p><p><br/></p><p>客服热线：<span style=\"font-size: 17px; font-family: 微软雅黑, sans-serif; text-decoration: none; color: rgb(255, 81, 0);\"><strong>000-0000-0000</strong></span>");

                break;

            case R.id.id_common_text8:
                AppActivityUtil.startActivity(mActivity, FeedBackActivity.class);
                break;

            case R.id.id_common_text13:
                AppActivityUtil.startActivity(mActivity, InviteActivity.class);
                break;
        }
    }
}
