/*
 * Starts WeChat and Alipay payments for a subclass and turns the Alipay answer into one
 * onPayResult call. payWechat parses the prepay JSON into a PayReq and sends it through the WeChat
 * SDK; nothing in this class receives the WeChat result. payV2 runs the Alipay call on a new
 * thread and posts the result map to mPayHandler on the main looper, which reads resultStatus and
 * calls onPayResult. onPayResult uses mInfo, so the subclass sets mInfo before a payment starts.
 */
package com.ixdevo.app.youde.mvp.ui.activity.base;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.ixdevo.app.youde.app.utils.AppActivityUtil;
import com.ixdevo.app.youde.app.utils.AppParamConst;
import com.ixdevo.app.youde.app.utils.ToastUtil;
import com.ixdevo.app.youde.app.utils.params.IntentParamConst;
import com.ixdevo.app.youde.mvp.model.entity.Order;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import me.jessyan.art.mvp.b_2;

/**
 * Base of the pay screens: payWechat / payV2 hand the prepay answer (payInfo, code 103) to the
 * WeChat or Alipay SDK. A paid result marks the screen's order paid and opens the page after
 * payment for REQUEST_FINISH (1091); any other result only shows a toast and the screen stays.
 */
public abstract class BaseImmersionBarPayActivity<P extends b_2> extends BaseImmersionBarActivity<P> {

    /**
     * 预支付信息, set by the subclass from the prepay answer before it starts a payment.
     */
    protected Order payInfo;

    /**
     * 订单, the screen's order, set by the subclass from its intent.
     */
    protected Order mInfo;

    /**
     * The what code of the only message mPayHandler accepts; messages with any other what are
     * dropped.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 微信支付. prepay_info is the JSON of the WeChat pay request (appid, partnerid, prepayid,
     * package, noncestr, timestamp, sign).
     */
    protected void payWechat(String prepayInfo) {
        // Null, empty or whitespace-only prepay info stops here with an error toast before the SDK
        // is touched.
        if (StringUtils.isTrimEmpty(prepayInfo)) {
            ToastUtil.error(this, "支付信息有误");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppParamConst.WX_ID);
        // Without the WeChat app installed, nothing is sent and only a warning is shown.
        if (!api.isWXAppInstalled()) {
            ToastUtil.warning(this, "请先安装微信");
            return;
        }
        try {
            JSONObject json = new JSONObject(prepayInfo);
            PayReq req = new PayReq();
            // Missing keys become empty strings, except appid, which falls back to
            // AppParamConst.WX_ID, and package, which falls back to "Sign=WXPay".
            req.appId = json.optString("appid", AppParamConst.WX_ID);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            // The app is registered under the request's own appId just before sending, so the id
            // from the prepay JSON is the one used.
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (JSONException e) {
            ToastUtil.error(this, "支付信息有误");
        }
    }

    /**
     * 支付宝支付. The order string is the order's prepay_info. The SDK call blocks, so it runs on
     * its own thread and its answer comes back on the main thread.
     */
    protected void payV2(Order order) {
        // A null order or a blank prepay_info ends with an error toast, and no thread is started.
        if (order == null || StringUtils.isTrimEmpty(order.getPrepay_info())) {
            ToastUtil.error(this, "支付信息有误");
            return;
        }
        // Read once on the calling thread; the worker thread uses this value.
        final String orderInfo = order.getPrepay_info();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BaseImmersionBarPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as obj with what SDK_PAY_FLAG, and sendToTarget queues it
                // on the main looper.
                mPayHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread no matter which thread
     * posted the message.
     */
    private Handler mPayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            // A result that arrives after the screen has started finishing is dropped, so a
            // closing screen gets no toast and no navigation.
            if (msg.what != SDK_PAY_FLAG || isFinishing()) {
                return;
            }
            Map<String, String> result = (Map<String, String>) msg.obj;
            // resultStatus 9000 means paid, 6001 cancelled by the user; anything else failed.
            String status = result == null ? null : result.get("resultStatus");
            // Example: {resultStatus=6001} gives paid=false with status "6001" and the cancel
            // toast; a null map gives status null and the failure toast.
            onPayResult("9000".equals(status), status);
        }
    };

    /**
     * 支付结果. Paid opens the page after payment (startActivityOrderPaymentDetail), whose
     * RESULT_OK comes back to the subclass's onActivityResult.
     */
    protected void onPayResult(boolean paid, String status) {
        if (paid) {
            // The order is marked paid locally with the PAYED ordinal before the next page opens,
            // so that page receives the updated mInfo.
            mInfo.setStatus(AppParamConst.ORDER_STATUS.PAYED.ordinal());
            AppActivityUtil.startActivityOrderPaymentDetail(this, IntentParamConst.REQUEST_FINISH, mInfo);
        } else if ("6001".equals(status)) {
            ToastUtil.warning(this, "支付已取消");
        } else {
            ToastUtil.error(this, "支付失败");
        }
    }
}
