/*
 * Gathers app-wide values under fixed keys. These cover login identity and token, location,
 * counters, upgrade info, search history and flags. Each setter passes the application object from
 * ApplicationContextHolder, a key and a value to c_2.a. Each getter passes the same key to c_2.a
 * for strings or c_2.b for ints and returns the result. saveUserInfoWithToken and saveLoginUser
 * spread one User over many single-key setters. init fills defaults only for keys whose value is
 * blank or out of range. Search history is packed into one separator-joined string and split back
 * into a list on read.
 */
package com.ixdevo.app.youde.app.utils;

import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.app.ApplicationContextHolder;
import com.ixdevo.app.youde.mvp.model.entity.User;
import com.ixdevo.app.youde.mvp.model.entity.common.TokenEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.art.c.c_2;

public class PropertyPersistanceUtil {

    /**
     * getIsLogined treats a non-blank value under APP_TOKEN as logged in, so the token key alone
     * decides login state.
     */
    protected static final String U_ID = "u_id";
    protected static final String APP_TOKEN = "app_token";

    protected static final String LOC_CITY = "loc_city";
    protected static final String RELATE_CITY = "relate_city";
    protected static final String CHANGE_CITY = "change_city";
    protected static final String CITY_ID = "city_id";
    protected static final String IS_LOCATION = "is_location";
    protected static final String IS_PAY = "is_pay";
    protected static final String LOC_ADDRESS = "loc_address";
    protected static final String LOC_PROVINCE = "loc_province";
    protected static final String LOC_LON = "loc_lon";
    protected static final String LOC_LAT = "loc_lat";
    protected static final String LOC_POI = "loc_poi";

    protected static final String LOGINUSER_NAME = "login_name";
    protected static final String LOGINUSER_PHONE = "login_phone";
    protected static final String LOGINUSER_PASSWORD = "login_password";
    protected static final String LOGINUSER_AVATAR = "login_avatar";

    protected static final String PAGE_SIZE = "page_size";
    protected static final String APP_GUIDED = "app_guided";
    protected static final String APP_VERSION = "app_version";
    protected static final String UPGRADE_FORCE = "upgradeforce";
    protected static final String UPGRADE_DES = "versiondescription";
    protected static final String APP_IS_FRIST_LOC = "app_is_frist_loc";
    protected static final String APP_APK = "app_apk";
    protected static final String SMS_TOKEN = "sms_token";
    /**
     * Getters look values up by these key strings, not by the constant names, so editing a string
     * changes which entry every getter reads.
     */
    protected static final String IMAGE_PRE = "host";
    protected static final String URL_PRE = "doc_base";
    protected static final String IS_PLUS = "is_plus";
    protected static final String PLUS_END_TIME = "plus_end_time";

    /**
     * A null user writes nothing. The token is written first, through the TokenEntity overload, so
     * a user without a token leaves an empty token rather than the previous one.
     */
    public static void  saveUserInfoWithToken(User user){
        if(null==user){
            return;
        }

        saveAppToken(user.getToken());
        saveLoginUser(user);
   }

    /**
     * Never touches APP_TOKEN, so it can refresh profile fields without changing what getIsLogined
     * reports.
     */
    public static void  saveLoginUser(User user){
        if(null == user){
            return;
        }
        // Concatenating with an empty string turns the id into text, e.g. 42 becomes "42".
        saveUid(""+user.getUser_id());
        saveLoginName(user.getName());
        saveLoginPhone(user.getPhone_number());
        saveLoginAvatar(user.getImage_head());
        // savePlus writes 1 only for a non-null true; null and false both become 0.
        savePlus(user.getIs_plus());

        // A missing newbie flag is written as 0. The counters, points and end time below are
        // skipped when null, so they keep whatever was written before.
        if(user.getIm_newbie()!=null){
            saveImNewbie(user.getIm_newbie());
        }else{
            saveImNewbie(0);
        }


        if(user.getCoupon_count()!=null){
            saveInfoTicketNumber(user.getCoupon_count());
        }
        if(user.getVip_card_count()!=null){
            saveInfoVipcardNumber(user.getVip_card_count());
        }


        if(user.getPoint()!=null){
            // Points go through NumberUtil.getNumberZero and are written as a string; init later
            // writes "0" if this text is blank.
            saveInfoPoint(NumberUtil.getNumberZero(user.getPoint()));
        }

        if(user.getPlus_end_time()!=null){
            savePlusEndTime(user.getPlus_end_time());
        }
    }


