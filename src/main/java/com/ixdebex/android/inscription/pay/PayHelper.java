/*
 * Places an order on the server, fetches the signed payment data for that order, and hands it to
 * the Alipay or WeChat SDK, reporting each stage to one OnPayListener. placeOrder posts the
 * product id, and on success startPay posts the order id and pay mode. The reply then goes to
 * startAlipay, which runs the blocking Alipay call off the main thread, or to statWxPay, which
 * sends a PayReq to WeChat. Every payment outcome becomes a Message on mHandler, which is bound to
 * the main looper, so handleMessage calls the listener there. WeChat's result must be fed back
 * through handleWXPayResult, and the success callback reports mPayType, the type from the latest
 * placeOrder call.
 */
package com.ixdebex.android.inscription.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.model.OrderInfo;
import com.ixdebex.android.inscription.model.OrderSignInfo;
import com.ixdebex.android.inscription.ui.observer.ResponseSubscriber;
import com.ixdebex.android.inscription.utils.CommonUtils;
import com.ixdebex.android.inscription.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 支付助手 类
 * 下单后调起支付宝或微信支付，微信支付结果需通过 handleWXPayResult 传入
 */
public class PayHelper implements Handler.Callback {

    private static final String TAG = "PayHelper";
    /**
     * Failure code passed to onPayFailure on cancel, both for a WeChat result of -2 and for Alipay
     * status 6001.
     */
    public static final int CANCEL_CALLBACK = -2;
    /**
     * Alipay failures other than cancel report this minus one, that is 3, as the error code.
     */
    public static final int PAY_FAILED_CALLBACK = 4;

    /**
     * These what values and ALIPAY_SDK_FLAG (2) must stay distinct, because handleMessage switches
     * on them.
     */
    private static final int MSG_PAY_SUCCESS = 0;
    private static final int MSG_PAY_FAILED = 1;

    public enum PayType {aliPay, wxPay}

    private PayType mPayType;
    private OnPayListener mOnPayListener;
    /**
     * Order id from the last successful order reply; null until the first one arrives.
     */
    private String mOrderId = null;
    private final Context mContext;

