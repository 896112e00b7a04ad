/*
 * Display helpers used across screens. The static methods and the lazily created singleton from
 * getInstance read shared values only through PropertyPersistanceUtil (city id, SMS token, the
 * stored latitude and longitude as text); UIUtil itself holds no state. All the date helpers go
 * through format, which turns epoch-millisecond text into the given pattern and passes any other
 * text through. The distance helpers go through distance and formatDistance. The after-sales
 * helpers split a two-digit status into CS_STAGE and CS_RESULT. Two-part coloured text is built as
 * one SpannableString, with one span per part.
 */
package com.ixdevo.app.youde.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.Coordinate;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text and view helpers shared by the screens: dates, distances, code-to-text tables, coloured
 * spans, the bottom bar of the main screen.
 */
public class UIUtil {

    /**
     * Labels of the five bottom bar buttons of the main screen, in tab order.
     */
    public static final String[] MAIN_BOTTOM_CONTENT = new String[]{"首页", "优选", "视频", "招聘", "我的"};
    /**
     * Icons (selected/normal selectors) of the five bottom bar buttons, in tab order.
     */
    public static final int[] MAIN_BOTTOM_ICON = new int[]{
            R.drawable.selector_main_tab_home,
            R.drawable.selector_main_tab_product,
            R.drawable.selector_main_tab_video,
            R.drawable.selector_main_tab_job,
            R.drawable.selector_main_tab_me};

    /**
     * Multiplying the central angle from distance by this radius gives metres; every distance here
     * is in metres until formatDistance converts it.
     */
    private static final double EARTH_RADIUS = 6378137.0;// 米

    private UIUtil() {
    }

    /**
     * Holder class: UIUtilInstance is initialised only on the first getInstance call, so the
     * instance is created lazily without any locking.
     */
    private static class UIUtilInstance {
        private static final UIUtil INSTANCE = new UIUtil();
    }

    public static UIUtil getInstance() {
        return UIUtilInstance.INSTANCE;
    }

    /**
     * 当前城市 id（用户选择或定位所得，默认 "224"）
     */
    public String getCityId() {
        // Read from PropertyPersistanceUtil on every call, so a city changed elsewhere shows up at
        // once.
        return PropertyPersistanceUtil.getCityId();
    }

    /**
     * 短信验证使用的 token
     */
    public String getSMSToken() {
        return PropertyPersistanceUtil.getSmsToken();
    }