    /**
     * A null entity writes an empty token, which makes getIsLogined return false; otherwise the
     * entity's id becomes the token.
     */
    public static void saveAppToken(TokenEntity token){
        if(null==token){
            saveAppToken("");
        }else{
            saveAppToken(token.getId());
        }
    }






    /**
     * Writes defaults only where a value is blank or below range, so it can run on every start
     * without overwriting saved data. The location flag is reset to 0 every time. Example: a page
     * size read as 0 becomes 10, while 20 stays 20.
     */
    public static void init(){
        if(getPageSize() < 1){
            savePageSize(10);
        }
        // Any blank or whitespace-only image prefix is replaced by a built-in default host.
        if(StringUtils.isTrimEmpty(getImagePre())){
            saveImagePre("http://images.shop.example/");
        }

        // A null or whitespace-only name or phone is rewritten as the empty string, so later reads
        // see "" rather than spaces.
        if(StringUtils.isTrimEmpty(getLoginName())){
            saveLoginName("");
        }

        if(StringUtils.isTrimEmpty(getLoginPhone())){
            saveLoginPhone("");
        }

        // Negative counts are reset to 0; zero and positive values are left as they are.
        if(getInfoTicketNumber()<0){
            saveInfoTicketNumber(0);
        }
        if(getInfoVipcardNumber()<0){
            saveInfoVipcardNumber(0);
        }
        if(StringUtils.isTrimEmpty(getInfoPoint())){
            saveInfoPoint("0");
        }

        //定位搁置
        saveIsLocation(0);
    }

    //优惠券数量
    protected static final String INFO_TICKET_NUMBER = "info_ticket_number";
    public static void saveInfoTicketNumber(int number){
        c_2.a(ApplicationContextHolder.getmApplication(),INFO_TICKET_NUMBER,number);
    }
    /**
     * Read by init, which writes 0 when this returns a negative number.
     */
    public static int getInfoTicketNumber(){
        return c_2.b(ApplicationContextHolder.getmApplication(),INFO_TICKET_NUMBER);
    }


    //新用户标识
    protected static final String IM_NEWBIE = "im_newbie";
    public static void saveImNewbie(int count){
        c_2.a(ApplicationContextHolder.getmApplication(),IM_NEWBIE,count);
    }
    public static int getImNewbie(){
        return c_2.b(ApplicationContextHolder.getmApplication(),IM_NEWBIE);
    }


    //会员卡数量
    protected static final String INFO_VIPCARD_NUMBER = "info_vipcard_number";
    public static void saveInfoVipcardNumber(int number){
        c_2.a(ApplicationContextHolder.getmApplication(),INFO_VIPCARD_NUMBER,number);
    }
    public static int getInfoVipcardNumber(){
        return c_2.b(ApplicationContextHolder.getmApplication(),INFO_VIPCARD_NUMBER);
    }


    //用户积分
    protected static final String INFO_POINT = "info_point";
    public static void saveInfoPoint(String point){
        c_2.a(ApplicationContextHolder.getmApplication(),INFO_POINT,point);
    }
    /**
     * Points are handled as text, not as a number, throughout this class.
     */
    public static String getInfoPoint(){
        return c_2.a(ApplicationContextHolder.getmApplication(),INFO_POINT);
    }


    //商家优惠折扣
    protected static final String SYS_DISCOUNT = "sys_discount";
    public static void saveSysDiscount(String discount){
        c_2.a(ApplicationContextHolder.getmApplication(),SYS_DISCOUNT,discount);
    }
    public static String getSysDiscount(){
        return c_2.a(ApplicationContextHolder.getmApplication(),SYS_DISCOUNT);
    }


