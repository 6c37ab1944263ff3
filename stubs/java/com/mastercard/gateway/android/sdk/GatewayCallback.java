// Stand-in for the Mastercard payment gateway SDK's result callback.
package com.mastercard.gateway.android.sdk;

/**
 * Receives the outcome of a gateway request on the main thread.
 */
public interface GatewayCallback {

    void onSuccess(GatewayMap response);

    void onError(Throwable throwable);
}
