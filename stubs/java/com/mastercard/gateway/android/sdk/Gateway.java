// Stand-in for the Mastercard payment gateway SDK's client: no gateway is reachable from here, so every session update is declined.
package com.mastercard.gateway.android.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Client of the payment gateway for one merchant in one region. This build has no gateway to talk
 * to: {@link #updateSession} declines on the main thread, as the real client answers there.
 */
public class Gateway {

    public enum Region {
        EUROPE
    }

    private Region region;
    private String merchantId;

    public Gateway setRegion(Region region) {
        this.region = region;
        return this;
    }

    public Gateway setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    /**
     * Would send the card details in {@code request} to the session {@code sessionId}; here the
     * callback gets an error naming the session, merchant and region that were declined.
     */
    public void updateSession(String sessionId, String apiVersion, String gatewayUrl, GatewayMap request,
                              GatewayCallback callback) {
        final Throwable declined = new IllegalStateException(String.format(
                "session %s (merchant %s, region %s, api %s, %s) declined: no payment gateway available",
                sessionId, merchantId, region, apiVersion, gatewayUrl));
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(declined));
    }
}
