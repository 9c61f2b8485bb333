// Stand-in for the KF5 customer-service SDK's start call; there is no KF5 service here.
package com.kf5.sdk.system.init;

import android.content.Context;

public class KF5SDKInitializer {

    /**
     * Nothing to set up: no KF5 service can be reached.
     */
    public static void init(Context context) {
    }
}
