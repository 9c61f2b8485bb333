// Stand-in for the NetEase IM UIKit's avatar view.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * Avatars come from the IM server's profiles, which are not available, so every load leaves the
 * view empty.
 */
public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        setImageDrawable(null);
    }

    public void loadTeamIconByTeam(Team team) {
        setImageDrawable(null);
    }

    public void loadSuperTeamIconByTeam(SuperTeam team) {
        setImageDrawable(null);
    }
}
