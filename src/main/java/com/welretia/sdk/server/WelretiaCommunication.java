/*
 * Places an order with the SDK server. newOrder builds a JSON body from the PayParams plus the
 * client, order, channel and device fields, POSTs it on a new background thread, and reports
 * through the INewOrderListener. A 200 reply yields a NewOrderData holding the server's orderId.
 * Any other status yields the server's message, and any exception yields its message. The listener
 * is always called on that worker thread.
 */
package com.welretia.sdk.server;

import com.welretia.sdk.INewOrderListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.utils.operation.Utils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 与SDK服务端的通信
 */
public class WelretiaCommunication {

    private static WelretiaCommunication instance;

    private WelretiaCommunication() {
    }

    public static WelretiaCommunication getInstance() {
        if (instance == null) {
            instance = new WelretiaCommunication();
        }
        return instance;
    }

    /**
     * 在工作线程中向服务端下单，结果交给listener
     */
    public void newOrder(final PayParams payParams, final String clientId, final String orderId, final int channel,
                         final String deviceId, final INewOrderListener listener) {
        // A fresh thread per order keeps network I/O off the caller. Nothing joins it, so newOrder
        // returns before the order completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject()
                            .put("productId", payParams.getProductId())
                            .put("productName", payParams.getProductName())
                            .put("productDesc", payParams.getProductDesc())
                            .put("price", payParams.getPrice())
                            .put("userId", payParams.getUserId())
                            .put("cpOrderId", payParams.getCpOrderId())
                            .put("extension", payParams.getExtension())
                            .put("clientId", clientId)
                            .put("orderId", orderId)
                            .put("channel", channel)
                            .put("deviceId", deviceId);
                    HttpURLConnection connection = (HttpURLConnection) new URL(Utils.SERVER_URL + "/order").openConnection();
                    // Both timeouts are in milliseconds, so a stalled server fails after about
                    // five seconds to connect or to read.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    // setDoOutput has to precede getOutputStream, or the request body cannot be
                    // written.
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String text = Utils.readText(connection.getInputStream());
                        listener.onSuccess(new NewOrderData(new JSONObject(text).getString("orderId")));
                    } else {
                        String text = Utils.readText(connection.getErrorStream());
                        // optString gives an empty string when the error body has no message, so
                        // the listener still receives a value.
                        listener.onFailure(new JSONObject(text).optString("message"));
                    }
                } catch (Exception e) {
                    WelretiaSDK.getInstance().getLogUtil().exception("newOrder", e);
                    listener.onFailure(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }
}
