/*
 * Drives a search screen for official documents. Typed text fetches keyword suggestions into a
 * list, picking one runs a paged search whose hits fill a recycler view, and a year-range picker
 * narrows that search. Each request is posted as JSON, and its callback only packs a result code
 * and the response body into a Message for handler; messageCallback then parses the body and
 * updates the list, the paging and the empty-state layout. The query words, area id, year bounds
 * and pageOffset are shared fields that performSearch, loadMoreData and refreshSearch read, and
 * initViews must run first because it creates the handler.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.OfficialDocSearchAdapter;
import cn.telvano.guide.redcloudsystem.adapter.SuggestionAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.OfficialDocSuggestion;
import cn.telvano.guide.redcloudsystem.bean.SearchOfficialDocu;
import cn.telvano.guide.redcloudsystem.bean.SearchOfficialDocuResult;
import cn.telvano.guide.redcloudsystem.bean.SearchedResult;
import cn.telvano.guide.redcloudsystem.listener.SearchKeywordListener;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.libraries.SafeHandler;
import cn.telvano.guide.redcloudsystem.libraries.pickerview.TimePickerView;
import cn.telvano.guide.redcloudsystem.libraries.pickerview.listener.OnDismissListener;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.AVLoadingIndicatorView;
import cn.telvano.guide.redcloudsystem.widget.DividerItemDecoration;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The recycler's item clicks and the host's keyword events arrive through the two interfaces.
 * chooseTimeRangeBtn is given this fragment as its click listener, so the button's taps reach
 * onClick below.
 */
public class OfficialDocSearchFragment extends BaseFragment implements OfficialDocSearchAdapter.OnRecyclerViewItemClickListener, SearchKeywordListener {

    @Bind(R.id.choose_time_area)
    protected LinearLayout chooseTimeArea;
    @Bind(R.id.choose_time_text)
    protected TextView chooseTimeText;
    @Bind(R.id.choose_time_range_btn)
    protected LinearLayout chooseTimeRangeBtn;
    @Bind(R.id.choose_time_content)
    protected TextView chooseTimeContent;
    @Bind(R.id.icon_choose_time)
    protected ImageView iconChooseTime;
    @Bind(R.id.recyclerview)
    protected XRecyclerView mRecyclerView;
    @Bind(R.id.suggestions_list)
    protected ListView listView;
    @Bind(R.id.base_search_empty_layout)
    protected EmptyLayout emptyLayout;

    /**
     * Created in initViews. Every network callback and the delayed picker show go through it, so
     * it must exist before the first request is sent.
     */
    private SafeHandler handler;
    private OfficialDocSearchAdapter searchAdapter;
    private SuggestionAdapter suggestionAdapter;
    private String areaId;
    /**
     * queryWord follows the latest typed or tapped text. searchedWord is copied from it only when
     * performSearch starts a new search, so paging and refreshes keep using the word whose results
     * are on screen even after the user types again.
     */
    private String queryWord;
    private String searchedWord;
    /**
     * The suggestion last tapped. The empty layout's retry passes it to performSearch, which
     * clears the results instead of searching while it is still null.
     */
    private String selectedSuggestion;
    /**
     * The list the current SuggestionAdapter was built on. loadSuggestions clears it in place for
     * an empty word, which only happens once a suggestion response has set both this list and the
     * adapter.
     */
    private List<String> suggestions;
    /**
     * Null until the first search that returns rows, and replaced by each later call to
     * showSearchResults.
     */
    private TimePickerView timePicker;
    private KeywordSelectionListener keywordListener;
    /**
     * Values put in Message.what by the request callbacks and matched by the switch in
     * messageCallback. Each request kind has one success code and one failure code, and all eight
     * must stay distinct.
     */
    private final int codeSearchSuccess = 1;
    private final int codeSearchFailed = 2;
    private final int codeLoadMoreSuccess = 3;
    private final int codeLoadMoreFailed = 4;
    private final int codeRefreshSuccess = 5;
    private final int codeRefreshFailed = 6;
    private final int codeSuggestSuccess = 7;
    private final int codeSuggestFailed = 8;
    /**
     * Compared with the code field of parsed search responses; any other value is handled as a
     * server error, and the response's msg text is shown as a toast.
     */
    private final String successCode = "1000";
    private final String secondaryCode = "2000";
    /**
     * The one list that each results adapter in this fragment is built on. Search, paging and
     * refresh change it in place and then notify the adapter, so the list reference itself never
     * changes.
     */
    private List<SearchedResult> searchedResults = new ArrayList<>();
    /**
     * Year bounds sent as beginDateStr and endDateStr. A "*" means no bound; picking a range turns
     * them into strings such as Y-01-01 and Y-12-31 for a year Y.
     */
    private String beginDate = "*";
    private String endDate = "*";
    /**
     * Start index of the page last requested. It moves in steps of 10, so the third page asks for
     * startNum 20; it is stepped back when a page brings nothing or fails.
     */
    private int pageOffset = 0;
    /**
     * Choices for both picker columns: the no-limit entry first, then the years from the current
     * year down to 1900.
     */
    private ArrayList<String> yearOptions = new ArrayList<>();

