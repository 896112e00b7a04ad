/*
 * Shows dialogs from an Activity. showSuccessMessage displays a text whose confirm action closes
 * the dialog, optionally sets RESULT_OK with the given intent, and finishes the activity.
 * showPhoneCall passes CALL_PHONE to b_2 and subscribes to its result. Only in the branch guarded
 * by the result's b field does it show a dialog whose confirm action dials through
 * PhoneUtils.call. Each call builds its own dialog, and the singleton holds no other state.
 */
package com.ixdevo.app.youde.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b_2;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.mvp.ui.view.dialog.MessageDialog;

import io.reactivex.functions.Consumer;

public class MessageUtil {
    private static MessageUtil singleton;

    private MessageUtil() {
    }

    public static class MessageUtilInstance {
        private static final MessageUtil INSTANCE = new MessageUtil();
    }

    public static MessageUtil getInstance() {
        return MessageUtil.MessageUtilInstance.INSTANCE;
    }

    public void showSuccessMessage(final Activity context, final Intent intent, String message) {
        final MessageDialog dialog = new MessageDialog(context);
        TextView titleText = (TextView) dialog.getTitleText();
        TextView positiveButton = (TextView) dialog.getPositiveButton();
        titleText.setText(message);
        // setResult runs before finish so the result reaches the calling activity. A null intent
        // finishes without setting any result here.
        dialog.setOnPositiveListener(v -> {
                    dialog.dismiss();
                    if (intent != null) {
                        context.setResult(Activity.RESULT_OK, intent);
                    }
                    context.finish();
                }
        );
        dialog.show();
    }

    public void showPhoneCall(final Activity context, final String phone) {
        // A null activity or a blank number returns before b_2 is created, so no permission flow
        // starts.
        if (context == null || StringUtils.isTrimEmpty(phone)) {
            return;
        }
        // The activity's local class name tags every log line of this flow.
        final String TAG = context.getLocalClassName();
        new b_2(context)
                .b("android.permission.CALL_PHONE")
                .subscribe(new Consumer<a_2>() {
                    @Override
                    public void accept(a_2 permission) throws Exception {
                        // The result picks one of three branches: the dialog, a log line only when
                        // c is set, or otherwise a toast asking the user to enable the permission
                        // in settings plus a log line.
                        if (permission.b) {
                            // permission is granted
                            Log.d(TAG, permission.a + " is granted.");
                            final MessageDialog dialog = new MessageDialog(context);
                            TextView titleText = (TextView) dialog.getTitleText();
                            TextView positiveButton = (TextView) dialog.getPositiveButton();
                            // The dialog shows the number exactly as passed, while the dialed
                            // string has its parentheses removed.
                            titleText.setText(phone);
                            positiveButton.setText("呼叫");
                            dialog.setNegative("取消");
                            dialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Parentheses are stripped before dialing, so "(0755)1234567"
                                    // dials "07551234567".
                                    PhoneUtils.call(context, phone.replace("(", "").replace(")", "").replace("(-", ""));
                                }
                            });
                            dialog.show();
                        } else if (permission.c) {
                            // Denied permission without ask never again
                            Log.d(TAG, permission.a + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            ToastUtil.warning(context, "请在设置中打开优得拨打电话权限");
                            Log.d(TAG, permission.a + " is denied.");
                        }
                    }
                });

    }
}
