/*
 * Shows a swipeable, tabbed page of law channels under a title bar with back, search and
 * more-channels icons. initData parses channel.dat into the shared ChannelData.channels and keeps
 * only channels of item type 3. It builds one LawFragment per kept channel and passes that
 * channel's code as the "code" argument. The fragments and channels lists feed a
 * ChannelPagerAdapter that the tab strip follows. When ChannelActivity returns result code 1, the
 * pager is rebuilt from the shared list and reopened at the channel named by
 * ChannelData.channelName.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.ChannelPagerAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.Channel;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.fragment.LawFragment;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LawsActivity extends BaseActivity {
    @Bind(R.id.iv_search)
    ImageView ivSeach;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tab)
    SmartTabLayout tab;
    @Bind(R.id.iv_more_indicator)
    ImageView ivMore;

    /**
     * Kept in step with channels: the fragment at index i shows the channel at index i, which the
     * adapter and the page listener depend on.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    List<Channel> channels = new ArrayList<>();
    ChannelPagerAdapter pagerAdapter;

    /**
     * Returns the position of the first channel whose Title equals channelName, or 0 when the name
     * is null or empty or nothing matches; e.g. titles [A, B] with name B gives 1, with name C
     * gives 0.
     */
    private int findChannelIndex(String channelName, List<Channel> channels) {
        if (TextUtils.isEmpty(channelName))
            return 0;

        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channelName.equals(channel.Title)) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void initData() {
        // Replaces the shared channel list with a fresh parse of channel.dat; onActivityResult
        // later reuses this list without reading the file again.
        ChannelData.channels = ChannelData.parseChannels(FileUtils.readFile(this, "channel.dat"));

        for (int i = 0; i < ChannelData.channels.size(); i++) {
            if (ChannelData.channels.get(i).getItemType() == 3) {
                channels.add(ChannelData.channels.get(i));
                LawFragment fragment = new LawFragment();
                Bundle bundle = new Bundle();
                bundle.putString("code", ChannelData.channels.get(i).code);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);

        vp.setAdapter(pagerAdapter);
        tab.setViewPager(vp);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs an analytics event named by the selected channel's code, so position must
                // stay a valid index into channels.
                MobclickAgent.onEvent(LawsActivity.this, channels.get(position).code);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("法律法规");
        ivBack.setVisibility(View.VISIBLE);
        ivSeach.setImageResource(R.mipmap.search_bbs);
        ivSeach.setVisibility(View.VISIBLE);
        // The activity itself listens to all three icons; onClick tells them apart by view id.
        ivSeach.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_law_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a rebuild, and the request code is not checked; the lists
        // are cleared and refilled, then a new adapter replaces the old one.
        if (resultCode == 1) {
            fragments.clear();
            channels.clear();
            for (int i = 0; i < ChannelData.channels.size(); i++) {
                if (ChannelData.channels.get(i).getItemType() == 3) {
                    channels.add(ChannelData.channels.get(i));
                    LawFragment fragment = new LawFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", ChannelData.channels.get(i).code);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }

            pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);

            vp.setAdapter(pagerAdapter);
            tab.setViewPager(vp);
            // Jumps without animation to the channel named in ChannelData.channelName, falling
            // back to the first tab.
            int index = findChannelIndex(ChannelData.channelName, channels);
            vp.setCurrentItem(index, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMore:
                MobclickAgent.onEvent(LawsActivity.this, "LawSearch");
                startActivity(new Intent(this, LawSearchActivity.class));
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_more_indicator:
                // Opens ChannelActivity for a result; its result code 1 is what onActivityResult
                // reacts to.
                startActivityForResult(new Intent(this, ChannelActivity.class), 111);
                break;
        }
    }
}