    public static OfficialDocSearchFragment newInstance(Bundle bundle) {
        OfficialDocSearchFragment fragment = new OfficialDocSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called only with a non-empty first page. It builds a new adapter on the shared list and
     * clears any no-more state left by an earlier search, which enables loading more again. It
     * also reveals the time filter, which creates a fresh picker.
     */
    private void showSearchResults(List<SearchedResult> searchedResults) {
        searchAdapter = new OfficialDocSearchAdapter(getActivity(), searchedResults);
        searchAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(searchAdapter);
        mRecyclerView.setNoMore(false);
        showTimeArea();
    }

    /**
     * An empty word clears the current suggestions in place and sends no request. Otherwise the
     * word, the fixed type flags and the stored area id are posted, and the handler does the
     * parsing and the view updates.
     */
    private void loadSuggestions(String queryWord) {
        if (TextUtils.isEmpty(queryWord)) {
            if (suggestionAdapter != null && suggestions != null) {
                suggestions.clear();
                suggestionAdapter.notifyDataSetChanged();
            }
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // This local reads areaId again from AppContext and hides the field of the same name
            // inside this branch.
            String areaId = AppContext.getString("areaId", "");
            Map<String, Object> map = new HashMap<>(3);
            map.put("queryWord", queryWord);
            map.put("typeFlags", "1,2");
            map.put("areaIds", areaId);
            try {
                String url = "https://jgbzy.telvano.cn/api/solr/searchInfo/suggest/org/";
                String params = new Gson().toJson(map);
                HttpClientHelper.postJson(url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = Message.obtain();
                        message.what = codeSuggestFailed;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // When response is null no Message is sent, so the loading state set above
                        // is left as it is.
                        if (response != null) {
                            String body = response.body().string();
                            Message message = Message.obtain();
                            message.what = codeSuggestSuccess;
                            message.obj = body;
                            handler.sendMessage(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = codeSuggestFailed;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Called only from showSearchResults, so the filter row and the picker appear after the first
     * search that returns rows. Each call replaces timePicker and refills yearOptions.
     */
    private void showTimeArea() {
        if (chooseTimeArea != null && chooseTimeArea.getVisibility() == View.GONE) {
            chooseTimeArea.setVisibility(View.VISIBLE);
        }
        initTimePicker();
    }

    /**
     * Both visibility helpers check the current state first and change nothing when the list
     * already has the wanted visibility.
     */
    private void showSuggestionList() {
        if (listView != null && listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSuggestionList() {
        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Both columns share yearOptions, and both start on index 0, the no-limit entry. beginDate and
     * endDate are not reset here, so a range chosen earlier still applies to later requests while
     * the new picker shows no limit.
     */
    private void initTimePicker() {
        timePicker = new TimePickerView<>(getActivity());
        fillYearOptions();
        timePicker.setPicker(yearOptions, yearOptions, true);
        timePicker.setCyclic(true);
        timePicker.setColumnsCyclic(false, false, true);
        timePicker.setSelectOptions(0, 0);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(int options1, int options2, int options3) {
                if (!"不限".equals(yearOptions.get(options1))) {
                    beginDate = !StringUtils2.isEmpty(yearOptions.get(options1)) ? yearOptions.get(options1) + "-" + "01-01" : "*";
                    endDate = !StringUtils2.isEmpty(yearOptions.get(options2)) && !"不限".equals(yearOptions.get(options2)) ? yearOptions.get(options2) + "-" + "12-31" : "*";
                    String timeRangeContent;
                    if (yearOptions.get(options1).equals(yearOptions.get(options2))) {
                        timeRangeContent = yearOptions.get(options1) + " 年";
                    } else if ("不限".equals(yearOptions.get(options2))) {
                        timeRangeContent = yearOptions.get(options1) + " 年~不限";
                    } else {
                        timeRangeContent = yearOptions.get(options1) + "~" + yearOptions.get(options2) + " 年";
                    }
                    chooseTimeContent.setText(timeRangeContent);
                } else {
                    // A no-limit begin clears both bounds, whatever end year was picked.
                    chooseTimeContent.setText("不限");
                    beginDate = "*";
                    endDate = "*";
                }
                // Each selection reruns the search from offset 0 with searchedWord and the new
                // bounds.
                refreshSearch();
            }
        });
        // Dismissing the picker restores the expand icon that onClick swapped out when it opened
        // the picker.
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                iconChooseTime.setImageResource(R.mipmap.click_to_expand);
            }
        });
    }

    /**
     * Index 0 always holds the no-limit entry, so the current year Y sits at index 1 and 1900 at
     * the last index, giving Y - 1900 + 2 entries. If formatting or parsing the year throws, the
     * list keeps only the no-limit entry.
     */
    private void fillYearOptions() {
        yearOptions.clear();
        yearOptions.add("不限");
        try {
            final long timeMillis = System.currentTimeMillis();
            final String currentYear = new SimpleDateFormat("yyyy").format(timeMillis);
            int maxYear = Integer.parseInt(currentYear);
            final int minYear = 1900;
            for (int i = maxYear; i >= minYear; i--) {
                yearOptions.add(i + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each suggestion the user taps, after the search for that suggestion has been
     * started.
     */
    public void setOnKeywordSelectedListener(KeywordSelectionListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * The argument only chooses between clearing and searching. An empty value clears the results
     * and hides the footer. Otherwise the request sends queryWord, the stored area id and the
     * current year bounds from offset 0, and searchedWord is copied from queryWord so that later
     * pages and refreshes reuse it.
     */
    public void performSearch(String selectedSuggestion) {
        // The suggestion list is hidden in both cases, so the empty layout's retry reruns the
        // search rather than reloading suggestions.
        hideSuggestionList();
        if (TextUtils.isEmpty(selectedSuggestion)) {
            // Before any search has returned rows, searchAdapter is null and nothing is cleared.
            if (searchAdapter != null && searchedResults != null) {
                searchedResults.clear();
                if (mRecyclerView.getFootView().getVisibility() == View.VISIBLE) {
                    mRecyclerView.getFootView().setVisibility(View.GONE);
                }
                searchAdapter.notifyDataSetChanged();
            }
        } else {
            pageOffset = 0;
            searchedWord = queryWord;
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            Map<String, Object> map = new HashMap<>();
            map.put("areaIds", areaId);
            map.put("queryWord", queryWord);
            map.put("beginDateStr", beginDate);
            map.put("endDateStr", endDate);
            map.put("startNum", pageOffset);
            try {
                Gson gson = new Gson();
                String param = gson.toJson(map);
                Log.e("AAA", param);
                String url = "https://jgbzy.telvano.cn/api/solr/searchInfo/orgApproval/";
                HttpClientHelper.postJson(url, param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = Message.obtain();
                        message.what = codeSearchFailed;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        Message message = Message.obtain();
                        message.what = codeSearchSuccess;
                        message.obj = body;
                        handler.sendMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = codeSearchFailed;
                handler.sendMessage(message);
            }
        }

    }

    @Override
    public void onKeywordSearch(String query, String type) {
        this.queryWord = query;
        showSuggestionList();
        loadSuggestions(queryWord);
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, so the bound fields are already set. It
     * creates the handler that every request needs and reads areaId once for the search requests.
     */
    protected void initViews() {
        handler = new SafeHandler(messageCallback);
        areaId = AppContext.getString("areaId", "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        mRecyclerView.setRefreshProgressStyle(AVLoadingIndicatorView.BALL_CLIP_ROTATE_MULTIPLE);
        mRecyclerView.setLoadingMoreProgressStyle(AVLoadingIndicatorView.BALL_SPIN_FADE_LOADER);
        mRecyclerView.setArrowImageView(R.mipmap.pull_to_refresh_arrow);
        // Pull-to-refresh is off and onRefresh does nothing. Only load-more drives requests from
        // the recycler, and refreshes come from the time picker.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // An empty result list until the first search succeeds and showSearchResults replaces it.
        mRecyclerView.setAdapter(new OfficialDocSearchAdapter(getActivity(), searchedResults));
        chooseTimeRangeBtn.setOnClickListener(this);
        // Retry repeats the suggestion request while the suggestion list is shown, and repeats the
        // search otherwise.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView.getVisibility() == View.VISIBLE) {
                    loadSuggestions(queryWord);
                } else {
                    performSearch(selectedSuggestion);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped text becomes both the selected suggestion and queryWord before the
                // search, because performSearch sends queryWord and not its argument.
                selectedSuggestion = (String) parent.getItemAtPosition(position);
                queryWord = selectedSuggestion;
                performSearch(selectedSuggestion);
                if (keywordListener != null) {
                    keywordListener.onKeywordSelected(selectedSuggestion);
                }
            }
        });
    }

    /**
     * Adds 10 before sending, so from offset 0 the first call asks for startNum 10. The handler
     * subtracts 10 again on failed or empty pages, which keeps the offset at the last page that
     * loaded. It sends searchedWord rather than queryWord, so typing a new word does not change
     * the paged query.
     */
    protected void loadMoreData() {
        pageOffset += 10;
        Map<String, Object> map = new HashMap<>();
        map.put("areaIds", areaId);
        map.put("queryWord", searchedWord);
        map.put("beginDateStr", beginDate);
        map.put("endDateStr", endDate);
        map.put("startNum", pageOffset);
        try {
            String url = "https://jgbzy.telvano.cn/api/solr/searchInfo/orgApproval/";
            String param = new Gson().toJson(map);
            HttpClientHelper.postJson(url, param, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = Message.obtain();
                    message.what = codeLoadMoreFailed;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    Message message = Message.obtain();
                    message.what = codeLoadMoreSuccess;
                    message.obj = body;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = codeLoadMoreFailed;
            handler.sendMessage(message);
        }
    }

    /**
     * This resets paging to 0 but keeps the last searched word, areaId and date bounds.
     */
    protected void refreshSearch() {
        // Results replace the list contents in the handler instead of building a new adapter, so
        // searchAdapter must already exist. It does, because refreshSearch is only reached from
        // the picker, and the picker is created only after showSearchResults has set the adapter.
        pageOffset = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("areaIds", areaId);
        map.put("queryWord", searchedWord);
        map.put("beginDateStr", beginDate);
        map.put("endDateStr", endDate);
        map.put("startNum", pageOffset);
        try {
            String param = new Gson().toJson(map);
            String url = "https://jgbzy.telvano.cn/api/solr/searchInfo/orgApproval/";
            HttpClientHelper.postJson(url, param, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = Message.obtain();
                    message.what = codeRefreshFailed;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    Message message = Message.obtain();
                    message.what = codeRefreshSuccess;
                    message.obj = body;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = codeRefreshFailed;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == chooseTimeRangeBtn && isAdded()) {
            iconChooseTime.setImageResource(R.mipmap.click_to_fold);
            // The picker is shown 500 ms later through the handler, after the request to hide the
            // keyboard. timePicker is null until a search has returned rows, so before that a tap
            // only swaps the icon.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (timePicker != null) {
                        timePicker.show();
                    }
                }
            }, 500L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_official_docu_search, container, false);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    /**
     * Handles the Messages sent by the request callbacks and is where each response body is parsed
     * and the views are updated after a request ends.
     */
    private SafeHandler.MessageListener messageCallback = new SafeHandler.MessageListener() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new search. A success code with a non-null result rebuilds the list. A missing
                // result, another code, a null parse or a thrown parse error shows the network
                // error layout.
                case codeSearchSuccess:
                    if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        try {
                            if (msg.obj instanceof String) {
                                String body = (String) msg.obj;
                                SearchOfficialDocu searchOfficialDocu = new Gson().fromJson(body, SearchOfficialDocu.class);
                                if (searchOfficialDocu != null) {
                                    if (successCode.equals(searchOfficialDocu.getCode())) {
                                        SearchOfficialDocuResult data = searchOfficialDocu.getResult();
                                        if (data != null) {
                                            // The field is refilled from the server's list, and a
                                            // fresh adapter is built on it. A
                                            // missing or empty list shows the no-data message
                                            // instead.
                                            List<SearchedResult> newResults = data.getSearchedResult();
                                            searchedResults.clear();
                                            if (newResults != null && newResults.size() > 0) {
                                                searchedResults.addAll(newResults);
                                                showSearchResults(searchedResults);
                                            } else {
                                                if (searchAdapter != null) {
                                                    searchAdapter.notifyDataSetChanged();
                                                }
                                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                                emptyLayout.setErrorMessage(getString(R.string.no_relative_data));
                                            }
                                        } else {
                                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                        }
                                    } else {
                                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                        ToastUtil.showText(searchOfficialDocu.getMsg());
                                    }
                                } else {
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            }
                        } catch (Exception e) {
                            // A malformed body makes Gson throw and lands here, and the error
                            // layout is only touched while the fragment is still added.
                            if (isAdded()) {
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }
                    }
                    break;
                case codeSearchFailed:
                    if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    break;
                // Appends a page. When the page brings no rows the recycler is told there is
                // nothing more, and showSearchResults undoes that for the next new search.
                case codeLoadMoreSuccess:
                    try {
                        if (msg.obj instanceof String) {
                            String body = (String) msg.obj;
                            SearchOfficialDocu searchOfficialDocu = new Gson().fromJson(body, SearchOfficialDocu.class);
                            if (searchOfficialDocu != null) {
                                if (successCode.equals(searchOfficialDocu.getCode())) {
                                    SearchOfficialDocuResult data = searchOfficialDocu.getResult();
                                    if (data != null) {
                                        List<SearchedResult> moreResults = data.getSearchedResult();
                                        if (moreResults != null && moreResults.size() > 0) {
                                            searchedResults.addAll(moreResults);
                                            searchAdapter.notifyDataSetChanged();
                                            mRecyclerView.loadMoreComplete();
                                        } else {
                                            // nothing more to load: undo the page advance
                                            pageOffset -= 10;
                                            mRecyclerView.setNoMore(true);
                                            searchAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // A missing result, another code or a null parse rolls the
                                        // offset back and ends the loading footer without marking
                                        // the end, so scrolling again retries the same page.
                                        pageOffset -= 10;
                                        mRecyclerView.loadMoreComplete();
                                    }
                                } else {
                                    pageOffset -= 10;
                                    mRecyclerView.loadMoreComplete();
                                    ToastUtil.showText(searchOfficialDocu.getMsg());
                                }
                            } else {
                                pageOffset -= 10;
                                mRecyclerView.loadMoreComplete();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pageOffset -= 10;
                        if (mRecyclerView != null) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                    break;
                case codeLoadMoreFailed:
                    // On a network failure the offset is rolled back in the same way and a fixed
                    // toast is shown.
                    pageOffset -= 10;
                    ToastUtil.showText("数据加载失败");
                    if (mRecyclerView != null) {
                        mRecyclerView.loadMoreComplete();
                    }
                    break;
                case codeRefreshSuccess:
                    // The list is emptied before the body is parsed, so a parse failure or an
                    // error code below leaves the screen empty rather than showing rows from the
                    // old range.
                    if (searchedResults != null && searchedResults.size() > 0) {
                        searchedResults.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    try {
                        if (msg.obj instanceof String) {
                            String body = (String) msg.obj;
                            SearchOfficialDocu searchOfficialDocu = new Gson().fromJson(body, SearchOfficialDocu.class);
                            if (searchOfficialDocu != null) {
                                if (successCode.equals(searchOfficialDocu.getCode())) {
                                    SearchOfficialDocuResult data = searchOfficialDocu.getResult();
                                    if (data != null) {
                                        List<SearchedResult> refreshResults = data.getSearchedResult();
                                        if (refreshResults != null && refreshResults.size() > 0) {
                                            searchedResults.addAll(refreshResults);
                                            searchAdapter.notifyDataSetChanged();
                                            if (mRecyclerView != null) {
                                                mRecyclerView.refreshComplete();
                                            }
                                        } else {
                                            // An empty page shows a fixed toast and leaves the
                                            // list empty; unlike a new search, this branch does
                                            // not use the no-data layout.
                                            ToastUtil.showText("无数据");
                                            searchedResults.clear();
                                            searchAdapter.notifyDataSetChanged();
                                            if (mRecyclerView != null) {
                                                mRecyclerView.refreshComplete();
                                            }
                                        }
                                    } else {
                                        if (mRecyclerView != null) {
                                            mRecyclerView.refreshComplete();
                                        }
                                    }
                                } else {
                                    ToastUtil.showText(searchOfficialDocu.getMsg());
                                    if (mRecyclerView != null) {
                                        mRecyclerView.refreshComplete();
                                    }
                                }
                            } else {
                                if (mRecyclerView != null) {
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mRecyclerView != null) {
                            mRecyclerView.refreshComplete();
                        }
                    }
                    break;
                case codeRefreshFailed:
                    // A network failure leaves the current rows in place, because only the success
                    // branch clears the list.
                    ToastUtil.showText("数据刷新失败");
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                    }
                    break;
                // Each successful response gets a new SuggestionAdapter on the returned list. That
                // list is kept in suggestions so that loadSuggestions can clear it in place for an
                // empty word.
                case codeSuggestSuccess:
                    if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (msg.obj instanceof String) {
                            try {
                                String body = (String) msg.obj;
                                OfficialDocSuggestion suggestion = new Gson().fromJson(body, OfficialDocSuggestion.class);
                                if (suggestion != null) {
                                    if (!StringUtils2.isEmpty(suggestion.getCode()) && suggestion.getCode().equals("1000")) {
                                        suggestions = suggestion.getResult();
                                        if (suggestions != null && suggestions.size() > 0) {
                                            suggestionAdapter = new SuggestionAdapter(getActivity(), suggestions);
                                            listView.setAdapter(suggestionAdapter);
                                        } else {
                                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                                            emptyLayout.setErrorMessage(getString(R.string.no_relative_data));
                                        }
                                    } else {
                                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                        ToastUtil.showText(suggestion.getMsg());
                                    }
                                } else {
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        }
                    }
                    break;
                case codeSuggestFailed:
                    if (isAdded()) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    break;
            }
        }
    };

    /**
     * Callback set through setOnKeywordSelectedListener; onKeywordSelected receives the text of
     * the tapped suggestion.
     */
    public interface KeywordSelectionListener {
        void onKeywordSelected(String query);
    }

}
