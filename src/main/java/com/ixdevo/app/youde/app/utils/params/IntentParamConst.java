/*
 * Holds shared constants with no logic: String keys for Intent extras, whose values are all
 * distinct, and int request codes, also all distinct and grouped into ranges by feature. Every
 * request code is below 65536. That keeps each one within the lower 16 bits FragmentActivity
 * accepts for startActivityForResult. A new key or code must take a value not used here, or a
 * receiver could not tell the two constants apart.
 */
package com.ixdevo.app.youde.app.utils.params;

/**
 * Activity意图参数
 */
public class IntentParamConst {
    /**
     * Its value is camel case, unlike the snake_case values of every other key here, so readers
     * must use this exact spelling.
     */
    public static final String ACTIVITY_FRAGMENT_INDEX = "ActivityFragmentIndex";
    /**
     * 通用参数
     */
    public static final String MESSAGE_CODE = "message_code";// 消息代码
    public static final String MESSAGE_ID = "message_id";           // 消息ID
    public static final String BAR_TITLE = "bar_title";             // 标题
    public static final String WEB_URL = "web_url";                 // 网址
    public static final String WEB_CONTENT = "web_content";         // 内容
    public static final String STAR_LEVEL = "star_level";
    /**
     * PARAM1 to PARAM10 carry no fixed meaning, with values "param1" to "param10", so sender and
     * receiver must agree on what each one holds.
     */
    public static final String PARAM1 = "param1";                   // 备选参数1
    public static final String PARAM2 = "param2";                   // 备选参数2
    public static final String PARAM3 = "param3";                   // 备选参数3
    public static final String PARAM4 = "param4";                   // 备选参数4
    public static final String PARAM5 = "param5";                   // 备选参数5
    public static final String PARAM6 = "param6";                   // 备选参数6
    public static final String PARAM7 = "param7";                   // 备选参数7
    public static final String PARAM8 = "param8";                   // 备选参数8
    public static final String PARAM9 = "param9";                   // 备选参数9
    public static final String PARAM10 = "param10";                   // 备选参数10

    /**
     * 反馈requestCode
     */
    public static final int REQUEST_FEEDBACK1 = 1001;
    /**
     * The feedback codes are 1001 and 1002; the list-select pair below sits ten higher, at 1011
     * and 1012.
     */
    public static final int REQUEST_FEEDBACK2 = 1002;

    /**
     * 拍照requestCode
     */
    public static final int REQUEST_CAPTURE = 1103;

    /**
     * 完成并跳至主页
     */
    public static final int REQUEST_FINISH_TO_MAINPANE = 1090;
    /**
     * 1090 and 1091 lie between the list codes and the 1101 photo range.
     */
    public static final int REQUEST_FINISH = 1091;

    /**
     * 分类选择requestCode
     */
    public static final int REQUEST_LIST_SELECT1 = 1011;
    public static final int REQUEST_LIST_SELECT2 = 1012;

    /**
     * 聊天requestCode
     */
    public static final int REQUEST_CHAT = 1301;

    /**
     * 支付pay
     */
    public static final int REQUEST_PAY_ALIPAY = 1401;

    /**
     * 选择地址
     */
    public static final int REQUEST_LOCATION_REGION = 1211;
    /**
     * The region codes form one block from 1211 to 1215: region, then province, city, area and
     * address.
     */
    public static final int REQUEST_LOCATION_REGION_PROVINCE = 1212;
    public static final int REQUEST_LOCATION_REGION_CITY = 1213;
    public static final int REQUEST_LOCATION_REGION_AREA = 1214;
    public static final int REQUEST_LOCATION_ADDRESS = 1215;

    /**
     * There are nine generic codes whose last digit matches the suffix, so REQUEST_METHOD3 is
     * 1903.
     */
    public static final int REQUEST_METHOD1 = 1901;
    public static final int REQUEST_METHOD2 = 1902;
    public static final int REQUEST_METHOD3 = 1903;
    public static final int REQUEST_METHOD4 = 1904;
    public static final int REQUEST_METHOD5 = 1905;
    public static final int REQUEST_METHOD6 = 1906;
    public static final int REQUEST_METHOD7 = 1907;
    public static final int REQUEST_METHOD8 = 1908;
    public static final int REQUEST_METHOD9 = 1909;

    /**
     * 2001 is the highest request code in the class, above every feature range.
     */
    public static final int REQUEST_RELOAD = 2001;

    /**
     * 城市ID
     */
    public static final String CITY_ID = "city_id";
    /**
     * 地址
     */
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String LOCATION_BUILDING = "location_building";
    public static final String LOCATION_LATITUDE = "location_latitude";
    public static final String LOCATION_LONGITUDE = "location_longitude";
    /**
     * 地区
     */
    public static final String LOCATION_REGION = "location_region";
    public static final String LOCATION_REGION_TEL = "location_region_tel";//区号
    public static final String LOCATION_REGION_TEL_ID = "location_region_tel_id";
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_CITY = "location_city";
    public static final String LOCATION_AREA = "location_area";
    /**
     * 用户-第三方账号
     */
    public static final String THIRD_OPENID = "third_openid";
    /**
     * The constant name reads NUIONID while the key value is "third_unionid", so code should refer
     * to the constant rather than retyping the key.
     */
    public static final String THIRD_NUIONID = "third_unionid";
    public static final String THIRD_NICKNAME = "third_nickname";
    public static final String THIRD_IMGURL = "third_imgurl";
    public static final String THIRD_SEX = "third_sex";
    public static final String THIRD_COUNTRY = "third_country";
    public static final String THIRD_PROVINCE = "third_province";
    public static final String THIRD_CITY = "third_city";
    public static final String THIRD_TYPE = "third_type";
    /**
     * 拍照图片相关
     */
    public static final int REQUEST_PHOTO_IMAGE = 1101;
    /**
     * 1101 and 1102 sit just below REQUEST_CAPTURE at 1103, declared above. 1111 to 1114 cover
     * view and select in single and multi forms.
     */
    public static final int REQUEST_PHOTO_CUT = 1102;
    public static final int REQUEST_PHOTO_VIEW_SINGLE = 1111;
    public static final int REQUEST_PHOTO_VIEW_MULTI = 1112;
    public static final int REQUEST_PHOTO_SELECT_SINGLE = 1113;
    public static final int REQUEST_PHOTO_SELECT_MULTI = 1114;

    /**
     * 用户信息
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_LOGO = "user_logo";
    public static final String USER_SIGN = "user_sign";
    public static final String USER_CONTENT = "user_content";
    /**
     * 详情信息
     */
    public static final String INFO_ID = "info_id";
    public static final String INFO_NAME = "info_name";
    public static final String INFO_IMAGE = "info_image";
    public static final String INFO_URL = "info_url";
    public static final String INFO_CONTENT = "info_content";
    public static final String INFO_TYPE = "info_type";
    public static final String INFO_ENTITY = "info_entity";
    /**
     * 分享
     */
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_IMAGE = "share_image";
    public static final String SHARE_URL = "share_url";
    /**
     * 分类适配
     */
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_URL = "category_url";
    public static final String CATEGORY_IMAGE = "category_image";
    public static final String CATEGORY_CONTENT = "category_content";
    /**
     * 群信息
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_LOGO = "group_logo";
    public static final String GROUP_SIGN = "group_sign";
    public static final String GROUP_CONTENT = "group_content";
    /**
     * 商品信息
     */
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_IMAGE = "product_image";
    public static final String PRODUCT_STYLE = "product_style";
    public static final String PRODUCT_AMOUNT = "product_amount";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_URL = "product_url";
}
