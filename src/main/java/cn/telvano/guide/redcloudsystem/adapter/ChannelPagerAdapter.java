/*
 * Pages a list of fragments in a ViewPager, taking each page's tab title from the channel at the
 * same position, so the fragment and channel lists must line up index by index. Instantiated pages
 * are recorded by position in fragmentCache. Because getItemPosition returns POSITION_NONE, the
 * pager drops and rebuilds every page whenever the adapter is notified of a change.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;
    private Map<Integer, BaseFragment> fragmentCache = new HashMap<>();
    private List<Channel> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<Channel> channels) {
        super(fm);
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (BaseFragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public BaseFragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A channel without a title yields an empty tab label instead of null.
        return this.channels.get(position).Title == null ? "" : this.channels.get(position).Title;
    }

    /**
     * The empty body means the base class's restoring of saved fragment state is not performed.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragmentCache.put(Integer.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
