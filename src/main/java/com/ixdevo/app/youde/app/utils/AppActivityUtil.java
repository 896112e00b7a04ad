/*
 * Provides static helpers that move the user between the app's screens. Most start methods build
 * an Intent for one target Activity, attach extras under string keys that the target reads back,
 * and pass it to one of the shared launchers near the end. Those launchers call
 * Context.startActivity directly, or startActivityForResult through a Fragment when one is given
 * and otherwise through the Context cast to Activity. Some methods pick the target from an
 * entity's state by using its integer status and type fields as ordinals into AppParamConst enums.
 * Others clear the saved login token, finish screens from the activity list kept by MyApplication,
 * or ask the system which activity is in front.
 */
package com.ixdevo.app.youde.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.ixdevo.app.youde.app.MyApplication;
import com.ixdevo.app.youde.mvp.model.entity.Evaluate;
import com.ixdevo.app.youde.mvp.model.entity.Good;
import com.ixdevo.app.youde.mvp.model.entity.Interaction;
import com.ixdevo.app.youde.mvp.model.entity.Job;
import com.ixdevo.app.youde.mvp.model.entity.JobVendor;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.ixdevo.app.youde.mvp.model.entity.Product;
import com.ixdevo.app.youde.mvp.model.entity.Shop;
import com.ixdevo.app.youde.mvp.model.entity.ShopApply;
import com.ixdevo.app.youde.mvp.model.entity.ShopRecommend;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.Video;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity;
import com.ixdevo.app.youde.mvp.model.entity.common.ImageEntity2;
import com.ixdevo.app.youde.mvp.model.entity.common.ThirdUserEntity;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CSApplyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CSDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CheckYouDeCodeActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ComboActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CommentFoodActivity;
import com.ixdevo.app.youde.mvp.ui.activity.CommentPublishActivity;
import com.ixdevo.app.youde.mvp.ui.activity.FlashSaleDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GoodDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.GoodStytleDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.GroupBuyDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.JobDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.JobVendorDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.MainActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OldShopRecommendDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayTicketDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.OrderPayVipcardDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupOrderDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PackAndGroupPayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayComfirmActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PayDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PersonalCenterActivity;
import com.ixdevo.app.youde.mvp.ui.activity.PreviewVideoActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ReviewsActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SearchResultActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectDiscountActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectProductActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SelectProductTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopApplyResultActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopCategoryActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopCommentActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopDetailActivity1;
import com.ixdevo.app.youde.mvp.ui.activity.ShopPayResultActivity;
import com.ixdevo.app.youde.mvp.ui.activity.ShopRecommendActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SummerCampaignActivity;
import com.ixdevo.app.youde.mvp.ui.activity.SuperGroupBuyActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TestActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketConsumptionDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.TicketDiscountListActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoDetailTabActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoEvaluateActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoPlayActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VideoUploadActivity;
import com.ixdevo.app.youde.mvp.ui.activity.VipCardConsumptionDetailActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.LoginBingMobileActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.SplashActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.WebActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.image.AllImageActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.image.ImagePreviewActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.image.ImageViewPagerPreviewActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.map.MapNavBaiduActivity;
import com.ixdevo.app.youde.mvp.ui.activity.common.selector.CitySelectActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.EditActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.PhoneBindCheckActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.PhoneCheckActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.SexActivity;
import com.ixdevo.app.youde.mvp.ui.activity.me.edit.ThirdBindActivity;
import com.ixdevo.app.youde.mvp.ui.fragment.NewHomeFragment;
import com.ixdevo.app.youde.mvp.ui.zxing.android.CaptureActivity;
import com.ixdevo.app.youde.mvp.ui.zxing.bean.ZxingConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so it keeps no state of its own. The only shared state it
 * touches is MyApplication's activity list and values saved through PropertyPersistanceUtil. Extra
 * keys such as info_type, info_id and info_content are reused with different value types by
 * different methods, so each target must read a key with the type its launcher wrote.
 */
public class AppActivityUtil {
    /**
     * 清除登录令牌并打开登录页面
     *
     * @param context
     */
    public static void tokenForawordActivity(Context context) {
        // The token is cleared before the null check, so a null context still logs the user out
        // but opens no screen.
        PropertyPersistanceUtil.saveAppToken("");
        if (context == null) {
            return;
        }
        // Uses exact class-name equality, so a subclass of MainActivity takes the else branch.
        // From MainActivity the login screen gets info_type true and nothing is finished. From any
        // other screen it gets false, and backToMainActivity then finishes the screens tracked
        // ahead of MainActivity.
        if (MainActivity.class.getName().equals(context.getClass().getName())) {
            startActivityLogin(context, true);
        } else {
            startActivityLogin(context, false);
            backToMainActivity();
        }
    }