    /**
     * Fills the bottom bar: each button gets its label and its icon above the label. The icon and
     * the text colour follow the button's selected state.
     */
    public void addTab(Activity activity, Button[] buttons, String[] contents, int[] icons) {
        // A ColorStateList matches its states in order and the empty set matches anything, so the
        // selected state must come first or every button would get the normal colour.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        int[] colors = new int[]{ContextCompat.getColor(activity, R.color.colorPrimary),
                ContextCompat.getColor(activity, R.color.tab_bottom_normal)};
        ColorStateList textColor = new ColorStateList(states, colors);
        // buttons drives the loop: when contents or icons are shorter, the remaining buttons just
        // get no text or no icon, and null buttons are skipped.
        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            if (button == null) continue;
            if (contents != null && i < contents.length) {
                button.setText(contents[i]);
            }
            if (icons != null && i < icons.length) {
                Drawable drawable = ContextCompat.getDrawable(activity, icons[i]);
                // Passing null for left, right and bottom puts the icon above the label; intrinsic
                // bounds means the drawable's own size is used.
                button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            button.setTextColor(textColor);
        }
    }

    /**
     * 中划线（原价）
     */
    public static void setTextViewStrikeThru(TextView textView) {
        if (textView == null) return;
        // OR-ing into the current flags keeps those already set and adds strike-through and
        // anti-aliasing.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Values shorter than
     * 11 characters are returned as they are, null as "".
     */
    public static String getEncryPhone(String phone) {
        if (phone == null) return "";
        if (phone.length() < 11) return phone;
        // substring(7) keeps everything from the eighth character on, so a longer value such as
        // "13812345678901" gives "138****5678901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---------------------------------------------------------------- dates

    private String format(String time, String pattern) {
        // Blank text and the literal text "null" give "" before any parsing is tried.
        if (time == null || time.trim().length() == 0 || "null".equals(time)) return "";
        try {
            // A new SimpleDateFormat is made on each call, so no instance is shared between
            // threads; the class keeps mutable state while formatting. The device's default time
            // zone applies.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        } catch (NumberFormatException e) {
            // Already formatted text is shown as it is.
            return time;
        }
    }

    /**
     * Epoch milliseconds (as text) to "yyyy-MM-dd".
     */
    public String getDateStr(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Epoch milliseconds (as text) to "yyyy-MM-dd HH:mm:ss".
     */
    public String getDateTimeStr(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Epoch milliseconds (as text) to "yyyy-MM-dd HH:mm".
     */
    public String getDateTimeMinStr(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Epoch milliseconds (as text) to "HH:mm".
     */
    public String getDateHHMMStr(String time) {
        return format(time, "HH:mm");
    }

    /**
     * Epoch milliseconds (as text) to "MM-dd".
     */
    public String getDateMDStr(String time) {
        return format(time, "MM-dd");
    }

    // ---------------------------------------------------------------- distances

    /**
     * Straight-line distance in metres between two points.
     */
    public double getDis(LatLng end, LatLng start) {
        // A missing point gives 0.0, which getDistance shows as "0m".
        if (end == null || start == null) return 0.0;
        // start is passed as the first point, but the formula is symmetric, so swapping end and
        // start gives the same result.
        return distance(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    /**
     * Distance between two points as text, e.g. "2.3km" or "456m".
     */
    public String getDistance(LatLng end, LatLng start) {
        return formatDistance(getDis(end, start));
    }

    /**
     * Distance from the stored location to the given point as text, "" while no location is
     * stored or the point is unknown.
     */
    public static String getDistance(Double latitude, Double longitude) {
        Double meters = distanceFromHere(latitude, longitude);
        return meters == null ? "" : formatDistance(meters);
    }

    /**
     * Distance from the stored location to the coordinate as text, "" when either is unknown.
     */
    public static String setDisText(Coordinate coordinate) {
        if (coordinate == null) return "";
        return getDistance(coordinate.getLatitude(), coordinate.getLongitude());
    }

    /**
     * Shows "[business area] | distance", or whichever of the two is known.
     */
    public void setLocText(TextView textView, Coordinate coordinate, String businessArea) {
        if (textView == null) return;
        String dis = setDisText(coordinate);
        boolean hasArea = businessArea != null && businessArea.trim().length() > 0;
        if (hasArea && dis.length() > 0) {
            textView.setText("[" + businessArea + "]" + " | " + dis);
        } else if (hasArea) {
            textView.setText("[" + businessArea + "]");
        } else {
            textView.setText(dis);
        }
    }

    private static Double distanceFromHere(Double latitude, Double longitude) {
        // Null when the target is unknown, no location is stored, or the stored text isn't a
        // number; callers turn null into "".
        if (latitude == null || longitude == null) return null;
        String lat = PropertyPersistanceUtil.getLocLat();
        String lon = PropertyPersistanceUtil.getLocLon();
        if (lat == null || lon == null) return null;
        try {
            return distance(Double.parseDouble(lat), Double.parseDouble(lon), latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Haversine formula on a sphere: a and b are the latitude and longitude differences in radians
     * and s is the central angle. Two points on one meridian 0.01 degrees of latitude apart give s
     * of about 0.00017453, times EARTH_RADIUS about 1113 m, which formatDistance shows as "1.1km".
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * Above 1 km one decimal in km ("2.3km"), otherwise whole metres ("456m").
     */
    private static String formatDistance(double meters) {
        // The test is strictly greater than 1000, so exactly 1000 m shows "1000m" while 1000.4 m
        // shows "1.0km"; the metre branch truncates, so 456.9 m shows "456m".
        if (meters > 1000) {
            return String.format(Locale.CHINA, "%.1f", meters / 1000) + "km";
        }
        return (int) meters + "m";
    }

    // ---------------------------------------------------------------- coloured text

    /**
     * first + second, each part in its own colour.
     */
    public void setSpannableStringByColor(TextView textView, String first, String second, int firstColor, int secondColor) {
        if (textView == null) return;
        String one = first == null ? "" : first;
        String two = second == null ? "" : second;
        SpannableString span = new SpannableString(one + two);
        // The first span covers [0, one.length()) and the second covers the rest; a null part
        // becomes "", giving an empty span that colours nothing.
        span.setSpan(new ForegroundColorSpan(firstColor), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(secondColor), one.length(), one.length() + two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * first + second in their own colours and text sizes (sp).
     */
    public void setSpannableStringByStyle(TextView textView, String first, String second, int firstColor, int secondColor, int firstSize, int secondSize) {
        if (textView == null) return;
        String one = first == null ? "" : first;
        String two = second == null ? "" : second;
        SpannableString span = new SpannableString(one + two);
        span.setSpan(new ForegroundColorSpan(firstColor), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // true makes the sizes sp, so they follow the user's font scale setting.
        span.setSpan(new AbsoluteSizeSpan(firstSize, true), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(secondColor), one.length(), one.length() + two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(secondSize, true), one.length(), one.length() + two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Label in grey, value in orange.
     */
    public void setSpannableStringByColorOrange(TextView textView, String first, String second) {
        if (textView == null) return;
        // Colours are looked up from the TextView's own context, so the caller doesn't have to
        // pass one in.
        Context context = textView.getContext();
        setSpannableStringByColor(textView, first, second,
                ContextCompat.getColor(context, R.color.text_gray1), ContextCompat.getColor(context, R.color.font_orange));
    }

    /**
     * Label in grey, value in black.
     */
    public void setSpannableStringByColorBlack(TextView textView, String first, String second) {
        if (textView == null) return;
        Context context = textView.getContext();
        setSpannableStringByColor(textView, first, second,
                ContextCompat.getColor(context, R.color.text_gray1), ContextCompat.getColor(context, R.color.text_black));
    }

    // ---------------------------------------------------------------- code tables

    /**
     * AppParamConst.BILL_TYPE ordinal to its name on the bill.
     */
    public String getBillTypeStr(Integer type) {
        if (type == null) return "";
        switch (type) {
            case 1:
                return "会员卡";
            case 2:
                return "代金券";
            case 3:
                return "消费金额";
            case 4:
                return "不参与优惠金额";
            case 5:
                return "折扣";
            default:
                return "";
        }
    }

    /**
     * AppParamConst.PAY_TYPE ordinal to the payment method.
     */
    public String getPayTypeStr(Integer payType) {
        if (payType == null) return "";
        switch (payType) {
            case 1:
                return "支付宝";
            case 2:
                return "微信";
            case 3:
                return "银联";
            // Any other code, 0 included, reads as 未支付 (unpaid), so here an unknown code gives a
            // real label, not "".
            default:
                return "未支付";
        }
    }

    /**
     * Where a refund goes back to, by AppParamConst.PAY_TYPE ordinal.
     */
    public String getCsPayTypeStr(Integer payType) {
        // A null or unknown type still gives the generic original-route text, so a refund line is
        // never empty.
        if (payType == null) return "原路退回";
        switch (payType) {
            case 1:
                return "原路退回（支付宝）";
            case 2:
                return "原路退回（微信）";
            case 3:
                return "原路退回（银联）";
            default:
                return "原路退回";
        }
    }

    /**
     * 0 男, 1 女 (the two rows of the sex screen).
     */
    public String getSexStr(Integer sex) {
        // Null and any code other than 0 or 1 show 未设置 (not set).
        if (sex == null) return "未设置";
        switch (sex) {
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "未设置";
        }
    }

    /**
     * AppParamConst.ORDER_STATUS ordinal to its text.
     */
    public String getOrderStatusStr(Integer status) {
        if (status == null) return "";
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "已付款";
            case 3:
                return "已取消";
            case 4:
                return "付款中";
            case 5:
                return "退款";
            case 6:
                return "待使用";
            default:
                return "";
        }
    }

    /**
     * AppParamConst.EDICATION_STATUS ordinal to the required schooling.
     */
    public String getEdictation(Integer education) {
        // Null and unknown codes both mean 不限 (no requirement), as in getExperinece below.
        if (education == null) return "不限";
        switch (education) {
            case 1:
                return "高中及以下";
            case 2:
                return "大专";
            case 3:
                return "本科及以上";
            default:
                return "不限";
        }
    }

    /**
     * AppParamConst.EXPERINECE_STATUS ordinal to the required experience.
     */
    public String getExperinece(Integer experience) {
        if (experience == null) return "不限";
        switch (experience) {
            case 1:
                return "1年以下";
            case 2:
                return "1-3年";
            case 3:
                return "3-5年";
            case 4:
                return "5年以上";
            default:
                return "不限";
        }
    }

    // After-sales steps: the tens digit is the stage, the last digit the outcome (0 done,
    // 1 failed, 2 in progress, 3 waiting), e.g. 41 = refund booking failed.
    private static final String[] CS_STAGE = new String[]{"", "提交申请", "商家审核", "优得平台", "退款入账"};
    private static final String[] CS_RESULT = new String[]{"审核成功", "审核失败", "审核中", "等待审核"};

    /**
     * Integer division takes the tens digit: 41 / 10 = 4, so CS_STAGE[4]. stage > 0 rules out
     * index 0, so a single-digit status has no stage text, and 50 or more gives "".
     */
    private String csStage(Integer status) {
        if (status == null) return "";
        int stage = status / 10;
        return stage > 0 && stage < CS_STAGE.length ? CS_STAGE[stage] : "";
    }

    private String csResult(Integer status) {
        if (status == null) return "";
        // % 10 takes the last digit; digits 4 to 9, and the negative remainder Java gives for a
        // negative status, fall outside CS_RESULT and give "".
        int result = status % 10;
        return result >= 0 && result < CS_RESULT.length ? CS_RESULT[result] : "";
    }

    /**
     * Title of an after-sales step, e.g. 30 gives "优得平台审核成功".
     */
    public String getCsStepStr(Integer status) {
        // The two halves are looked up independently: 25 has stage 商家审核 but no result for digit 5,
        // so it gives just "商家审核", and 7 gives "".
        return csStage(status) + csResult(status);
    }

    /**
     * Description of an after-sales step, e.g. 42 gives "您的退款入账正在审核中".
     */
    public String getCsStepStr1(Integer status) {
        if (status == null) return "";
        String stage = csStage(status);
        // Switches on the last digit itself instead of using csResult, so the wording differs from
        // the title; an out-of-range stage leaves "您的" followed directly by the outcome, so 2
        // gives "您的正在审核中".
        switch (status % 10) {
            case 0:
                return "您的" + stage + "已审核成功";
            case 1:
                return "您的" + stage + "审核失败";
            case 2:
                return "您的" + stage + "正在审核中";
            case 3:
                return "您的" + stage + "正在等待审核";
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- web

    /**
     * Releases a web view when its screen goes away: stops loading, detaches and destroys it.
     */
    public void clearWebViewResource(WebView webView) {
        if (webView == null) return;
        // Loading is stopped and the view is detached from its parent before destroy runs; webView
        // must not be used after this returns.
        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
