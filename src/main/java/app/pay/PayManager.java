/*
 * Runs an in-app purchase from order creation to server confirmation through one shared
 * PayManager, whose public fields carry state between asynchronous callbacks. pay either creates
 * an order directly or shows a PayDialog for choosing a method. PayCreateTask then routes the
 * returned order to the Alipay SDK, the WeChat SDK or a WeChat H5 page, depending on its
 * payPlatform. Each route stores orderSn, and its result leads to queryPayStatus. That method
 * polls the server with limited retries and, on success, refreshes the wallet into UserCache.
 */
package app.pay;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.belvinex.jiaoyou.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.belvinex.jiaoyou.alipay.PayResult;
import com.belvinex.jiaoyou.dialog.PayDialog;
import com.belvinex.jiaoyou.model.PayMethodModel;
import com.belvinex.jiaoyou.model.PayModel;
import com.belvinex.jiaoyou.model.PayOrderModel;
import com.belvinex.jiaoyou.model.PayQueryModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.net.PayOrderCreateRequest;
import com.belvinex.jiaoyou.net.PayOrderQueryRequest;
import com.belvinex.jiaoyou.net.UsersWalletBalanceRequest;
import com.belvinex.jiaoyou.net.base.ErrorResult;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import event.WechatPayEvent;

import manager.ChatConfig;
import manager.UserCache;
import app.manager.WxApiHolder;

import util.ToastUtil;

import loading.LoadingDialog;

import okhttp3.Call;

/**
 * 描述: 支付
 */
public class PayManager {

    /**
     * The what code of the message that payAlipaySdk posts to payHandler.
     */
    public static final int MSG_ALIPAY_RESULT = 1;
    /**
     * Shared limit: it caps status-query polls through pollCount and wallet refetches through
     * retryCount.
     */
    public static final int MAX_RETRY = 3;

    /**
     * Set by startWxPaySdk and matched against the response's prepayId in onWxPayResponse. It is
     * cleared on the first match, so a duplicate response is ignored.
     */
    public String prepayId;

    /**
     * Activity from the latest createOrder. The Alipay task, the H5 WebView, the intent launch and
     * the loading dialog all use it.
     */
    public Activity activity;

    /**
     * Order number of the payment in progress. It is set when a platform flow starts and reset to
     * empty after success or failure, which also makes recheckWxPayH5 do nothing.
     */
    public String orderSn;

    public String payPlatform;

    /**
     * Status queries sent for the current order. It is incremented in PayQueryTask.request and
     * reset only on success or in onPayFailed, not when a new query round starts.
     */
    public int pollCount = 0;

    /**
     * Wallet refetch attempts after a confirmed payment. It is reset to 0 whenever the fetch ends,
     * whether it succeeded or gave up.
     */
    public int retryCount = 0;

    /**
     * Request type of the latest order, reused for follow-up status queries and retries.
     */
    public int requestType = 0;

    public static PayManager instance;

    /**
     * Created lazily on first call; every caller then shares this one object and its mutable
     * fields.
     */
    public static PayManager getInstance() {
        if (instance == null) instance = new PayManager();
        return instance;
    }

    /**
     * Called back from PayDialog: creates an order for the product using the payCode of the method
     * the user picked.
     */
    public static void startPayWithMethod(Activity activity, int requestType, PayModel model, PayMethodModel method) {
        getInstance().createOrder(activity, model.productId, method.payCode, requestType);
    }