    /**
     * 清除所有已打开页面
     */
    public static void finishAll() {
        // finish() is called on every tracked activity, including any that are already finishing.
        List<Activity> activityList = MyApplication.getActivities();
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * 退回主页面MainActivity
     */
    public static void backToMainActivity() {
        List<Activity> activityList = MyApplication.getActivities();
        // Walks MyApplication's list in its own order and stops at the first MainActivity. Every
        // entry before it that is not already finishing is finished, and entries after it are left
        // alone. If no MainActivity is tracked, every unfinished activity in the list is finished.
        for (Activity activity : activityList) {
            if (activity instanceof MainActivity) {
                break;
            } else if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 打开首页面
     *
     * @param context
     */
    public static void forwardMain(Context context) {
        // CLEAR_TOP with SINGLE_TOP means that if MainActivity is already in the task, the screens
        // above it are removed and the existing instance gets the intent through onNewIntent
        // instead of being recreated.
        startActivityClearTop(context, MainActivity.class);
    }

    public static void startActivityLogin(Context context, boolean infoType) {
        // Here info_type is written as a boolean. tokenForawordActivity passes true only when the
        // caller is MainActivity itself.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("info_type", infoType);
        AppActivityUtil.startActivity(context, intent);
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity also receives info_type as a boolean, always true from this helper.
        intent.putExtra("info_type", true);
        AppActivityUtil.startActivity(context, intent);
    }

    public static void startSplash(Context context) {
        AppActivityUtil.startActivity(context, new Intent(context, SplashActivity.class));
    }

    /**
     * All three strings are passed through unchanged, including nulls. Callers in this class pass
     * an empty webContent when only a URL is shown.
     */
    public static void startActivityWeb(Context context, String barTitle, String webUrl, String webContent) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("bar_title", barTitle);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("web_content", webContent);

        AppActivityUtil.startActivity(context, intent);
    }

    public static void startActivityCitySelect(Context context, Fragment fragment, Integer requestCode) {
        // When fragment is null the context must be an Activity. requestCode is unboxed, so it
        // must not be null.
        startActivityForResult(context, fragment, new Intent(context, CitySelectActivity.class), requestCode);
    }

    public static void startActivityShopCategory(Context context, Long categoryId, String categoryName) {
        Intent intent = new Intent(context, ShopCategoryActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryName);

        AppActivityUtil.startActivity(context, intent);
    }

    public static void startActivityShopRecommend(Context context, Integer infoId) {
        Intent intent = new Intent(context, ShopRecommendActivity.class);
        intent.putExtra("info_id", infoId);

        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Goes through startActivityForResult with no fragment, so context must be an Activity.
     * requestCode is unboxed by intValue() and must be non-null. The result comes back to that
     * Activity's onActivityResult.
     */
    public static void startActivityEdit(Context context, Integer requestCode, Integer infoType, String infoContent, String messageCode, String messageId) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("info_type", infoType);
        intent.putExtra("info_content", infoContent);

        intent.putExtra("message_id", messageId);
        intent.putExtra("message_code", messageCode);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * Same launch rules as startActivityEdit: the context must be an Activity and requestCode must
     * be non-null.
     */
    public static void startActivitySex(Context context, Integer requestCode, String infoContent) {
        Intent intent = new Intent(context, SexActivity.class);
        intent.putExtra("info_content", infoContent);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * Here info_type is an Integer, unlike the boolean used for the login and main screens.
     */
    public static void startActivityPhoneBindCheck(Context context, Integer requestCode, Integer infoType, String infoContent) {
        Intent intent = new Intent(context, PhoneBindCheckActivity.class);
        intent.putExtra("info_type", infoType);
        intent.putExtra("info_content", infoContent);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    public static void startActivityPhoneCheck(Context context, Integer requestCode, Integer infoType) {
        Intent intent = new Intent(context, PhoneCheckActivity.class);
        intent.putExtra("info_type", infoType);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * The user travels as a Serializable under the key "User" inside a Bundle that is merged into
     * the intent's extras.
     */
    public static void startActivityThirdBind(Context context, Integer requestCode, User user) {
        Intent intent = new Intent(context, ThirdBindActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("User", user);
        intent.putExtras(bundle);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * info_content is a boolean for this screen, while other screens receive a String or a double
     * under the same key.
     */
    public static void startActivityTicketDetail(Context context, Integer infoId, Integer categoryId, boolean infoContent) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("info_content", infoContent);

        AppActivityUtil.startActivity(context, intent);
    }

    public static void startActivityCheckYouDeCode(Context context, Integer infoId) {
        Intent intent = new Intent(context, CheckYouDeCodeActivity.class);
        intent.putExtra("info_id", infoId);

        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * This overload hands over the whole Shop under "info". The Integer overload below sends only
     * "info_id", so the detail screen receives one key or the other depending on which overload is
     * called.
     */
    public static void startActivityShopDetail(Context context, Shop shop) {
        Intent intent = new Intent(context, ShopDetailActivity1.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", shop);
        intent.putExtras(bundle);

        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Sends only the shop id and no entity.
     */
    public static void startActivityShopDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, ShopDetailActivity1.class);
        intent.putExtra("info_id", infoId);

        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * The Good is carried under "info_entity" in a Bundle. The Integer overload below sends
     * "info_id" instead.
     */
    public static void startActivityFlashSaleDetail(Context context, Good good) {
        Intent intent = new Intent(context, FlashSaleDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info_entity", good);
        intent.putExtras(bundle);

        AppActivityUtil.startActivity(context, intent);
    }

    public static void startActivityFlashSaleDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, FlashSaleDetailActivity.class);

        Bundle bundle = new Bundle();
        // Only info_id is added here.
        intent.putExtra("info_id", infoId);
        intent.putExtras(bundle);

        AppActivityUtil.startActivity(context, intent);
    }

    public static void startActivityGroupBuyDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, GroupBuyDetailActivity.class);
        intent.putExtra("info_id", infoId);
        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * The entity goes under "info", while the Integer overload above sends only "info_id".
     */
    public static void startActivityGroupBuyDetail(Context context, Good good) {
        Intent intent = new Intent(context, GroupBuyDetailActivity.class);
        intent.putExtra("info", good);
        AppActivityUtil.startActivity(context, intent);
    }

    // info_id is the shop (vendor), product_id the combo good
    public static void startActivityComboActivity(Context context, Integer vendorId, Integer goodId) {
        Intent intent = new Intent(context, ComboActivity.class);
        intent.putExtra("info_id", vendorId);
        intent.putExtra("product_id", goodId);
        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Chooses a detail screen from the entity. A Shop with item type 0 opens the shop page.
     * Otherwise a non-null activity_status selects by ordinal: ALL opens the good detail,
     * FLASH_SALE or DISCOUNT opens the flash-sale page, and any other status opens nothing. A null
     * status opens the good detail. For example, a Shop whose item type is 1 and whose status is
     * null falls through to the good detail page.
     */
    public static void startActivityGoodDatail(Context context, Good good) {
        if (good instanceof Shop) {
            Shop shop = (Shop) good;
            // Shops with any item type other than 0 continue down the same path as plain goods.
            if (shop.getItemType() == 0) {
                startActivityShopDetail(context, shop);
                return;
            }
        }
        if (good.getActivity_status() != null) {
            // The status is used as an index into values(), so a number past the last constant
            // throws ArrayIndexOutOfBoundsException.
            AppParamConst.ACTIVITY_STATUS activity_status = AppParamConst.ACTIVITY_STATUS.values()[good.getActivity_status()];
            switch (activity_status) {
                case ALL:
                    AppActivityUtil.startActivityGoodDatail(context, good.getGood_id(), good);
                    break;
                case FLASH_SALE:
                case DISCOUNT:
                    startActivityFlashSaleDetail(context, good);
                    break;
                default:
                    break;
            }
            // Returning here keeps a good with a set status from also reaching the fallback below.
            return;
        }

        // A good with no activity status always opens the plain good detail.
        AppActivityUtil.startActivityGoodDatail(context, good.getGood_id(), good);
    }

    public static void startActivityAllImage(Context context, ArrayList<ImageEntity2> list) {
        Intent intent = new Intent(context, AllImageActivity.class);
        intent.putExtra("list", list);
        startActivity(context, intent);
    }

    /**
     * Sends both the id and the entity, so the detail screen has the id even when the entity is
     * null.
     */
    public static void startActivityGoodDatail(Context context, Integer goodId, Good good) {
        Intent intent = new Intent(context, GoodDetailActivity1.class);
        intent.putExtra("info_id", goodId);
        intent.putExtra("info_entity", good);
        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Picks a detail screen from the order's status and type and opens it for a result. Nothing
     * opens for a null order, a null id, or a status and type pair with no screen. Example: status
     * PAYED with type TICKET opens OrderPayTicketDetailActivity with the caller's request code.
     * Status UNPAY with type COMSUME opens PayDetailActivity with the code forced to -1.
     */
    public static void startActivityOrderDetail(Context context, Fragment fragment, Integer requestCode, Order order) {
        if (order == null || order.getId() == null) {
            return;
        }

        Intent intent = null;
        // Type and status are both mapped by ordinal, so values outside the enums' ranges throw
        // ArrayIndexOutOfBoundsException.
        AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[order.getType()];
        // A null status is written back into the caller's Order as 2 before the lookup. The
        // mutated order is the one later placed in the intent.
        if(order.getStatus() == null){
            order.setStatus(2);
        }
        AppParamConst.ORDER_STATUS status = AppParamConst.ORDER_STATUS.values()[order.getStatus()];

        switch (status) {
            case PAYING:
                switch (type) {
                    case COMSUME:
                        // A negative request code starts the screen without delivering a result
                        // back to the caller. This only happens for COMSUME orders that are paying
                        // or unpaid.
                        requestCode = -1;
                        intent = new Intent(context, PayDetailActivity.class);
                        break;
                    default:
                        intent = new Intent(context, OrderDetailActivity.class);
                        break;
                }
                break;
            case UNPAY:
                switch (type) {
                    case COMSUME:
                        requestCode = -1;
                        intent = new Intent(context, PayDetailActivity.class);
                        break;
                    default:
                        intent = new Intent(context, OrderDetailActivity.class);
                        break;
                }
                break;
            // For paid orders only COMSUME, TICKET and VIPCARD have a screen. Other types leave
            // the intent null, and nothing opens.
            case PAYED:
                switch (type) {
                    case COMSUME:
                        intent = new Intent(context, PayDetailActivity.class);
                        break;
                    case TICKET:
                        intent = new Intent(context, OrderPayTicketDetailActivity.class);
                        break;
                    case VIPCARD:
                        intent = new Intent(context, OrderPayVipcardDetailActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            // Refunded and canceled orders open a screen only for the COMSUME type.
            case REFUND:
                switch (type) {
                    case COMSUME:
                        intent = new Intent(context, PayDetailActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            case CANCELED:
                switch (type) {
                    case COMSUME:
                        intent = new Intent(context, PayDetailActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            default:
                // For any other status, COMSUME orders open nothing, and every other type opens
                // the general order detail.
                switch (type) {
                    case COMSUME:
                        return;
                    default:
                        intent = new Intent(context, OrderDetailActivity.class);
                        break;
                }
                break;
        }

        // 没有对应的详情页面时不跳转
        if (intent == null) {
            return;
        }
        // Every target reads the order under "info". requestCode is unboxed here, so it must be
        // non-null even when it is later overridden to -1.
        intent.putExtra("info", order);
        startActivityForResult(context, fragment, intent, requestCode.intValue());
    }

    /**
     * Opens the payment detail directly, with none of the status or type checks used by
     * startActivityOrderDetail.
     */
    public static void startActivityPayDetail(Context context, Order order) {
        Intent intent = new Intent(context, PayDetailActivity.class);
        intent.putExtra("info", order);
        startActivity(context, intent);
    }

    public static void startActivityPackAndGroupOrderDetail(Context context, Order order, Integer infoId) {
        Intent intent = new Intent(context, PackAndGroupOrderDetailActivity.class);

        // The order is optional. info_id is always sent, even when null, so the screen can load
        // the order by id.
        if (order != null) {
            intent.putExtra("info", order);
        }
        intent.putExtra("info_id", infoId);

        startActivity(context, intent);
    }

    /**
     * Chooses where to go after a payment from the order type alone, ignoring status. Orders with
     * a null id are ignored.
     */
    public static void startActivityOrderPaymentDetail(Context context, Integer requestCode, Order order) {
        if (order == null || order.getId() == null) {
            return;
        }
        Intent intent = null;

        // Type is mapped by ordinal, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        AppParamConst.ORDER_TYPE type = AppParamConst.ORDER_TYPE.values()[order.getType()];
        switch (type) {
            case COMSUME:
                intent = new Intent(context, ShopPayResultActivity.class);
                break;
            case SPECIAL:
            case PACK:
            case FLASH_SALE:
            case DISCOUNT:
            case SELF_SUPPORT:
                intent = new Intent(context, PackAndGroupOrderDetailActivity.class);
                // These types also get the order id and a boolean info_type of true, on top of the
                // order under "info" added below.
                intent.putExtra("info_id", order.getId());
                intent.putExtra("info_type", true);
                break;
            case TICKET:
                intent = new Intent(context, OrderPayTicketDetailActivity.class);
                break;
            case PLUS:
                // The PLUS type opens no screen. It saves the plus flag, shows a success toast and
                // finishes the caller, which must be an OrderPayActivity or the cast throws
                // ClassCastException. The early return skips the extras and the launch below.
                PropertyPersistanceUtil.savePlus(true);
                ToastUtil.success(context, "购买成功");
                ((OrderPayActivity)context).finish();
                return;
            case VIPCARD:
                intent = new Intent(context, OrderPayVipcardDetailActivity.class);
                break;
            default:
                // Types not listed above fall back to the general order detail.
                intent = new Intent(context, OrderDetailActivity.class);
        }


        intent.putExtra("info", order);

        // Launched with no fragment, so context must be an Activity and requestCode must be
        // non-null.
        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * Launched for a result from the Activity, with the id and product under separate keys.
     */
    public static void startActivityOrderComfirm(Context context, Integer requestCode, Integer infoId, Product product) {
        Intent intent = new Intent(context, OrderComfirmActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("info_entity", product);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * Same pattern as the order confirm screen, but carrying a Good under "info_entity".
     */
    public static void startPackAndGroupPayComfirm(Context context, Integer requestCode, Integer infoId, Good good) {
        Intent intent = new Intent(context, PackAndGroupPayComfirmActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("info_entity", good);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * requestCode is unboxed, and context must be an Activity.
     */
    public static void startGoodStytleDetail(Context context, Integer requestCode, Integer infoId) {
        Intent intent = new Intent(context, GoodStytleDetailActivity.class);
        intent.putExtra("info_id", infoId);

        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    /**
     * category_id is a String here, unlike the Long and Integer category ids sent to other
     * screens.
     */
    public static void startSearchResult(Context context, Integer infoId, String categoryId, boolean isShop) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("isShop", isShop);
        startActivity(context, intent);
    }

    /**
     * sort and goodsType are passed as Integers, and nulls are passed through.
     */
    public static void startSelectProductActivity(Context context, Integer goodsType, Integer sort) {
        Intent intent = new Intent(context, SelectProductActivity.class);
        intent.putExtra("sort", sort);
        intent.putExtra("goodsType", goodsType);
        startActivity(context, intent);
    }

    /**
     * Same extras as startSelectProductActivity plus categoryType, aimed at the tabbed variant.
     */
    public static void startSelectProductTabActivity(Context context, Integer goodsType, Integer sort, Integer categoryType) {
        Intent intent = new Intent(context, SelectProductTabActivity.class);
        intent.putExtra("sort", sort);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("categoryType", categoryType);
        startActivity(context, intent);
    }

    /**
     * requestCode is unboxed when it is passed to the int parameter, so it must be non-null. A
     * non-null fragment receives the result instead of the Activity.
     */
    public static void startActivityOrderPay(Context context, Fragment fragment, Integer requestCode, Integer infoId, String infoImage, Order order) {
        Intent intent = new Intent(context, OrderPayActivity.class);

        intent.putExtra("info_id", infoId);
        intent.putExtra("info_image", infoImage);
        intent.putExtra("info_entity", order);
        AppActivityUtil.startActivityForResult(context, fragment, intent, requestCode);
    }

    public static void startActivityReviews(Context context, Good good) {
        Intent intent = new Intent(context, ReviewsActivity.class);

        intent.putExtra("info_entity", good);

        startActivity(context, intent);
    }

    public static void startActivityPayComfirm(Context context, Integer infoId) {
        Intent intent = new Intent(context, PayComfirmActivity.class);

        intent.putExtra("info_id", infoId);

        startActivity(context, intent);
    }

    /**
     * Same target as the Integer overload, with the Shop added under "data".
     */
    public static void startActivityPayComfirm(Context context, Integer infoId, Shop shop) {
        Intent intent = new Intent(context, PayComfirmActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("data", shop);
        startActivity(context, intent);
    }

    public static void startActivityShopApplyResult(Context context, ShopApply apply) {
        Intent intent = new Intent(context, ShopApplyResultActivity.class);

        intent.putExtra("info_entity", apply);

        startActivity(context, intent);
    }

    /**
     * info_content and info_type are doubles here. This overload starts the pay screen without
     * asking for a result.
     */
    public static void startActivityPay(Context context, Integer infoId, String infoName, String infoImage, double infoContent, double infoType, Order order) {
        Intent intent = new Intent(context, PayActivity.class);

        intent.putExtra("info_id", infoId);
        intent.putExtra("info_name", infoName);
        intent.putExtra("info_image", infoImage);
        intent.putExtra("info_content", infoContent);
        intent.putExtra("info_type", infoType);
        intent.putExtra("info_entity", order);

        startActivity(context, intent);
    }

    public static void startActivityImagePreview(Context context, List<ImageItem> list, int position) {
        //点击图片把所有图片传递到预览页面
        Intent intentPreview = new Intent(context, ImagePreviewActivity.class);
        // The list is cast to ArrayList, so callers must pass an ArrayList or a ClassCastException
        // is thrown. extra_from_items is always true from this helper.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) list);
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        startActivity(context, intentPreview);
    }

    public static void startActivityImageViewPagerPreview(Context context, List<ImageEntity2> list, int position) {
        //点击图片把所有图片传递到预览页面
        Intent intentPreview = new Intent(context, ImageViewPagerPreviewActivity.class);
        // Uses a raw ArrayList cast, so the same ArrayList requirement applies to the ImageEntity2
        // list.
        intentPreview.putExtra("extra_image_items", (ArrayList) list);
        intentPreview.putExtra("selected_image_position", position);
        startActivity(context, intentPreview);
    }

    /**
     * Writes the same extras as the overload above, but returns a result to the fragment or
     * Activity.
     */
    public static void startActivityPay(Context context, Fragment fragment, Integer requestCode, Integer infoId, String infoName, String infoImage, double infoContent, double infoType, Order order) {
        Intent intent = new Intent(context, PayActivity.class);

        intent.putExtra("info_id", infoId);
        intent.putExtra("info_name", infoName);
        intent.putExtra("info_image", infoImage);
        intent.putExtra("info_content", infoContent);
        intent.putExtra("info_type", infoType);
        intent.putExtra("info_entity", order);

        startActivityForResult(context, fragment, intent, requestCode);
    }

    /**
     * The third-party user travels in a Bundle under "ThirdUserEntity", and third_type is added
     * beside it as a plain extra.
     */
    public static void startActivityLoginBingMobile(Context context, ThirdUserEntity entity, Integer thirdType) {
        Intent intent = new Intent(context, LoginBingMobileActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ThirdUserEntity", entity);
        intent.putExtras(bundle);

        intent.putExtra("third_type", thirdType);

        startActivity(context, intent);
    }

    /**
     * info_content carries a double here and city_id a String. The context must be an Activity
     * because no fragment is passed.
     */
    public static void startActivityTicketDiscountList(Context context, Integer requestCode, Integer infoId, String cityId, double infoContent) {
        Intent intent = new Intent(context, TicketDiscountListActivity.class);
        intent.putExtra("info_id", infoId);
        intent.putExtra("info_content", infoContent);
        intent.putExtra("city_id", cityId);
        startActivityForResult(context, null, intent, requestCode.intValue());
    }

    public static void startActivityCommentList(Context context, Integer infoId) {
        Intent intent = new Intent(context, ShopCommentActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    /**
     * The ten values are sent under positional keys param1 to param10, so their meaning depends
     * entirely on argument order matching what the target reads.
     */
    public static void startActivityCommentPublish(Context context, Integer param1, Integer param2, String param3, String param4, Integer param5, String param6, String param7, String param8, Integer param9, Float param10) {
        Intent intent = new Intent(context, CommentPublishActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        intent.putExtra("param3", param3);
        intent.putExtra("param4", param4);
        intent.putExtra("param5", param5);
        intent.putExtra("param6", param6);
        intent.putExtra("param7", param7);
        intent.putExtra("param8", param8);
        intent.putExtra("param9", param9);
        intent.putExtra("param10", param10);
        startActivity(context, intent);
    }

    public static void startActivityCommentFood(Context context, Integer param1, Integer param2, String param3, String param4, Integer param5, String param6, String param7, String param8, Integer param9, Float param10,String vendorName) {
        Intent intent = new Intent(context, CommentFoodActivity.class);
        intent.putExtra("param1", param1);

        // A param2 of 8 is replaced by 10 before sending, and any other value, including null,
        // goes through unchanged. For example, 8 arrives as 10 and 3 arrives as 3. The null check
        // must come first because the comparison unboxes param2.
        if(param2 != null && param2 == 8){
            intent.putExtra("param2", 10);
        } else {
            intent.putExtra("param2", param2);
        }

        intent.putExtra("param3", param3);
        intent.putExtra("param4", param4);
        intent.putExtra("param5", param5);
        intent.putExtra("param6", param6);
        intent.putExtra("param7", param7);
        intent.putExtra("param8", param8);
        intent.putExtra("param9", param9);
        intent.putExtra("param10", param10);
        // vendor_name is the only extra beyond the positional keys, and only the food comment
        // screen gets it.
        intent.putExtra("vendor_name", vendorName);

        startActivity(context, intent);
    }

    public static void startActivityTicketConsumptionDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, TicketConsumptionDetailActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    public static void startActivityVipCardConsumptionDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, VipCardConsumptionDetailActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    /**
     * Sends only the order id. The Order overload further down sends the entity under
     * "info_entity" instead.
     */
    public static void startActivityCSApply(Context context, Integer infoId) {
        Intent intent = new Intent(context, CSApplyActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    public static void startActivityOrderListActivity(Context context, Integer infoId) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    public static void startActivityCSDetail(Context context, Integer infoId) {
        Intent intent = new Intent(context, CSDetailActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    public static void startActivityMapNavBaidu(Context context, Shop shop) {
        // Nothing opens if the context, shop or coordinate is null, or the name is empty after
        // trimming. The address may still be null.
        if (context == null || shop == null || shop.getCoordinate() == null || StringUtils.isTrimEmpty(shop.getName())) {
            return;
        }
        // Latitude and longitude are turned into strings with String.valueOf before they are
        // passed to the map screen.
        startActivityMapNavBaidu(context, String.valueOf(shop.getCoordinate().getLatitude()), String.valueOf(shop.getCoordinate().getLongitude()), shop.getName(), shop.getAddress());
    }

    private static void startActivityMapNavBaidu(Context context, String latitude, String longitude, String building, String address) {
        // getIntent just builds a plain explicit Intent, the same as new Intent(context, cls).
        Intent intent = getIntent(context, MapNavBaiduActivity.class);
        intent.putExtra("location_latitude", latitude);
        intent.putExtra("location_longitude", longitude);
        intent.putExtra("location_building", building);
        intent.putExtra("location_address", address);

        startActivity(context, intent);
    }



    /**
     * The scanner config travels under "zxingConfig". The scan result returns to the Activity's
     * onActivityResult under requestCode.
     */
    public static void startActivityCapture(Context context, int requestCode) {
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//播放扫描声音
        config.setShake(true);//震动
        intent.putExtra("zxingConfig", config);
        startActivityForResult(context, null, intent, requestCode);
    }

    public static void startActivityShopPayResult(Context context) {
        startActivity(context, new Intent(context, ShopPayResultActivity.class));
    }

    public static void startActivitySuperGroupBuy(Context context) {
        startActivity(context, new Intent(context, SuperGroupBuyActivity.class));
    }

    public static void startActivitySummerCampaign(Context context) {
        startActivity(context, new Intent(context, SummerCampaignActivity.class));
    }

    /**
     * Opens TestActivity with no extras.
     */
    public static void startActivityGame(Context context) {
        startActivity(context, new Intent(context, TestActivity.class));
    }

    public static void startActivitySelectDiscount(Context context, Integer infoId) {
        Intent intent = new Intent(context, SelectDiscountActivity.class);
        intent.putExtra("info_id", infoId);
        startActivity(context, intent);
    }

    /**
     * The order travels inside a Bundle under "info_entity".
     */
    public static void startActivityCSApply(Context context, Order order) {
        Intent intent = new Intent(context, CSApplyActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info_entity", order);
        intent.putExtras(bundle);

        startActivity(context, intent);
    }

    /**
     * Uses the same key and Bundle layout as startActivityCSApply(Context, Order), but opens the
     * detail screen.
     */
    public static void startActivityCSApplyDetail(Context context, Order order) {
        Intent intent = new Intent(context, CSApplyDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info_entity", order);
        intent.putExtras(bundle);

        startActivity(context, intent);
    }

    public static void startActivityVideoPlay(Context context, Video video) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("info_entity", video);
        startActivity(context, intent);
    }

    public static void startActivityVideoUpload(Context context, String path) {
        Intent intent = new Intent(context, VideoUploadActivity.class);
        intent.putExtra("path", path);
        startActivity(context, intent);
    }

    /**
     * info_type is a primitive int here, so it can never be null.
     */
    public static void startActivityPersonalCenter(Context context, int infoType, Interaction interaction) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("info_type", infoType);
        intent.putExtra("info_entity", interaction);
        startActivity(context, intent);
    }

    public static void startActivityVideoEvaluate(Context context, Evaluate evaluate) {
        Intent intent = new Intent(context, VideoEvaluateActivity.class);
        intent.putExtra("info_entity", evaluate);
        startActivity(context, intent);
    }

    public static void startActivityJobVendorDetail(Context context, JobVendor vendor) {
        Intent intent = new Intent(context, JobVendorDetailActivity.class);
        intent.putExtra("info_entity", vendor);
        startActivity(context, intent);
    }

    public static void startActivityJobDetail(Context context, Job job) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("info_entity", job);
        startActivity(context, intent);
    }

    /**
     * A forward URL of exactly "plus" (case-sensitive) opens no page. It asks the home fragment to
     * open the plus flow, but only when the fragment is a NewHomeFragment, and otherwise does
     * nothing. Null entities and null or empty URLs are ignored. Any other URL opens the web
     * screen titled with the entity's description.
     */
    public static void startActivityAd(Context context, Fragment fragment, ImageEntity entity) {
        if (entity == null) {
            return;
        }

        if (entity.getForward_url() != null && entity.getForward_url().equals("plus")) {
            if (fragment instanceof NewHomeFragment) {
                ((NewHomeFragment) fragment).requesOpenPlus();
            }
            return;
        }

        // This check runs after the "plus" check, because equals on a null URL would otherwise be
        // skipped safely but isEmpty would not.
        if (entity.getForward_url() == null || entity.getForward_url().isEmpty()) {
            return;
        }

        startActivityWeb(context, entity.getDescription(), entity.getForward_url(), "");
    }

    /**
     * Unlike the overload above, this one reads the entity without a null check, so entity must be
     * non-null. A "plus" URL is opened as an ordinary web page here.
     */
    public static void startActivityAd(Context context, ImageEntity entity) {

        if (entity.getForward_url() == null || entity.getForward_url().isEmpty()) {
            return;
        }

        startActivityWeb(context, entity.getDescription(), entity.getForward_url(), "");

    }

    public static void startActivityVideobDetail(Context context, List<Video> list, Integer param1, Integer param2, Integer param3, Integer param4) {
        Intent intent = new Intent(context, VideoDetailTabActivity.class);

        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so callers must pass a Serializable implementation
        // such as ArrayList, or a ClassCastException is thrown.
        bundle.putSerializable("info_entity", (Serializable) list);

        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        intent.putExtra("param3", param3);
        intent.putExtra("param4", param4);

        // putExtras merges the bundle into the extras already set. Its only key, info_entity,
        // differs from param1 to param4, so nothing is overwritten.
        intent.putExtras(bundle);
        startActivity(context, intent);
    }

    public static void startActivityVideoPreview(Context context, String param1) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);

        intent.putExtra("param1", param1);
        startActivity(context, intent);
    }

    public static void startActivityOldShopRecommendDetail(Context context, ShopRecommend recommend) {
        Intent intent = new Intent(context, OldShopRecommendDetailActivity.class);
        intent.putExtra("info_entity", recommend);
        startActivity(context, intent);
    }

    /**
     * Sets no flags. Starting an activity from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK is rejected by Android, and startActivityDestop is the only helper
     * here that adds that flag.
     */
    public static final void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // The flags are set with setFlags, which replaces any flags the intent already had. That
        // does not matter for this newly built intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Most start helpers in this class funnel through this single call, so any launch-wide change
     * belongs here.
     */
    public static final void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static final void startActivityForResult(Context context, Fragment fragment, Intent intent, int requestCode_MainActivity) {
        // A null fragment means the context must be an Activity, or the cast throws
        // ClassCastException. With a fragment the result is delivered to that fragment's
        // onActivityResult, and support-library fragments accept only request codes that fit in 16
        // bits, plus -1.
        if (fragment == null) {
            ((Activity) context).startActivityForResult(intent, requestCode_MainActivity);
        } else {
            fragment.startActivityForResult(intent, requestCode_MainActivity);
        }
    }

    public static final Intent getIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /**
     * Opens the launcher's home screen, which moves this app to the background without finishing
     * any of its activities. NEW_TASK lets it start from any context.
     */
    public static void startActivityDestop(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        AppActivityUtil.startActivity(context, intent);
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. If no app can handle the parsed
     * Uri, startActivity throws ActivityNotFoundException.
     */
    public static void startWebBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(context, intent);
    }

    /**
     * Expects the fully qualified class name, as returned by Class.getName(). A null context or an
     * empty name returns false.
     */
    public static boolean isActivityForeground(Context context, String activityClass) {
        if (context == null || TextUtils.isEmpty(activityClass)) {
            return false;
        }

        boolean isForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the single most recent task and checks its top activity.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            // Exact string comparison, so for example MainActivity.class.getName() matches only
            // when MainActivity itself is on top, not a subclass of it.
            if (activityClass.equals(taskInfo.get(0).topActivity.getClassName())) {
                isForeground = true;
            }
        }
        return isForeground;
    }
}
