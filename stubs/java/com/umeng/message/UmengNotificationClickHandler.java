// Stand-in for the Umeng push SDK's notification click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /**
     * Called for a tapped notification whose message asks for a custom action.
     */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
