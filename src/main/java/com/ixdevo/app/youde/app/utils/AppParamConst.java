/*
 * Holds app-wide constants and enums. These include request codes, storage paths for the
 * downloaded update APK, an external download URL and enums for orders, tickets, payments,
 * comments and similar categories. The update service builds its APK path from APK_PATH and
 * APK_NAME.
 */
package com.ixdevo.app.youde.app.utils;

import android.os.Environment;

public class AppParamConst {

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static final int LIST_LIMIT = 10;


    public static final int REFRESH_DELAY = 500;
    public static final int HANDLER_RETRY_DELAY_SECOND = 0;
    public static final int HANDLER_MAX_RETRIES = 0;
    public static final String APK_NAME = "youde";
    /**
     * Read from external storage once, when the class is initialised, so the path stays fixed for
     * the life of the process.
     */
    public static final String CATCH_FILE_PATHA = Environment.getExternalStorageDirectory() + "/youde/";
    /**
     * Ends with a slash; the update service still adds File.separator before APK_NAME and the
     * version.
     */
    public static final String APK_PATH = CATCH_FILE_PATHA + "APK/";
    public static final String WX_ID = "YOUR_WX_APP_ID";
    public static final String VENDER_APP_DOWNLOAD_URL="https://sj.qq.com/myapp/detail.htm?apkName=com.ixdevo.vendor.youde";



    //订单类型
    public static enum ORDER_TYPE {
        /**
         * Enum ordinals follow declaration order from 0, so inserting or reordering constants
         * shifts the ordinal of every later one.
         */
        ALL,
        VIPCARD,
        TICKET,
        COMSUME,
        SPECIAL,
        PACK,
        FLASH_SALE,
        DISCOUNT,
        SELF_SUPPORT,
        PLUS,
        DASH,
        PAY_CODE,
        CONVERSION,
        // Added after the existing ordinals, which the server and the screens already use
        FOOD,
        PASS
    }


    /**
     * A trailing comma after the last constant is legal Java and adds no constant; the same holds
     * in the other enums that end with one.
     */
    public static enum NOTICE_TYPE {
        ALL,
        TICKET,
        NOTICE,

    }


    public static enum REFUND_LIMIT{
        NO_REFUNDS,
        CAN_REFUNDS,
    }

    //商品分类
    public static enum PRODUCT_TYPE {
        ALL,
        VIPCARD,
        TICKET,
        GROUP_BY,
        PACK,
    }

    /*定单状态*/
    public static enum ORDER_STATUS {
        ALL,
        UNPAY,
        PAYED,
        CANCELED,
        PAYING,
        REFUND,
        UNUSE,
    }


    //买单的优惠方式
    public static enum BILL_TYPE {
        ALL,
        VIPCARD,
        TICKET,
        COMSUME,
        NODICOUNT,
        DISCOUNT
    }

    //买单优惠券状态
    public static enum BILL_STATUS {
        ALL,
        UNUSE,
        USEED,
        CANCELED,
        DISABLE,
    }

    public static enum ORDER_FIELD {
        AVATAR,
        NAME,
        SEX, BIRTHDAY, WECHAT_BIND, PHONE, RESET_PASSWORD, MODIFY_PASSWORD
    }


    public static enum ACTIVITY_STATUS {
        ALL,
        FLASH_SALE,
        DISCOUNT

    }


    public static enum TICKET_STATUS {
        UNUSE,
        USEED,
        CANCELED,
        LOSE,
        USEING

    }

    public static enum VIDEO_TYPE {
        MYVIDEO,
        PERSONALCENTER,
        COLLECTION,
        CHOICE,
        DELICIOUS

    }


    public static enum EDICATION_STATUS {
        ALL,
        ONE,
        TWO,
        THREE
    }

    public static enum EXPERINECE_STATUS {
        ALL,
        ONE,
        TWO,
        THREE,
        FOUR
    }

    public static enum PAY_TYPE {
        NO,
        ALIPAY,
        WECHAT,
        UNION
    }

    public static enum PAY_STATUS {
        FAILED,
        SUCCUESS,
        OTHER_REASON,
    }

    public static enum COLLECTION_STATUS {
        UNCOLLECT,
        COLLECT,
    }

    public static enum JOB_TYPE {
        VENDOR,
        JOB
    }

    public static enum ORDER_EVENT_TYPE {
        CANCELED,
        REVIEW,
        PAYED,
        REFUSE,
        UNUSE
    }

    public static enum REFUNT_STATUS {
        NO_APPLE,
        APPLYED,
        APPLY_END,
        REFUSE
    }

    public static enum SHOP_STATUS {
        No,
        NEW,
        STAR_USE,
        END_COOPERATION,
        DEL
    }


    public static enum COLLECTION_TYPE {
        ALL,
        SHOP,
        TICKET,
        GROUP,
        PACK,
        GOOD_STYTLE
    }

    public static enum COMMENT_TYPE {
        ALL,
        NEWEST,
        PICTURE,
        LOWPOINT
    }


    public static enum COMMENT_STAR_STATUS {
        ALL,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE
    }

    public static enum INTERACTION_TYPE {
        FOLLOW,
        FANS
    }


}
