/*
 * Lists users found by a query as item_userquery rows with the name, a masked mobile number and
 * the organisation. Empty values show as "--". Each bind tags the row with its UserQueryInfo. The
 * adapter's onClick passes that tag to the optional UserQueryClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.UserQueryInfo;

import java.util.ArrayList;

public class UserQueryAdapter extends RecyclerView.Adapter<UserQueryAdapter.UserQueryViewHolder> implements View.OnClickListener {

    private UserQueryClickListener clickListener;
    public ArrayList<UserQueryInfo> users = new ArrayList<>();
    public UserQueryAdapter(Context context, ArrayList<UserQueryInfo> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(UserQueryViewHolder holder, int position) {
        UserQueryInfo userQueryInfo = users.get(position);

        // Joining with "" turns a null username into the text "null" instead of passing null to
        // setText.
        holder.name.setText(userQueryInfo.username + "");

        // The mobile number keeps characters 0 to 2 and everything from index 7 on, with four
        // asterisks in place of indices 3 to 6, so 12345678901 shows as 123****8901. A null or
        // empty number shows "--".
        holder.phone.setText("手机：" +  (TextUtils.isEmpty(userQueryInfo.mobile)? "--": ((userQueryInfo.mobile.substring(0, 3) + "****" + userQueryInfo.mobile.substring(7)))));
        // The organisation falls back to "--" in the same way when it is null or empty.
        holder.orgName.setText("单位：" +  (TextUtils.isEmpty(userQueryInfo.orgName)? "--": userQueryInfo.orgName));
        // Set on every bind so clicks on recycled rows report the user now shown.
        holder.itemView.setTag(userQueryInfo);
    }

    @Override
    public UserQueryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_userquery, viewGroup, false);
        itemView.setOnClickListener(this);
        return new UserQueryViewHolder(itemView);
    }

    public void setClickListener(UserQueryClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return users == null? 0 : users.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (UserQueryInfo) v.getTag());
        }
    }

    public interface UserQueryClickListener {
        void onItemClick(View v, UserQueryInfo userQueryInfo);
    }


    public static class UserQueryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView phone;
        public TextView orgName;

        public UserQueryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            phone = itemView.findViewById(R.id.tvPhone);
            orgName =itemView.findViewById(R.id.tvOrgName);
        }
    }
}