    /**
     * 支付宝支付
     */
    private void payAlipaySdk(PayOrderModel model) {
        // Runs on the worker thread started by runAlipay, because payV2 blocks until the user
        // leaves the Alipay page. The result map is then posted back to the main looper.
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(model.payInfo, true);
        Message msg = new Message();
        msg.what = MSG_ALIPAY_RESULT;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * Bound to the main looper, so the status query and its loading dialog start on the UI thread.
     */
    public final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == MSG_ALIPAY_RESULT) {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Both branches query the server; the SDK status only sets retryOnFail. A
                    // success status keeps polling while the order is still unpaid, while any
                    // other status fails on the first unpaid answer.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getInstance().queryPayStatus(true, getInstance().orderSn, requestType);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        getInstance().queryPayStatus(false, getInstance().orderSn, requestType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 创建订单
     */
    public void createOrder(Activity activity, int productId, String payPlatform, int requestType) {
        // These fields are stored before the request because PayCreateTask and the later callbacks
        // read them from this shared instance.
        this.activity = activity;
        this.requestType = requestType;
        this.payPlatform = payPlatform;
        new PayCreateTask().request(productId, payPlatform, requestType);
    }

    public void pay(Activity activity, PayModel model, int requestType) {
        if (model == null) {
            return;
        }
        try {
            // With the sole-default-pay switch on and exactly one configured method, the chooser
            // is skipped. For example, one config orders straight away, while two configs show
            // PayDialog.
            if (ChatConfig.getInstance().getConfig().getSoleDefaultPay()
                    && model.payConfigs != null
                    && model.payConfigs.size() == 1) {
                getInstance().createOrder(activity, model.productId, model.payConfigs.get(0).payCode, requestType);
            } else {
                // 支付选择弹窗
                PayDialog dialog = new PayDialog(activity, model);
                // model1 is the product and model2 the method chosen in the dialog.
                dialog.setListener((model1, model2) -> PayManager.startPayWithMethod(activity, requestType, model1, model2));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recheckWxPayH5() {
        // Acts only if the last order used the H5 flow and has not yet been settled.
        if ("wxPayH5".equals(payPlatform) && !TextUtils.isEmpty(getInstance().orderSn)) {
            getInstance().queryPayStatus(true, getInstance().orderSn, getInstance().requestType);
        }
    }

    /**
     * 支付状态查询
     */
    public void queryPayStatus(boolean showLoading, String orderSn, int requestType) {
        // The loading dialog is shown for every query, whatever the flag. showLoading only becomes
        // PayQueryTask's retryOnFail.
        LoadingDialog.getInstance().show(activity, R.string.dialog_request_submit);
        new PayQueryTask(showLoading).request(orderSn, requestType);
    }

    public class PayCreateTask extends PayOrderCreateRequest {
        @Override
        public void onPostExecute(PayOrderModel model) {
            if (model != null) {
                // Any other platform code matches no case, so nothing is launched and orderSn is
                // not set.
                switch (model.payPlatform) {
                    case "alipay":
                        runAlipay(model);
                        break;
                    case "wxpay":
                        startWxPaySdk(model);
                        break;
                    case "wxPayH5":
                        startWxPayH5Web(model);
                        break;
                }
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            ToastUtil.showMessage(result.msg);
        }
    }

    public class PayQueryTask extends PayOrderQueryRequest {

        public boolean retryOnFail;

        public PayQueryTask(boolean retryOnFail) {
            this.retryOnFail = retryOnFail;
        }

        @Override
        public void onPostExecute(PayQueryModel model) {
            if (model != null) {
                // Status 1 is treated as paid. Polling is reset and the wallet is fetched, and the
                // loading dialog stays up until WalletBalanceTask finishes.
                if (model.orderStatus == 1) {
                    ToastUtil.showResource(R.string.pay_success);
                    pollCount = 0;
                    new WalletBalanceTask().request();
                    getInstance().orderSn = "";
                } else {
                    if (retryOnFail) {
                        scheduleQueryRetry(retryOnFail);
                    } else {
                        onPayFailed();
                    }
                }
            } else {
                // A null result is always retried up to the poll limit, even when retryOnFail is
                // false.
                scheduleQueryRetry(retryOnFail);
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            if (retryOnFail) {
                scheduleQueryRetry(retryOnFail);
            } else {
                onPayFailed();
            }
        }

        @Override
        public Call request(String orderSn, int requestType) {
            // Counting before the send lets scheduleQueryRetry see every attempt. With MAX_RETRY
            // 3: the first query sets pollCount to 1, retries follow at 1 and 2, and a third
            // unpaid answer (count 3) calls onPayFailed.
            pollCount += 1;
            return super.request(orderSn, requestType);
        }
    }

    public class WalletBalanceTask extends UsersWalletBalanceRequest {
        @Override
        public void onPostExecute(WalletModel model) {
            try {
                if (model != null) {
                    LoadingDialog.getInstance().dismiss();
                    UserCache.getInstance().setWallet(model);
                    // Success dismisses the dialog left open by the status query.
                    retryCount = 0;
                } else {
                    // A null body is refetched at once. With MAX_RETRY 3, at most four requests
                    // are made before the dialog is dismissed without a message.
                    if (retryCount < MAX_RETRY) {
                        retryCount += 1;
                        new WalletBalanceTask().request();
                    } else {
                        LoadingDialog.getInstance().dismiss();
                        retryCount = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoadingDialog.getInstance().dismiss();
                retryCount = 0;
            }
        }

        @Override
        public void onErrorResult(ErrorResult result) {
            // Same retry budget as the null case, but when it runs out the server's message is
            // shown.
            if (retryCount < MAX_RETRY) {
                retryCount += 1;
                new PayManager.WalletBalanceTask().request();
            } else {
                LoadingDialog.getInstance().dismiss();
                retryCount = 0;
                ToastUtil.showMessage(result.msg);
            }
        }
    }

    /**
     * 支付宝原生支付
     */
    public final void runAlipay(PayOrderModel model) {
        try {
            // orderSn is stored before the thread starts, so payHandler can query it when the
            // result arrives.
            getInstance().orderSn = model.orderSn;
            Runnable payRunnable = () -> payAlipaySdk(model);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信原生支付
     */
    public final void startWxPaySdk(PayOrderModel model) {
        try {
            getInstance().orderSn = model.orderSn;
            Gson gson = new Gson();
            // payInfo is a JSON object of string fields, and each key below fills the matching
            // PayReq field. If payInfo is null, info is null and the exception that follows is
            // caught below, so no request is sent.
            Map<String, String> info = gson.fromJson(model.payInfo, new TypeToken<Map<String, String>>() {}.getType());
            PayReq request = new PayReq();
            request.appId = info.get("appid");
            request.partnerId = info.get("partnerid");
            request.prepayId = info.get("prepayid");
            request.packageValue = info.get("package");
            request.nonceStr = info.get("noncestr");
            request.timeStamp = info.get("timestamp");
            request.sign = info.get("sign");
            // Saved so that onWxPayResponse ignores responses for any other order.
            prepayId = request.prepayId;
            // 支付之前先将应用注册到微信
            WxApiHolder.getInstance().registerApp(request.appId);
            WxApiHolder.getInstance().getApi().sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信H5支付
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void startWxPayH5Web(PayOrderModel model) {
        try {
            getInstance().orderSn = model.orderSn;
            Gson gson = new Gson();
            Map<String, String> info = gson.fromJson(model.payInfo, new TypeToken<Map<String, String>>() {}.getType());
            Map<String, String> extraHeaders = new HashMap<>();
            // The referer taken from payInfo is sent as a header with the first page load.
            extraHeaders.put("Referer", info.get("referer"));
            // The WebView is never added to a layout; it only loads the page so that the payment
            // scheme redirect can be caught.
            WebView webView = new WebView(activity);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(info.get("url"), extraHeaders);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (request.getUrl().toString().startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(request.getUrl());
                        activity.startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onWxPayResponse(WechatPayEvent event) {
        try {
            // Ignores a response with no pending prepayId or one that belongs to a different
            // order.
            if (event.response == null || getInstance().prepayId == null || !getInstance().prepayId.equals(event.response.prepayId)) {
                return;
            }
            getInstance().prepayId = null;
            // Only errCode 0 queries the server. -1 and -2 show the same failure toast and leave
            // orderSn set, and any other code does nothing.
            switch (event.response.errCode) {
                case 0:
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    getInstance().queryPayStatus(true, getInstance().orderSn, getInstance().requestType);
                    break;
                case -1:
                    ToastUtil.showResource(R.string.pay_failure);
                    break;
                case -2:
                    ToastUtil.showResource(R.string.pay_failure);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleQueryRetry(boolean retryOnFail) {
        if (pollCount < MAX_RETRY) {
            // Each retry waits 1500 ms, and the query runs only while pollCount is below
            // MAX_RETRY.
            new Handler().postDelayed(() -> queryOrderAsync(retryOnFail), 1500);
        } else {
            onPayFailed();
        }
    }

    private void queryOrderAsync(boolean retryOnFail) {
        // orderSn is read from the shared instance when the delay fires, so a reset or a new order
        // in between changes what is queried.
        new PayQueryTask(retryOnFail).request(getInstance().orderSn, requestType);
    }

    /**
     * Resets polling and clears orderSn, so that recheckWxPayH5 and pending retries no longer
     * target this order.
     */
    public final void onPayFailed() {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showResource(R.string.pay_failure);
        pollCount = 0;
        getInstance().orderSn = "";
    }
}
