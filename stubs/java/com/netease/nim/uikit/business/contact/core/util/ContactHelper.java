// Stand-in for the NetEase IM UIKit's contact helpers.
package com.netease.nim.uikit.business.contact.core.util;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ContactHelper {

    /**
     * A person contact whose id is the user's account and whose name is the user's name.
     */
    public static IContact makeContactFromUserInfo(final UserInfo userInfo) {
        return new IContact() {
            @Override
            public String getContactId() {
                return userInfo.getAccount();
            }

            @Override
            public int getContactType() {
                return 1;
            }

            @Override
            public String getDisplayName() {
                return userInfo.getName();
            }
        };
    }
}
