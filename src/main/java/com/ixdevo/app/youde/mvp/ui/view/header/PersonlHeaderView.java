/*
 * Builds the header for a personal page: it inflates a layout, binds its views, and shows either a
 * regular-user block or a Plus-member block based on persisted login state. initView connects one
 * shared click handler to the tappable views, sets up a horizontal recommendation list and a
 * swipeable card stack, and sizes the stack through setUserType. setAd, setGuessYouLike and
 * updateView are later entry points that refill the cards, the list and the user block. Requests
 * to open or fetch Plus data go to the PersonalFragment stored through setPersonalFragment, so
 * that fragment must be set before those paths run.
 */
package com.ixdevo.app.youde.mvp.ui.view.header;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.a_2;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.app.db.util.PlusDaoHelper;
import com.ixdevo.app.youde.app.utils.AbScreenUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.NumberUtil;
import com.ixdevo.app.youde.app.utils.PropertyPersistanceUtil;
import com.ixdevo.app.youde.app.utils.UIUtil;
import com.ixdevo.app.youde.app.utils.images.GlideUtil;
import com.ixdevo.app.youde.mvp.model.entity.BaseCardItem;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.PersonalCardItem;
import com.ixdevo.app.youde.mvp.model.entity.Plus;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.ui.activity.MyEvaluateActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyInteractionActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyTicketActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MyVideoActivity;
import com.ixdevo.app.youde.mvp.ui.activity.NewCollectionActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PointListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ServiceCenterActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShareCouponActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.YouDeTicketActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.AboutActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.FeedBackActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.MyCenterActivity;
import com.ixdevo.app.youde.mvp.ui.adapter.GuessYouLikeAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.PersonalCardAdapter;
import com.ixdevo.app.youde.mvp.ui.adapter.PersonlMarqueeAdapetr;
import com.ixdevo.app.youde.mvp.ui.fragment.PersonalFragment;
import com.ixdevo.app.youde.mvp.ui.view.RoundImageView;
import com.ixdevo.app.youde.mvp.ui.view.StackCards.StackCardsView;
import com.ixdevo.app.youde.mvp.ui.view.base.AbsHeaderView;
import com.ixdevo.app.youde.mvp.ui.view.dialog.BuyPlusRuleDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener for every connected view, and onClick tells them apart by
 * view id.
 */
public class PersonlHeaderView extends AbsHeaderView implements View.OnClickListener {