    /**
     * 线上参数
     * @param pageSize
     */
    public static void savePageSize(int pageSize){
        c_2.a(ApplicationContextHolder.getmApplication(),PAGE_SIZE,pageSize);
    }
    /**
     * init compares this with 1 and writes 10 when it is lower.
     */
    public static int getPageSize(){
        return c_2.b(ApplicationContextHolder.getmApplication(),PAGE_SIZE);
    }

    /**
     * 文档地址前缀
     * @param urlPre
     */
    public static void saveUrlPre(String urlPre){
        c_2.a(ApplicationContextHolder.getmApplication(),URL_PRE,urlPre);
    }
    public static String getUrlPre(){
        return c_2.a(ApplicationContextHolder.getmApplication(),URL_PRE);
    }

    /**
     * 图片域名及样式
     * @param imagePre
     */
    public static void saveImagePre(String imagePre){
        c_2.a(ApplicationContextHolder.getmApplication(),IMAGE_PRE,imagePre);
    }



    public static String getImagePre(){
        return c_2.a(ApplicationContextHolder.getmApplication(),IMAGE_PRE);
    }

    /**
     * 用户是否是VIP
     * @param isPlus
     */
    public static void savePlus(Boolean isPlus){
        // Null and false share the value 0, so getPlus cannot tell an unknown status from a
        // non-member.
        if(null!=isPlus&&isPlus){
            c_2.a(ApplicationContextHolder.getmApplication(),IS_PLUS,1);
        }else{
            c_2.a(ApplicationContextHolder.getmApplication(),IS_PLUS,0);
        }
    }
    public static Boolean getPlus(){
        // Any value other than 1 gives false, including whatever c_2.b returns for a key never
        // written.
        if(1!=c_2.b(ApplicationContextHolder.getmApplication(),IS_PLUS)){
            return false;
        }
        return true;
    }


    /**
     * 用户会员卡过期时间
     * @param endTime
     */
    public static void savePlusEndTime(String endTime){
        c_2.a(ApplicationContextHolder.getmApplication(),PLUS_END_TIME,endTime);
    }
    public static String getPlusEndTime(){
        return c_2.a(ApplicationContextHolder.getmApplication(),PLUS_END_TIME);
    }






    /**
     * 保存当前位置信息
     * @param lat
     * @param lon
     * @param province
     * @param city
     * @param address
     * @param poi
     */
    public static void saveLocInfo(Double lat, Double lon, String province, String city, String address, String poi){
        // A blank city stops the whole save. The coordinates, province, address and poi from a fix
        // without a city therefore never replace the earlier ones.
        if(StringUtils.isTrimEmpty(city)){
            return;
        }

        // Removes every 市 character, e.g. 杭州市 becomes 杭州. saveLocCity strips it again, which has
        // no further effect.
        city = city.replace("市","");

        // Null coordinates are passed on as null rather than as the text "null"; 30.25 is written
        // as "30.25".
        saveLocLat(null == lat ? null : String.valueOf(lat));
        saveLocLon(null == lon ? null : String.valueOf(lon));
        saveLocProvince(province);

        saveLocCity(city);

        saveLocAddress(address);
        saveLocPoi(poi);
    }

    /**
     * Passes the name to saveRelateCity unchanged.
     */
    public static void seveRelateCitySelecting(String cityName){
        saveRelateCity(cityName);
    }

    public static void saveRelateCity(String cityName){
        c_2.a(ApplicationContextHolder.getmApplication(),RELATE_CITY,cityName);
    }
    public static String getRelateCity(){
        return c_2.a(ApplicationContextHolder.getmApplication(),RELATE_CITY);
    }


    public static void saveChangeCity(String changeCity){
        c_2.a(ApplicationContextHolder.getmApplication(),CHANGE_CITY,changeCity);
    }
    public static String getChangeCity(){
        return c_2.a(ApplicationContextHolder.getmApplication(),CHANGE_CITY);
    }



    public static void saveCityId(String cityName){
        c_2.a(ApplicationContextHolder.getmApplication(),CITY_ID,cityName);
    }
    public static String getCityId(){
        String cityId = c_2.a(ApplicationContextHolder.getmApplication(),CITY_ID);
        // Null, empty and the literal text "null" all fall back to "224"; any other text is
        // returned as written.
        if(cityId==null||cityId.isEmpty()||cityId.equals("null")){
            return "224";
        }
        return cityId;
    }

