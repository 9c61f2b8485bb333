/*
 * Receives Huawei push messages through the IM SDK's HWPushService and sets the app's launcher
 * badge to the number of entries in each message's data map.
 */
package cn.telvano.guide.redcloudsystem.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.mixpush.hw.HWPushService;

public class HWPushMessageService extends HWPushService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void updateBadge(int badgenumber) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", "cn.telvano.guide.redcloudsystem");
            extra.putString("class", "cn.telvano.guide.redcloudsystem.activity.AppStart");
            extra.putInt("badgenumber", badgenumber);
            // The Huawei launcher badge provider takes the package, the launcher activity class
            // and the count; any exception is caught and only printed.
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        int size = remoteMessage.getDataOfMap().size();
        updateBadge(size);
    }
}
