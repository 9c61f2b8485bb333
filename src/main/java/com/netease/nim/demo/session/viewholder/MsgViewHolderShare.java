/*
 * Shows a shared-content chat message as a card with a title and subtitle, and opens the shared
 * page in a web view when the card is tapped. The views found in inflateContentView are filled by
 * bindContentView, and the push URL that bindContentView records is what onItemClick later sends.
 */
package com.netease.nim.demo.session.viewholder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.WebViewActivity;

import com.netease.nim.demo.session.extension.ShareAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderShare extends MsgViewHolderBase {
    private TextView tvShareTitle;

    private TextView tvShareSubTitle;

    private ImageView imageView;

    String shareTitle;
    String shareSubTitle;
    String shareImgUrl;
    /**
     * Kept between bind and click, because onItemClick has no access to the attachment itself.
     */
    String SharePushUrl;

    public MsgViewHolderShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.share_item;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView relies on these views being found here first.
        imageView = view.findViewById(R.id.imageView);
        tvShareTitle = view.findViewById(R.id.tvShareTitle);
        tvShareSubTitle = view.findViewById(R.id.tvShareSubTitle);
    }

    @Override
    protected void bindContentView() {
        // With no attachment the holder keeps the field values from its previous bind, or null on
        // a fresh holder.
        if (message.getAttachment() == null)
            return;
        layoutByDirection();
        ShareAttachment attachment = (ShareAttachment) message.getAttachment();
        shareTitle = attachment.getValue().getShareTitle();
        shareSubTitle = attachment.getValue().getShareSubTitle();
        shareImgUrl = attachment.getValue().getShareImgUrl();
        SharePushUrl = attachment.getValue().getSharePushUrl();
        tvShareTitle.setText(shareTitle);
        tvShareSubTitle.setText(shareSubTitle);

    }

    private void layoutByDirection() {
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("title", "详情");
        // The web view gets the push URL stored by the most recent bind, under a fixed title.
        mIntent.putExtra("url", SharePushUrl);
        context.startActivity(mIntent);

    }


}
