// Stand-in for Square's point-of-sale SDK entry point.
package com.squareup.sdk.pos;

import android.content.Context;

/**
 * Creates the client that hands charges to the Square Point of Sale app.
 */
public final class PosSdk {

    private PosSdk() {
    }

    public static PosClient createClient(Context context, String applicationId) {
        return new PosClient(context.getApplicationContext(), applicationId);
    }
}
