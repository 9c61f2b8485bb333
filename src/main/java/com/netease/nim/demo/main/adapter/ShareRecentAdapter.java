/*
 * Lists recent conversations as rows showing a selection image, a title and an avatar or group
 * icon. getView inflates the row layout on first use and caches its views in a Holder stored in
 * the row's tag. It then fills every field on each call, so recycled rows show the current
 * contact. The list is held by reference, so changes to it appear only after the adapter is
 * notified.
 */
package com.netease.nim.demo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class ShareRecentAdapter extends BaseAdapter {

    private Context context;
    private List<RecentContact> recents;
    public ShareRecentAdapter(Context context, List<RecentContact> recents){
        this.context = context;
        this.recents = recents;
    }

    @Override
    public int getCount() {
        return this.recents.size();
    }

    @Override
    public Object getItem(int position) {
        return recents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it, since ListView attaches the row itself.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.share_rencent_item, parent, false);
            holder = new Holder();
            holder.imgSelect = (ImageView) convertView.findViewById(R.id.imgSelect);
            holder.img_head = (HeadImageView) convertView.findViewById(R.id.img_head);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        RecentContact recent = this.recents.get(position);
        // Visibility is set on every bind because a recycled row may come from any earlier
        // position.
        holder.imgSelect.setVisibility(View.VISIBLE);
        holder.tv_nickname.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        // The buddy avatar is loaded first for every session type, so types that the branches
        // below do not handle keep it. For team and super team sessions, the branch then replaces
        // it with the group icon.
        holder.img_head.loadBuddyAvatar(recent.getContactId());
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            holder.img_head.loadBuddyAvatar(recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            // The team is looked up by the session's contact id, and whatever the provider returns
            // goes straight to the icon loader.
            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
            holder.img_head.loadTeamIconByTeam(team);
        }else if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            SuperTeam team = NimUIKit.getSuperTeamProvider().getTeamById(recent.getContactId());
            holder.img_head.loadSuperTeamIconByTeam(team);
        }

        return convertView;
    }

    /**
     * Caches the row's three views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class Holder
    {
        ImageView imgSelect;
        HeadImageView img_head;
        TextView tv_nickname;
    }

}
