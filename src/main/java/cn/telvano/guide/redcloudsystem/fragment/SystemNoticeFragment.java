/*
 * Lists system notices in a RecyclerView and remembers which ones have been opened. onCreateView
 * binds the views, creates the notice list, lets initViews set up the list and click handling, and
 * fills the list through initData. It then marks as read each position whose index is stored as a
 * key in ConfigStore, and attaches a fresh adapter built over the list and the read map. Clicking
 * an item stores its position in ConfigStore and opens the detail page, so the read mark shows the
 * next time the view is created.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.SysNoticeAdapter;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.SysNotice;
import cn.telvano.guide.redcloudsystem.callback.OnItemClickListener;
import cn.telvano.guide.redcloudsystem.callback.OnItemLongClickListener;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.util.ListDividerDecoration;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SystemNoticeFragment extends BaseFragment implements OnItemClickListener,OnItemLongClickListener{
    @Bind(R.id.recy_notice)
    RecyclerView mRecyNotice;
    @Bind(R.id.img_back_to_owner)
    ImageView mImgBack;
    @Bind(R.id.txt_toolbar_notice)
    TextView mTxtToolBarNotice;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.empty_notice)
    EmptyLayout emptyLayout;

    /**
     * Created in onCreateView before initViews, so both adapters are built over this one list
     * instance.
     */
    private ArrayList<SysNotice> notices;
    private SysNoticeAdapter adapter;

    /**
     * Read marks keyed by list position; only positions found in ConfigStore get an entry, always
     * true, and a missing key means unread.
     */
    Map<Integer,Boolean> readStatus = new HashMap<Integer, Boolean>();
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = mInflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, rootView);
        notices = new ArrayList<SysNotice>();
        initViews();
        initData();
        initToolbar();
        // notices whose position was stored on click count as read
        for (int i = 0; i < notices.size(); i++) {
            // The key is the index as a string, for example position 2 looks up "2"; only the
            // key's presence is tested, not the stored value.
            if (ConfigStore.getInstance(getContext()).loadProperties().containsKey("" + i)) {
                readStatus.put(i,true);
            }
        }
        // This adapter is built after readStatus is filled and replaces the one set in initViews
        // as the list's adapter.
        adapter = new SysNoticeAdapter(getActivity(), notices, readStatus);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRecyNotice.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void initData() {
        // Four fixed notices are appended in order, so they occupy positions 0 to 3 and the
        // read-mark loop checks keys "0" to "3".
        SysNotice notice = new SysNotice("这是系统通知1", "这是发件人1", "2012-02-04", "一场大雨，敲开八月浅秋的门窗，却依旧热气沸腾，好在今早雨滂沱，而不是微风细雨，空气里也略带一丝凉意。看着今天这场雨，让我想到前天，恰巧也是大雨如注了一阵子，和一顾客，无意间聊及这小镇上的天气，他开心地说:“其实挺好的，这到处不是水灾，就是旱灾，而我们这里雨水还是很适中的。”");
        SysNotice notice1 = new SysNotice("这是系统通知2", "这是发件人2", "2013-01-15", "如约而来的秋在这清凉的季节里将经历了炎热一夏的心思，轻轻梳理.安静中享受秋高气爽，惯看云卷云舒。---题记");
        SysNotice notice2 = new SysNotice("这是系统通知3", "这是发件人3", "2015-07-31", "真正的爱情，也许不能牵手，但是已经牵手的人，就应该好好珍惜拥有。今生的爱人，是前世修来的缘。亲爱的爱人，一生愿意和你踏过所有浓情的秋光，赏尽尘世迤逦山水。");
        SysNotice notice3 = new SysNotice("这是系统通知4", "这是发件人4", "2016-09-05", "今生，有一个人，可以和你执子之手，与子偕老，就满足了，人是有感情的动物，不是说婚姻围城里，就不可以有爱情，一个聪明睿智的人，知道爱和家，都是一种责任，有些美好，只能放在心底，好好珍藏。");
        notices.add(notice);
        notices.add(notice1);
        notices.add(notice2);
        notices.add(notice3);
    }

    private void initToolbar(){
        if (null != toolbar)
            toolbar.setTitle("");
        if (null != mTxtToolBarNotice) {
            mTxtToolBarNotice.setText(R.string.sys_notice);
        }
        mActivity.setSupportActionBar(toolbar);
    }

    private void initViews() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mRecyNotice.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyNotice.setLayoutManager(manager);
        // Adds a horizontal divider between rows in the background colour.
        mRecyNotice.addItemDecoration(new ListDividerDecoration(getActivity(), ListDividerDecoration.HORIZONTAL_DIVIDER, 50, getResources().getColor(R.color.background_color)));
        adapter = new SysNoticeAdapter(getActivity(), notices, readStatus);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mRecyNotice.setAdapter(adapter);

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty layout retries only when the network is available, showing the
                // loading state and calling reloadData; otherwise it switches to the network error
                // state and message.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    reloadData();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

    /**
     * The mark is tied to the position, not to a notice, so it applies to whatever notice sits at
     * that index when the list is next built.
     */
    @Override
    public void onItemClick(View v, int pos) {
        // remember the clicked notice as read
        ConfigStore.getInstance(getContext()).setProperty("" + pos, "1");
        PageNavigator.openAssistantPage(getActivity(), AssistantPage.SYSTEM_DETAIL);

    }


    @Override
    public void reloadData() {

    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }
}
