/*
 * Shows a titled tab strip over a view pager, with one InformationPagerFragment per hard-coded
 * channel. The first onCreateView inflates the layout, binds the views, sets the title and builds
 * the pages. Later calls return the cached root view after detaching it from its old parent. The
 * channel and page lists are filled in the same order, so page i shows channel i, and the adapter
 * receives both lists.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.ChannelPagerAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.Channel;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.libraries.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InformationFieldFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tab)
    SmartTabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;
    List<BaseFragment> fragments = new ArrayList<>();
    List<Channel> channels = new ArrayList<>();
    ChannelPagerAdapter pagerAdapter;

    private void initTitle() {
        tvTitle.setText("信息圈");
    }


    /**
     * Runs only from the first onCreateView, after ButterKnife has bound vp and tab, since both
     * are used here. Each channel's code field is passed as the "url" argument of its page
     * fragment. The pages are held by the child fragment manager, so they belong to this fragment
     * rather than to the activity.
     */
    @Override
    public void initData() {
        channels.clear();
        channels.add(new Channel(0,"今日推荐","http://news.portal.example/jrtj/"));
        channels.add(new Channel(0,"数字编办","http://news.portal.example/szbb/"));
        channels.add(new Channel(0,"深化改革","http://news.portal.example/2018lhgg/?title=%E6%B7%B1%E5%8C%96%E6%94%B9%E9%9D%A9"));
        channels.add(new Channel(0,"主题教育","http://news.portal.example/bwcx/?title=%E4%B8%BB%E9%A2%98%E6%95%99%E8%82%B2"));
        for(int i=0;i<channels.size();i++) {
            BaseFragment fragment = new InformationPagerFragment();
            Bundle args = new Bundle();
            args.putString("url", channels.get(i).code);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(),fragments,channels);
        vp.setAdapter(pagerAdapter);
        // The tab strip is linked only after the adapter is set, so vp already has its pages at
        // that point.
        tab.setViewPager(vp);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-null rootView means the pages already exist. Running initData again would clear
        // channels but append four more fragments, leaving eight pages for four channels.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_information_field, container, false);
            ButterKnife.bind(this, rootView);
            initTitle();
            initData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Sets a shared static index in ChannelData to 1 on every resume, before the base class
        // runs.
        ChannelData.selectedIndex = 1;
        super.onResume();
    }
}
