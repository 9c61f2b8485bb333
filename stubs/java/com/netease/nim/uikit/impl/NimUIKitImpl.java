// Stand-in for the NetEase IM UIKit's internal state.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online state needs the IM server's presence events, so it is off here.
 */
public class NimUIKitImpl {

    private static ContactEventListener contactEventListener;
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static boolean enableOnlineState() {
        return false;
    }

    /**
     * Null while online state is off.
     */
    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return null;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }
}
