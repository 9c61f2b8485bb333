// Stand-in for the NetEase IM UIKit's display-name lookup.
package com.netease.nim.uikit.business.uinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class UserInfoHelper {

    /**
     * No user or team names are known without the IM server, so the id itself is the title.
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        return id;
    }
}