    /**
     * The context is cast to Activity for the Alipay task, so it must be an Activity whenever
     * Alipay is used.
     */
    public PayHelper(Context context) {
        mContext = context;
        // The handler uses the main looper whatever thread builds this helper, so listener calls
        // from handleMessage run on the main thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    public interface OnPayListener {

        /**
         * 下单回调
         *
         * @param success
         * @param orderId
         */
        void onPlaceOrder(boolean success, String orderId);

        /**
         * 即将打开第三方APP进行微信/支付宝支付
         *
         * @param payMode 支付模式
         */
        void onStartThirdPay(PayType payMode);

        /**
         * 成功回调
         *
         * @param payMode 支付模式
         */
        void onPaySuccess(PayType payMode);

        /**
         * 失败回调
         *
         * @param errCode
         * @param errMsg
         */
        void onPayFailure(int errCode, String errMsg);
    }

    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    /**
     * 下单 并调支付
     *
     * @param productId 商品id
     * @param payType 支付类型，支付宝或微信
     */
    public void placeOrder(String productId, final PayType payType) {
        // Stored before the request for the payment result callbacks; the order response pays
        // with the type asked for in this call.
        mPayType = payType;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phoneType", "Android");
        params.put("productId", productId);
        RequestBody body = CommonUtils.map2RequestBody(params);
        ApiProvider.getInstance()
                .HttpService
                .placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo data) {
                        // The id is kept in mOrderId and passed to startPay, which sends the
                        // second request; the listener hears of the order before payment starts.
                        mOrderId = data.getOrderId();
                        if (mOnPayListener != null)
                            mOnPayListener.onPlaceOrder(true, mOrderId);
                        //开启 支付
                        startPay(mOrderId, payType);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed order ends the chain: no pay request is sent and onPlaceOrder
                        // gets a null id.
                        if (mOnPayListener != null)
                            mOnPayListener.onPlaceOrder(false, null);
                    }
                });
    }

    /**
     * Asks the server for the signed payment data for orderId, sending the pay mode as the enum
     * name, aliPay or wxPay.
     */
    private void startPay(String orderId, PayType payType) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("phoneType", "Android");
        params.put("orderId", orderId);
        params.put("payMode", payType.toString());
        RequestBody body = CommonUtils.map2RequestBody(params);
        ApiProvider.getInstance()
                .HttpService
                .pay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<OrderSignInfo>() {
                    @Override
                    public void onSuccess(OrderSignInfo data) {
                        // Fires before either SDK opens, even when statWxPay then finds WeChat
                        // missing and reports failure.
                        if (mOnPayListener != null)
                            mOnPayListener.onStartThirdPay(payType);
                        try {
                            if (PayType.aliPay == payType) {
                                startAlipay(data.getOrderStr());
                            } else if (PayType.wxPay == payType) {
                                statWxPay(data);
                            }
                        } catch (JSONException e) {
                            // A JSONException on the Alipay path is reported as error code -100
                            // with the exception's message.
                            e.printStackTrace();
                            if (mOnPayListener != null)
                                mOnPayListener.onPayFailure(-100, e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Errors from the sign request pass their code and message straight to the
                        // listener.
                        if (mOnPayListener != null)
                            mOnPayListener.onPayFailure(code, message);
                    }
                });
    }

    private void statWxPay(OrderSignInfo orderSignInfo) {
        // On a missing or old WeChat it calls handleWXPayResult(1); 1 is neither 0 nor -2, so the
        // listener gets onPayFailure(1, "").
        if (!checkWXSupport()) {
            handleWXPayResult(MSG_PAY_FAILED);
            return;
        }
        PayReq payReq = getPayReqInfo(orderSignInfo);
        // checkWXSupport has already registered the api, so this call finds mWXApi set and does
        // nothing.
        checkAPI();
        mWXApi.sendReq(payReq);
    }

    private static final int ALIPAY_SDK_FLAG = 2;

    private final Handler mHandler;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on an IO thread; its result map is then
     * posted to mHandler as ALIPAY_SDK_FLAG for handlerAlipaySdkFlag to read on the main looper.
     */
    private void startAlipay(final String payInfo) throws JSONException {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Map<String, String>>() {
            @Override
            public Map<String, String> doInBackground() {
                PayTask aliPay = new PayTask((Activity) (mContext));
                Map<String, String> result = aliPay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                return result;
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                Message msg = new Message();
                msg.what = ALIPAY_SDK_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * Copies each signature field from the server reply one for one into a WeChat PayReq.
     */
    private PayReq getPayReqInfo(OrderSignInfo orderSignInfo) {
        PayReq payReq = new PayReq();
        payReq.appId = orderSignInfo.getAppid();
        payReq.partnerId = orderSignInfo.getPartnerId();
        payReq.prepayId = orderSignInfo.getPrepay_id();
        payReq.packageValue = orderSignInfo.getPackageX();
        payReq.nonceStr = orderSignInfo.getNoncestr();
        payReq.timeStamp = orderSignInfo.getTimestamp();
        payReq.sign = orderSignInfo.getSign();

        return payReq;
    }

    private IWXAPI mWXApi;

    /**
     * Registers the api if needed, then compares WeChat's reported support level with the minimum
     * below; a level of 0 counts as not installed and any other lower level as outdated, each with
     * its own toast.
     */
    private boolean checkWXSupport() {
        checkAPI();

        // 判断手机是否支持微信支付（最低支持支付的微信 SDK 版本）
        int wxAppSupportAPI = mWXApi.getWXAppSupportAPI();
        if (wxAppSupportAPI >= 570425345) {
            return true;
        } else {
            if (wxAppSupportAPI == 0) {
                ToastUtils.showLong("您还没有安装微信，请安装微信后重试");
            } else {
                ToastUtils.showLong("您的微信版本太低，请升级微信后重试");
            }
            return false;
        }
    }

    /**
     * Creates and registers the WeChat api on first use only; later calls reuse the same instance.
     */
    private void checkAPI() {
        //还未注册，开始注册
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            //将应用的appId注册到微信
            boolean success = mWXApi.registerApp("YOUR_WX_APP_ID");
            LogUtil.i(TAG, "registerApp:" + success);
        }
    }


    /**
     * 获取微信支付结果
     *
     * @param code 0:支付成功，-2:取消支付，其他:失败
     */
    public void handleWXPayResult(int code) {
        // 根据响应码发送不同的消息
        if (code == 0) {
            mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
        } else {
            // Any nonzero code becomes arg1 of the failure message and reaches onPayFailure
            // unchanged; for example -2 arrives as CANCEL_CALLBACK.
            Message message = Message.obtain(mHandler, MSG_PAY_FAILED, code, 0);
            message.obj = code;
            if (CANCEL_CALLBACK == code) {
                message.arg1 = CANCEL_CALLBACK;
            }
            message.sendToTarget();
        }

    }

    /**
     * Wraps the Alipay result map in PayResult and turns its resultStatus into a success or
     * failure message.
     */
    private void handlerAlipaySdkFlag(Map<String, String> msg) {
        PayResult payResult = new PayResult(msg);
        // 支付宝返回此次支付结果及加签
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
        } else {
            // Status 6001 maps to CANCEL_CALLBACK (-2); any other status except 9000, including a
            // missing one, maps to 3.
            Message message = Message.obtain(mHandler, MSG_PAY_FAILED, PAY_FAILED_CALLBACK, 0);

            if (TextUtils.equals(resultStatus, "6001")) {
                message.arg1 = CANCEL_CALLBACK;
            } else {
                message.arg1 = PAY_FAILED_CALLBACK - 1;
            }

            message.sendToTarget();
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Success reports mPayType and failure reports msg.arg1 with an empty message; the Alipay
        // flag is turned into a second message, so an Alipay result passes through here twice.
        switch (msg.what) {
            case MSG_PAY_SUCCESS:
                if (mOnPayListener != null)
                    mOnPayListener.onPaySuccess(mPayType);
                break;
            case MSG_PAY_FAILED:
                if (mOnPayListener != null)
                    mOnPayListener.onPayFailure(msg.arg1, "");
                break;
            case ALIPAY_SDK_FLAG:
                handlerAlipaySdkFlag((Map<String, String>) msg.obj);
                break;
            default:
                break;
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