    //搜索记录
    protected static final String SEARCH_HISTORY = "search_history";
    /**
     * Marks the end of each history entry. A search term that contains this text would come back
     * split into several entries.
     */
    private static final String HISTORY_SPLIT = "ybo&!uyd&!e2a8p9p";
    /**
     * Blank terms are ignored and repeats are appended again. Entries are kept oldest first, each
     * followed by the separator. With 8 entries a new term simply makes 9. With 9, the first entry
     * is removed before appending, so the count stays at 9.
     */
    public static void saveSearchHistory(String newSearchItem){

        if(StringUtils.isTrimEmpty(newSearchItem)){
            return;
        }

        String searchItem = getSearchHistory();

        if (!StringUtils.isTrimEmpty(searchItem)) {
            // split drops the trailing empty piece left by the final separator, so the array
            // length equals the number of entries.
            String[] historyWords = searchItem.split(HISTORY_SPLIT);
            if (historyWords.length>8) {
                searchItem = searchItem.replace(historyWords[0]+HISTORY_SPLIT, "");
                searchItem += (newSearchItem + HISTORY_SPLIT);
            } else {
                searchItem += (newSearchItem + HISTORY_SPLIT);
            }
        }else{
            searchItem = newSearchItem+HISTORY_SPLIT;
        }
        c_2.a(ApplicationContextHolder.getmApplication(),SEARCH_HISTORY,searchItem);
    }
    private static String getSearchHistory(){
        return c_2.a(ApplicationContextHolder.getmApplication(),SEARCH_HISTORY);
    }
    /**
     * Returns a new ArrayList when nothing is saved. Otherwise it returns Arrays.asList, which is
     * fixed-size, so callers cannot add or remove items; order is oldest first.
     */
    public static List getSearchHistoryList(){
        String searchItem = c_2.a(ApplicationContextHolder.getmApplication(),SEARCH_HISTORY);
        if(StringUtils.isTrimEmpty(searchItem)){
            return new ArrayList();
        }
        return Arrays.asList(searchItem.split(HISTORY_SPLIT));
    }





    /**
     * 定位是否成功
     * @param isLocation
     */
    public static void saveIsLocation(int isLocation){
        c_2.a(ApplicationContextHolder.getmApplication(),IS_LOCATION,isLocation);
    }
    public static int getIsLocation(){
        return c_2.b(ApplicationContextHolder.getmApplication(),IS_LOCATION);
    }


    /**
     * 是否第一次支付成功
     * 大于0代表第一次支付成功
     * @param isPay
     */
    public static void saveIsPay(int isPay){
        c_2.a(ApplicationContextHolder.getmApplication(),IS_PAY,isPay);
    }
    public static int getIsPay(){
        return c_2.b(ApplicationContextHolder.getmApplication(),IS_PAY);
    }


    /**
     * Writes 1 under APP_GUIDED.
     */
    public static void setIsAppGuided(){
        setAppGuided(1);
    }
    /**
     * True while the value under APP_GUIDED is below 1, and false once setIsAppGuided has written
     * 1.
     */
    public static boolean getIsAppGuided(){
        return (getAppGuided()<1);
    }

    /**
     * 是否显示过引导页
     * 大于0代表引导过，
     * @param guided
     */
    public static void setAppGuided(int guided){
        c_2.a(ApplicationContextHolder.getmApplication(),APP_GUIDED,guided);
    }
    public static int getAppGuided(){
        return c_2.b(ApplicationContextHolder.getmApplication(),APP_GUIDED);
    }


    public static void setAppIsFristLoc(int isFristLoc){
        c_2.a(ApplicationContextHolder.getmApplication(),APP_IS_FRIST_LOC,isFristLoc);
    }
    public static int getAppIsFristLoc(){
        return c_2.b(ApplicationContextHolder.getmApplication(),APP_IS_FRIST_LOC);
    }



