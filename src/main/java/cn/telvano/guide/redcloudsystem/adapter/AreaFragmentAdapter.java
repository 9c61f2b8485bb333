package cn.telvano.guide.redcloudsystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.telvano.guide.redcloudsystem.base.BaseFragment;

import java.util.List;

/**
 * Pages of the area picker: the local areas first, then the shared areas. The tab titles follow
 * that order.
 */
public class AreaFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"本地区", "共享地区"};

    private List<BaseFragment> fragments;

    public AreaFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