    @BindView(R.id.content_layout)
    AutoLinearLayout contentLayout;
    @BindView(R.id.feedback_layout)
    AutoLinearLayout feedbackLayout;
    @BindView(R.id.about_layout)
    AutoLinearLayout aboutLayout;
    @BindView(R.id.cards)
    StackCardsView mCardsView;
    @BindView(R.id.collect_layout)
    LinearLayout collectLayout;
    @BindView(R.id.youde_ticker_layout)
    AutoLinearLayout youdeTickerLayout;
    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_name1)
    TextView nameTv1;
    @BindView(R.id.rule_layout)
    AutoLinearLayout ruleLayout;

    @BindView(R.id.rule_layout1)
    AutoLinearLayout ruleLayout1;

    @BindView(R.id.iv_header)
    RoundImageView headerIv;

    @BindView(R.id.iv_header1)
    RoundImageView headerIv1;

    @BindView(R.id.apply_layout)
    LinearLayout applyLayout;

    @BindView(R.id.my_order_layout)
    AutoLinearLayout myOrderLayout;

    @BindView(R.id.my_order_layout1)
    AutoLinearLayout myOrderLayout1;

    @BindView(R.id.recent_order_layout)
    AutoLinearLayout recentOrderLayout;

    @BindView(R.id.nu_pay_order_layout)
    AutoLinearLayout nuPayOrderLayout;

    @BindView(R.id.nu_use_order_layout)
    AutoLinearLayout nuUseOrderLayout;

    @BindView(R.id.nu_evaluate_order_layout)
    AutoLinearLayout nuEvaluateOrderLayout;

    @BindView(R.id.integral_layout)
    AutoLinearLayout integralLayout;

    @BindView(R.id.question_layout)
    AutoLinearLayout questionLayout;

    @BindView(R.id.interaction_layout)
    LinearLayout interactionLayout;

    @BindView(R.id.invite_layout)
    LinearLayout invite_layout;

    @BindView(R.id.evaluation_layout)
    LinearLayout evaluationLayout;

    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    @BindView(R.id.cash_ticker_layout)
    LinearLayout cashTickerLayout;


    @BindView(R.id.you_like_title_tv)
    TextView you_like_title_tv;


    @BindView(R.id.you_like_rv)
    RecyclerView youLikeRv;

    /**
     * Holds the cards currently given to the stack adapter; setAd clears and refills it on each
     * call.
     */
    private List<BaseCardItem> adList;
    /**
     * The recommendation adapter holds this list, so it is changed in place and never replaced.
     */
    private List<Shop> youLikeList = new ArrayList<>();
    PersonalCardAdapter personalCardAdapter;
    a_2<LinearLayout, Product> marqueeFactory;
    private GuessYouLikeAdapter guessYouLikeAdapter;

    @BindView(R.id.common_user_layout)
    RelativeLayout commonUserLayout;
    @BindView(R.id.plus_user_layout)
    RelativeLayout plusUserLayout;
    @BindView(R.id.layout)
    AutoLinearLayout layout;


    @BindView(R.id.open_plus_layout)
    AutoLinearLayout openPlusLayout;

    @BindView(R.id.dis_tv)
    TextView disTv;
    @BindView(R.id.plus_price_tv)
    TextView plusPriceTv;

    @BindView(R.id.plus_time_layout)
    AutoRelativeLayout plusTimeLayout;

    @BindView(R.id.plus_end_time_tv)
    TextView plusEndTimeTv;


    /**
     * Receives the Plus open and fetch requests, and stays null until setPersonalFragment is
     * called.
     */
    private PersonalFragment personalFragment;

    @BindView(R.id.plus_dis_layout)
    AutoRelativeLayout plusDisLayout;

    /**
     * Only the card list is created here; the other views and adapters are set up in initView.
     */
    public PersonlHeaderView(Activity activity) {
        super(activity);
        adList = new ArrayList<>();
    }

    /**
     * Must be called before any path that reaches personalFragment: setUserType with no cached
     * Plus data, the card open-plus callbacks and the Plus taps in onClick.
     */
    public void setPersonalFragment(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    /**
     * The data argument is not read. The name comes from persisted login state, is trimmed, and
     * shows as empty text when it is null.
     */
    @Override
    protected void initView(Object data) {

        String nameString = PropertyPersistanceUtil.getLoginName();
        if (nameString == null) {
            nameString = "";
        }
        nameTv.setText(nameString.trim());
        nameTv1.setText(nameString.trim());

        collectLayout.setOnClickListener(this);
        evaluationLayout.setOnClickListener(this);
        cashTickerLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        invite_layout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        interactionLayout.setOnClickListener(this);
        recentOrderLayout.setOnClickListener(this);
        nuPayOrderLayout.setOnClickListener(this);
        nuUseOrderLayout.setOnClickListener(this);
        nuEvaluateOrderLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        youdeTickerLayout.setOnClickListener(this);
        marqueeFactory = new PersonlMarqueeAdapetr(mActivity);
        headerIv.setOnClickListener(this);
        headerIv1.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        nameTv1.setOnClickListener(this);

        ruleLayout1.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        myOrderLayout1.setOnClickListener(this);

        openPlusLayout.setOnClickListener(this);
        plusTimeLayout.setOnClickListener(this);
        plusDisLayout.setOnClickListener(this);
        // The recommendation adapter has to exist before setGuessYouLike can notify it.
        // setUserType runs before initCardView, so the card view is sized and padded before it
        // gets its first adapter.
        initYouLikeRecycleView();
        setUserType();

        initCardView();

    }

    /**
     * Gives the stack an empty adapter; cards arrive later through setAd, which swaps in a
     * different adapter.
     */
    private void initCardView() {

        personalCardAdapter = new PersonalCardAdapter();
        mCardsView.setAdapter(personalCardAdapter);

        mCardsView.addOnCardSwipedListener(new StackCardsView.OnCardSwipedListener() {
            @Override
            public void onCardDismiss(int position) {
                // Drops the adapter's first item whatever position is reported, so each dismissal
                // shortens the list from its head.
                personalCardAdapter.remove(0);
            }

            @Override
            public void onCardScrolled(View view, float progress, int position) {

            }
        });
    }


    /**
     * The caller's list is changed in place by the doubling below. A null or empty list hides the
     * stack, and by then the old cards are already gone because the new adapter has been set.
     */
    public void setAd(List<PersonalCardItem> ads) {
        adList.clear();
        // A fresh adapter replaces the old one so earlier cards never stay in the stack.
        personalCardAdapter = new PersonalCardAdapter();
        mCardsView.setAdapter(personalCardAdapter);
        if (ads == null || ads.size() == 0) {
            mCardsView.setVisibility(View.GONE);
            return;
        }
        mCardsView.setVisibility(View.VISIBLE);

        // Doubles the list eight times so the card stack is long enough to keep swiping
        for (int i = 0; i < 8; i++) {
            ads.addAll(ads);
        }

        // Each entry is copied into a new PersonalCardItem built from the same fields. With 3
        // incoming ads, the doubling gives 3 × 256 = 768 cards here.
        for (PersonalCardItem marqueeItem : ads) {

            PersonalCardItem item = new PersonalCardItem(mActivity, marqueeItem.getDescription(),
                    marqueeItem.getFn_code(), marqueeItem.getForward_url(), marqueeItem.getId(),
                    marqueeItem.getPicture_url());
            // A card's open-plus action forwards to the fragment, so personalFragment must be set
            // by the time a card calls it.
            item.setOnOpenPlus(new PersonalCardItem.OnOpenPlus() {
                @Override
                public void openPlus() {
                    personalFragment.requesOpenPlus();
                }
            });
            adList.add(item);
        }

        // The adapter receives the whole list in one call after the loop, not one item at a time.
        personalCardAdapter.appendItems(adList);


    }

    /**
     * Picks which user block is visible from the persisted Plus flag and loads the avatar into
     * that block's image. It then fills the discount and expiry texts and resizes the card stack
     * with a top padding that depends on the block.
     */
    public void setUserType() {

        // Side padding is 30/750 of the screen height, so a 1500-pixel-high screen gives 60
        // pixels. Integer math multiplies first, so the fraction is not truncated to zero.
        int padding = AbScreenUtils.getScreenHeight(mActivity) * 30 / 750;
        int paddingTop;
        // Plus members get a top padding of 404/1340 of the screen height; other users get
        // 262/1340. On a screen 1340 pixels high, that is 404 pixels versus 262.
        if (PropertyPersistanceUtil.getPlus()) {
            paddingTop = AbScreenUtils.getScreenHeight(mActivity) * 404 / 1340;
            commonUserLayout.setVisibility(View.GONE);
            plusUserLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadCircle(mActivity, headerIv1, PropertyPersistanceUtil.getLoginAvatar(), R.mipmap.ico_avater);

        } else {

            GlideUtil.loadCircle(mActivity, headerIv, PropertyPersistanceUtil.getLoginAvatar(), R.mipmap.ico_avater);
            paddingTop = AbScreenUtils.getScreenHeight(mActivity) * 262 / 1340;
            plusUserLayout.setVisibility(View.GONE);
            commonUserLayout.setVisibility(View.VISIBLE);
        }

        // Plus pricing is read from the local database by the persisted city id.
        Plus plus = PlusDaoHelper.getInstance().selectPlusByCityId(PropertyPersistanceUtil.getCityId());
        if (plus != null) {
            // Limits are divided by 10 as a float, so a value of 85 becomes 8.5 before
            // NumberUtil.getNumberZero formats it for the discount label.
            String zhe = NumberUtil.getNumberZero(Float.valueOf(plus.getLimits() / 10f));
            disTv.setText("专享" + zhe + "折");
            plusPriceTv.setText("仅需￥" + NumberUtil.getNumberZero(Float.valueOf(plus.getL())) + "专享" + NumberUtil.getNumberZero(Float.valueOf(plus.getLimits() / 10f)) + "折扣");
        } else {
            // With no cached record for the city, the labels keep their old text and the fragment
            // is asked to fetch Plus data. This line dereferences personalFragment, so
            // setPersonalFragment has to come before any call that reaches it.
            personalFragment.requesGetPlus();
        }
        // The expiry text is set whether or not the user is a Plus member.
        String endTime = UIUtil.getInstance().getDateStr(PropertyPersistanceUtil.getPlusEndTime());
        plusEndTimeTv.setText("将于" + endTime + "到期");


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCardsView.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The card view takes the measured height of layout; before that view has been measured,
        // this height is 0.
        lp.height = layout.getMeasuredHeight();
        mCardsView.setPadding(padding, paddingTop, padding, 0);
        mCardsView.setLayoutParams(lp);
    }


    /**
     * Null data is ignored. Otherwise the avatar goes into both header images and the name into
     * both name views, all from persisted login state, and setUserType then decides which block
     * shows.
     */
    public void updateView(Object data) {
        if (data == null) {
            return;
        }
        User user = (User) data;
        GlideUtil.loadCircle(mActivity, headerIv, PropertyPersistanceUtil.getLoginAvatar(), R.mipmap.ico_avater);
        GlideUtil.loadCircle(mActivity, headerIv1, PropertyPersistanceUtil.getLoginAvatar(), R.mipmap.ico_avater);

        String nameString = PropertyPersistanceUtil.getLoginName();
        if (nameString == null) {
            nameString = "";
        }
        nameTv.setText(nameString.trim());
        nameTv1.setText(nameString.trim());

        setUserType();

    }


    /**
     * Layout resource that the base class inflates for this header.
     */
    @Override
    protected int getContentRes() {
        return R.layout.header_personal_new;
    }

    /**
     * A null or empty list hides the title and the list but leaves the old items in youLikeList.
     */
    public void setGuessYouLike(List<Shop> list) {

        if (list == null || list.size() == 0) {
            you_like_title_tv.setVisibility(View.GONE);
            youLikeRv.setVisibility(View.GONE);
            return;
        }
        you_like_title_tv.setVisibility(View.VISIBLE);
        youLikeRv.setVisibility(View.VISIBLE);
        // Refilling the list the adapter already holds and then notifying it refreshes the rows
        // without a new adapter. initView must have run first so that the adapter exists.
        youLikeList.clear();
        youLikeList.addAll(list);
        guessYouLikeAdapter.notifyDataSetChanged();
    }

    private void initYouLikeRecycleView() {

        // Horizontal and not reversed, so recommendations scroll sideways from the start.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

        me.jessyan.art.c.a_2.a(youLikeRv, layoutManager);
        // Tells the RecyclerView that item changes don't alter its own size, so it can skip
        // remeasuring itself.
        youLikeRv.setHasFixedSize(true);
        // Keeps the list from taking focus in touch mode.
        youLikeRv.setFocusableInTouchMode(false);
        guessYouLikeAdapter = new GuessYouLikeAdapter(youLikeList);
        youLikeRv.setAdapter(guessYouLikeAdapter);
        // Opens the item in a tapped row in the product detail screen through AppActivityUtil.
        guessYouLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good product = (Good) adapter.getItem(position);
                AppActivityUtil.startActivityGoodDatail(mActivity, product);
            }
        });

    }


    /**
     * Routes each tap by view id. Most targets start an activity, the order entries open the order
     * list at a tab index, the rule entries show a dialog, and the Plus entries go to the
     * fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_layout:
                AppActivityUtil.startActivity(mActivity, ServiceCenterActivity.class);
                break;
            case R.id.tv_name:
            case R.id.tv_name1:
                AppActivityUtil.startActivity(mActivity, MyCenterActivity.class);
                break;
            case R.id.iv_header:
            case R.id.iv_header1:
                AppActivityUtil.startActivity(mActivity, MyCenterActivity.class);
                break;
            case R.id.feedback_layout:
                AppActivityUtil.startActivity(mActivity, FeedBackActivity.class);
                break;
            case R.id.about_layout:
                AppActivityUtil.startActivity(mActivity, AboutActivity.class);
                break;
            case R.id.youde_ticker_layout:
                AppActivityUtil.startActivity(mActivity, YouDeTicketActivity.class);
                break;
            case R.id.collect_layout:
                AppActivityUtil.startActivity(mActivity, NewCollectionActivity.class);
                break;
            case R.id.apply_layout:
                AppActivityUtil.startActivity(mActivity, ShopApplyDetailActivity.class);
                break;

            case R.id.rule_layout1:
            case R.id.rule_layout:
                // Each tap on either rule view builds and shows a new BuyPlusRuleDialog.
                new BuyPlusRuleDialog(mActivity).show();
                break;
            case R.id.recent_order_layout:
            case R.id.my_order_layout:
            case R.id.my_order_layout1:
                // The order list opens at index 0 from these three views, and at 1, 2 and 3 from
                // the nu_pay, nu_use and nu_evaluate entries below.
                AppActivityUtil.startActivityOrderListActivity(mActivity, 0);
                break;
            case R.id.nu_pay_order_layout:
                AppActivityUtil.startActivityOrderListActivity(mActivity, 1);
                break;
            case R.id.nu_use_order_layout:
                AppActivityUtil.startActivityOrderListActivity(mActivity, 2);
                break;
            case R.id.nu_evaluate_order_layout:
                AppActivityUtil.startActivityOrderListActivity(mActivity, 3);
                break;
            case R.id.integral_layout:
                AppActivityUtil.startActivity(mActivity, PointListActivity.class);
                break;
            case R.id.question_layout:

                // Opens the web screen with a title, null as the second argument, and the HTML
                // body passed inline as the last argument.
                AppActivityUtil.startActivityWeb(mActivity, "常见问题", null,
                        "<p>\n\t<span style=\"font-family:'Microsoft Yahei';font-size:16px;\">1、已实际支付完成并扣款，优得订单状态仍显示未付款？</span><br />\n" +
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
                                "</p>");
                break;
            case R.id.interaction_layout:
                AppActivityUtil.startActivity(mActivity, MyInteractionActivity.class);
                break;
            case R.id.video_layout:
                AppActivityUtil.startActivity(mActivity, MyVideoActivity.class);
                break;
            case R.id.evaluation_layout:
                AppActivityUtil.startActivity(mActivity, MyEvaluateActivity.class);
                break;

            case R.id.cash_ticker_layout:
                AppActivityUtil.startActivity(mActivity, MyTicketActivity.class);
                break;
            case R.id.invite_layout:
                AppActivityUtil.startActivity(mActivity, ShareCouponActivity.class);
                break;
            case R.id.id_common_layout1:
            case R.id.id_common_layout2:
                AppActivityUtil.startActivity(mActivity, MyTicketActivity.class);
                break;
            case R.id.open_plus_layout:
            case R.id.plus_time_layout:
            case R.id.plus_dis_layout:
                // All three Plus entries make the same request to the fragment, which must have
                // been set by then.
                personalFragment.requesOpenPlus();
                break;
            default:
                break;

        }
    }


}