    //app private info
    public static void saveAppVersion(String appVersion){
        c_2.a(ApplicationContextHolder.getmApplication(),APP_VERSION,appVersion);
    }
    public static String getAppVersion(){
        return c_2.a(ApplicationContextHolder.getmApplication(),APP_VERSION);
    }



    /**
     * The upgrade flag and description are kept as raw strings; nothing in this class interprets
     * them.
     */
    public static void saveUpgradeForce(String upgradeforce){
        c_2.a(ApplicationContextHolder.getmApplication(),UPGRADE_FORCE,upgradeforce);
    }
    public static String getUpgradeForce(){
        return c_2.a(ApplicationContextHolder.getmApplication(),UPGRADE_FORCE);
    }
    public static void saveUpgradeDes(String des){
        c_2.a(ApplicationContextHolder.getmApplication(),UPGRADE_DES,des);
    }
    public static String getUpgradeDes(){
        return c_2.a(ApplicationContextHolder.getmApplication(),UPGRADE_DES);
    }

    public static void saveAppApk(String appVersion){
        c_2.a(ApplicationContextHolder.getmApplication(),APP_APK,appVersion);
    }
    public static String getAppApk(){
        return c_2.a(ApplicationContextHolder.getmApplication(),APP_APK);
    }

    //app token
    public static void saveAppToken(String token){
        c_2.a(ApplicationContextHolder.getmApplication(),APP_TOKEN,token);
    }
    public static String getAppToken(){
        return c_2.a(ApplicationContextHolder.getmApplication(),APP_TOKEN);
    }

    //用户id
    public static void saveUid(String uid){
        c_2.a(ApplicationContextHolder.getmApplication(),U_ID,uid);
    }
    public static String getUid(){
        return c_2.a(ApplicationContextHolder.getmApplication(),U_ID);
    }
    //sms token
    public static void saveSmsToken(String smsToken){
        c_2.a(ApplicationContextHolder.getmApplication(),SMS_TOKEN,smsToken);
    }
    public static String getSmsToken(){
        return c_2.a(ApplicationContextHolder.getmApplication(),SMS_TOKEN);
    }

    public static void saveLoginName(String loginName){
        c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_NAME,loginName);
    }
    public static String getLoginName(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_NAME);
    }
    public static void saveLoginPhone(String loginPhone){
        c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_PHONE,loginPhone);
    }
    public static String getLoginPhone(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_PHONE);
    }
    public static void saveLoginPassword(String loginPsw){
        c_2.a(ApplicationContextHolder.getmApplication(), LOGINUSER_PASSWORD,loginPsw);
    }
    public static String getLoginPassword(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_PASSWORD);
    }
    public static void saveLoginAvatar(String loginAvatar){
        c_2.a(ApplicationContextHolder.getmApplication(), LOGINUSER_AVATAR, loginAvatar);
    }
    public static String getLoginAvatar(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOGINUSER_AVATAR);
    }
    /**
     * A null or whitespace-only token means logged out; no other key is consulted.
     */
    public static boolean getIsLogined(){
        return !StringUtils.isTrimEmpty(getAppToken());
    }


    public static void saveLocLat(String lat){
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_LAT,lat);
    }
    public static String getLocLat(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_LAT);
    }

    public static void saveLocLon(String lon){
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_LON,lon);
    }
    public static String getLocLon(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_LON);
    }

    public static void saveLocProvince(String province){
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_PROVINCE,province);
    }
    public static String getLocProvince(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_PROVINCE);
    }


    /**
     * Strips 市 only from non-blank text, so null reaches c_2.a unchanged instead of raising a
     * NullPointerException from replace.
     */
    public static void saveLocCity(String city){
        if(!StringUtils.isTrimEmpty(city)){
            city = city.replace("市","");
        }
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_CITY,city);
    }
    public static String getLocCity(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_CITY);
    }

    public static void saveLocAddress(String address){
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_ADDRESS,address);
    }
    public static String getLocAddress(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_ADDRESS);
    }


    public static void saveLocPoi(String locPoi){
        c_2.a(ApplicationContextHolder.getmApplication(),LOC_POI,locPoi);
    }
    public static String getLocPoi(){
        return c_2.a(ApplicationContextHolder.getmApplication(),LOC_POI);
    }

}
