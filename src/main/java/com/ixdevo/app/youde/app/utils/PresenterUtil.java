/*
 * Interprets a list response: success returns true and leaves the Message untouched. Any failure
 * returns false after routing the response through the Message.
 */
package com.ixdevo.app.youde.app.utils;

import com.ixdevo.app.youde.mvp.model.entity.base.BaseListJson;

import me.jessyan.art.mvp.Message;

public class PresenterUtil {
    private static PresenterUtil singleton;

    private PresenterUtil() {
    }

    public static class PresenterUtilInstance {
        private static final PresenterUtil INSTANCE = new PresenterUtil();
    }

    public static PresenterUtil getInstance() {
        return PresenterUtil.PresenterUtilInstance.INSTANCE;
    }


    /***
     * check is success
     */
    public boolean checkSuccess(BaseListJson object, Message message) {
        if (object.isSuccess()) {
            return true;
        } else {
            // Codes 800 and 801 are handled alike: both set a to 800 before e() is called, so
            // later code sees one value for either. Every other code shows the response's msg
            // text.
            switch (object.getCode()) {
                case 800:
                case 801:
                    message.a = 800;
                    message.e();
                    break;
                default:
                    message.d().showMessage(object.getMsg());
                    break;
            }
            return false;
        }

    }
}
