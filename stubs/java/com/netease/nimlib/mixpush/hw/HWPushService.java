// Stand-in for the NetEase IM SDK's Huawei push receiver service.
package com.netease.nimlib.mixpush.hw;

import android.app.Service;

import com.huawei.hms.push.RemoteMessage;

public abstract class HWPushService extends Service {

    /**
     * Called for each message the Huawei push service delivers.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
