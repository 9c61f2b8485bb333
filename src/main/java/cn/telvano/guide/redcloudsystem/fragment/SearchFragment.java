/*
 * Hosts the search screen: a search box above two tabs, each a child fragment in a pager that
 * cannot be swiped, the first from RightsSearchFragment and the second from DutySearchFragment.
 * Each text change becomes a QueryTask on a scheduled executor that, after 10 ms, sends a message
 * through the SafeHandler to ResultHandler, whose handleMessage calls dispatchQuery to pass the
 * text and ownOrgId to the child fragments' onResult. Arguments read in onCreate give the starting
 * query, the tab to select and ownOrgId, and onDestroy stops the executor, unbinds the views and
 * resets the shared keyword.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.FragmentListAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.callback.ResultListener;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.libraries.SafeHandler;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.MaterialSearchView;
import cn.telvano.guide.redcloudsystem.widget.UnScrollViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SearchFragment extends BaseFragment implements MaterialSearchView.OnCloseActivityListener, MaterialSearchView.OnVoiceClickListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, MaterialSearchView.OnFocusListener {
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    @Bind(R.id.tab_search_menu)
    RadioGroup tagMenu;
    @Bind(R.id.search_tag)
    LinearLayout searchTag;
    @Bind(R.id.v_line2)
    View vLine2;
    @Bind(R.id.search_pager_fragments)
    UnScrollViewPager viewPager;
    @Bind(R.id.tv_goback)
    ImageView tvGoback;
    private MaterialSearchView.QueryTextListener queryListener;
    private FragmentListAdapter pagerAdapter;
    private String initialQuery;
    private String searchText;
    private SafeHandler handler;
    /**
     * Pool of up to 10 threads for the delayed QueryTasks; it is shut down in onDestroy, and tasks
     * scheduled after that are rejected.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);

    private SearchFragment.ResultHandler resultHandler = new SearchFragment.ResultHandler();

    /**
     * 1 for the first tab and 2 for the second, as set in onCheckedChanged; 0, the default and the
     * value of a missing argument, also selects the first tab.
     */
    private int tabIndex = 0;
    /**
     * Sent with every dispatched query; RightsSearchFragment ignores an empty value and keeps any
     * org id it already has.
     */
    private String ownOrgId = "";

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow()
                .getDecorView().getWindowToken(), 0);
    }

    /**
     * The list order fixes the pager positions: index 0 and 1 are the positions that
     * onCheckedChanged and setupViewPager select.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        RightsSearchFragment rightsFragment = RightsSearchFragment.newInstance(null);

        DutySearchFragment dutyFragment = DutySearchFragment.newInstance(null);

        fragments.add(rightsFragment);
        fragments.add(dutyFragment);
        return fragments;
    }

    /**
     * 设置SearchView
     */
    private void setupSearchView() {
        // Created before the query listener below because that listener schedules tasks that post
        // through this handler.
        handler = new SafeHandler(resultHandler);
        searchView.setVoiceSearch(false);
        searchView.setVoiceSearch(false);
        searchView.setCancelVisibility(false);
        searchView.setOnVoiceClickListener(this);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setHintTextColor(ContextCompat.getColor( getContext(),R.color.light_text_color));
        searchView.setEllipsize(true);
        searchView.setOnCloseActivityListener(this);
        queryListener = new MaterialSearchView.QueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only records the keyword; the search itself is driven by text
                // changes.
                ChannelData.keyword = query;
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                ChannelData.keyword = newText;
                // Every keystroke schedules its own search, so each intermediate text reaches the
                // children as well as the final one.
                scheduleSearch(newText);
                return false;
            }

        };
        searchView.setOnQueryTextListener(queryListener);
        searchView.setOnVoiceClickListener(this);
        searchView.setOnFocusListener(this);
        searchView.setContentText(initialQuery);
    }


    private void initViews() {
        setupSearchView();
        tvGoback.setVisibility(View.VISIBLE);
        tvGoback.setOnClickListener(this);
        setupViewPager();
    }

    /**
     * 切换到不同tab时进行viewpager的切换
     */
    private void setupViewPager() {
        tagMenu.setOnCheckedChangeListener(this);
        List<Fragment> fragmentList = createFragments();
        viewPager.setScrollable(false);
        pagerAdapter = new FragmentListAdapter(this.getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // tabIndex counts tabs from 1 and the pager from 0, so position is tabIndex - 1; for
        // example a "from" of 2 opens position 1. The tab buttons sit at even child indices of the
        // RadioGroup, so position 1 checks child 2.
        int page = tabIndex > 0 ? tabIndex - 1 : 0;
        viewPager.setCurrentItem(page, false);
        View tab = tagMenu.getChildAt(page * 2);
        if (tab instanceof RadioButton) {
            ((RadioButton) tab).setChecked(true);
        }
    }

    /**
     * 分发查询关键字,把关键字传送到当前属于的fragment中
     */
    private synchronized void dispatchQuery(String query) {
        if (isAdded() && viewPager != null) {
            int count = viewPager.getChildCount();
            ResultListener resultFragment;
            for (int i = 0; i < count; i++) {
                resultFragment = (ResultListener) getChildFragmentManager()
                        .getFragments().get(i);
                if (resultFragment != null) {
                    resultFragment.onResult(query, ownOrgId);
                }
            }
        }

    }

    @Override
    public void onCloseClicked(ImageButton btnCancel) {
        InputMethodManager inputMethodManager = (InputMethodManager) searchView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                searchView.getWindowToken(), 0);
        hideKeyboard();
        this.getActivity().finish();

    }

    @Override
    public void onVoiceClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", tabIndex);
        PageNavigator.openDetailPage(getActivity(), DetailPage.VOICE_SEARCH, bundle);
    }

    /**
     * Runs on a scheduler thread and only sends a what = 1 message, so the children's onResult
     * runs through the handler and not on the pool thread.
     */
    class QueryTask implements Runnable {
        String query;

        public QueryTask(String query) {
            this.query = query;
        }

        @Override
        public void run() {

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = query;
            handler.sendMessage(msg);

        }
    }

    public class ResultHandler implements SafeHandler.MessageListener {


        @Override
        public void handleMessage(Message msg) {
            // Only what = 1, the code QueryTask sends, is handled; other messages are ignored.
            if (msg.what == 1) {
                String key = (String) msg.obj;
                dispatchQuery(key);
            }
        }
    }

    public ScheduledFuture<?> scheduleTask(Runnable command,
                                           long delay) {
        return scheduler.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps tab, pager position, hint and tabIndex in step: tab_rb_2 selects position 0 and
        // tabIndex 1, tab_rb_3 position 1 and tabIndex 2, and any other id changes nothing.
        switch (checkedId) {
            case R.id.tab_rb_2:
                MobclickAgent.onEvent(getActivity(),"SearchPowerList");
                viewPager.setCurrentItem(0, false);
                searchView.setHint("请输入权力事项名称");
                tabIndex = 1;
                break;
            case R.id.tab_rb_3:
                MobclickAgent.onEvent(getActivity(), "SearchDutyList");
                viewPager.setCurrentItem(1, false);
               searchView.setHint("请输入责任事项名称");
               tabIndex = 2;
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Same even-index mapping as setupViewPager: position 1 checks child 2.
        View tab = tagMenu.getChildAt(position * 2);
        if (tab != null && (tab instanceof RadioButton)) {
            ((RadioButton) tab).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_goback) {
            hideKeyboard();
            // The activity finishes 300 ms after the keyboard is asked to hide, not at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 300);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle initialQuery stays null, tabIndex stays 0 (first tab) and ownOrgId
            // stays empty.
            initialQuery = bundle.getString("telvano.redcloudsystem.action.VOICESEARCH", "");
            tabIndex = bundle.getInt("from");
            ownOrgId = bundle.getString("ownOrgId", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the base class's mInflater, not the inflater parameter.
        View view = mInflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow drops the QueryTasks still waiting, so the scheduler starts no dispatch
        // after destruction; the shared keyword is then reset to empty.
        scheduler.shutdownNow();
        ButterKnife.unbind(this);
        ChannelData.keyword = "";

    }

    /**
     * Each call schedules a new QueryTask 10 ms out; typing "ab" yields two tasks, one for "a" and
     * one for "ab", so both texts get dispatched.
     */
    public synchronized void scheduleSearch(String query) {
        QueryTask queryTask = new QueryTask(query);
        handler.removeCallbacks(queryTask);
        scheduleTask(queryTask, 10);
    }
}
