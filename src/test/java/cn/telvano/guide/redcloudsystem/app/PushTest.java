/*
 * Covers two push paths: a tapped Umeng notification, and a Huawei push received by the messaging
 * service. A tap goes through the launcher screen while no screen is running, and opens the web
 * page directly once the main screen is up. The Huawei test registers a recording content provider
 * under the launcher's settings authority and checks the badge call that the service makes.
 */
package cn.telvano.guide.redcloudsystem.app;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AppStart;
import cn.telvano.guide.redcloudsystem.service.HWPushMessageService;

import com.huawei.hms.push.RemoteMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class PushTest extends PhoneTest {

    private static final String URL = "https://app.guide.example/notice/12.html";

    @Test
    public void aTappedPushGoesThroughTheLauncherOrOpensOverTheRunningApp() {
        UMessage push = new UMessage();
        push.extra.put("title", "通知公告");
        push.extra.put("url", URL);
        // This is the handler the app registered with the push agent, so the test drives the app's
        // own routing.
        UmengNotificationClickHandler tap = PushAgent.getInstance(Phone.app()).getNotificationClickHandler();

        // With nothing launched yet, the tap starts AppStart and passes the title and url on.
        tap.dealWithCustomAction(Phone.app(), push);
        Intent launch = Phone.nextStarted();
        assertEquals(AppStart.class.getName(), launch.getComponent().getClassName());
        assertEquals("通知公告 " + URL, launch.getStringExtra("title") + " " + launch.getStringExtra("url"));

        // After sign-in, and with the main screen running, the same tap opens the web page on top.
        Phone.signIn("zhangwei");
        Phone.launch(MainActivity.class, null);
        tap.dealWithCustomAction(Phone.app(), push);
        Activity web = Phone.follow(3000);
        assertEquals("通知公告", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        // After the web screen, the next started intent targets MainActivity.
        assertEquals(MainActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
    }

    /** The launcher's badge setting, as the Huawei launcher offers it. */
    public static class Badges extends ContentProvider {
        /**
         * Holds the extras of the last change_badge call; a call with any other method resets it
         * to null. It is static so the test can read it without a provider instance.
         */
        static Bundle last;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Returns null, so the caller gets no result bundle.
            last = "change_badge".equals(method) ? extras : null;
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aHuaweiPushSetsTheLauncherBadgeToItsDataCount() {
        // Registers Badges under the launcher's settings authority so the service's badge call
        // reaches it.
        Robolectric.setupContentProvider(Badges.class, "com.huawei.android.launcher.settings");
        Map<String, String> data = new HashMap<>();
        data.put("title", "通知公告");
        data.put("url", URL);
        // The message carries two data entries, title and url.
        Robolectric.buildService(HWPushMessageService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The badge number 2 equals the count of data entries, and the class is the launcher
        // screen AppStart.
        assertEquals(2, Badges.last.getInt("badgenumber"));
        assertEquals(AppStart.class.getName(), Badges.last.getString("class"));
    }
}
