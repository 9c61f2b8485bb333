/*
 * Lists a department's internal organizations as an expandable list of groups and children,
 * together with a total count. onCreate takes the department id from the host activity's intent.
 * onCreateView binds the views, configures them in initViews and starts loadParents. The HTTP
 * callbacks don't touch views: they store the result in parents and post message 0, or post
 * message 1 for an error, to the handler, which then updates tvSum, emptyLayout and the adapter.
 * Tapping a child opens the detail page with that child's id, name and description and with
 * isLevel set to false.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.adapter.InternalParentsAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.InternalParents;
import cn.telvano.guide.redcloudsystem.bean.InternalParentsList;
import cn.telvano.guide.redcloudsystem.callback.ParentListCallback;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView;

import java.util.List;

import okhttp3.Call;

/**
 * 展示内设机构列表的Fragment
 */
public class InternalMechanismFragment extends BaseFragment {

    private View rootView;

    @Bind(R.id.tvSum)
    TextView tvSum;
    @Bind(R.id.empty_internal_organization)
    EmptyLayout emptyLayout;
    @Bind(R.id.expandable_list_internal_organization)
    XExpandableListView expandableListView;
    private String departmentId;
    private InternalParentsAdapter adapter;
    private List<InternalParents> parents;

    /**
     * Created with the looper of the thread that constructs the fragment, so every view change
     * driven by messages 0 and 1 runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Skips the update once the fragment is detached, because getActivity and
                    // getString need an activity.
                    if (!isAdded()) break;
                    tvSum.setVisibility(View.VISIBLE);
                    // With five groups, for example, the count reads 5 and the list is shown. A
                    // null or empty parents shows a count of 0 and the no-data state.
                    if (null != parents && parents.size() > 0){
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        adapter = new InternalParentsAdapter(getActivity(), parents);
                        expandableListView.setAdapter(adapter);
                        expandableListView.stopRefresh();
                        tvSum.setText("内设机构总数："+parents.size());
                    }else{
                        tvSum.setText("内设机构总数：0");
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage(getString(R.string.no_data));
                    }
                    break;
                case 1:
                    if(isAdded()) {
                        // On failure the count is hidden. Both branches show NETWORK_ERROR and
                        // differ only in the message.
                        tvSum.setVisibility(View.GONE);
                        if (NetworkUtils.isNetworkAvailable()){
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.error_view_load_error_click_to_refresh));
                        }else{
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // departmentId is null on first creation, so it is read from the intent extra. It becomes
        // the last segment of the request path.
        if (null == departmentId){
            departmentId = getActivity().getIntent().getStringExtra("historyjuncture2threedefbaseinfbaseid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = mInflater.inflate(R.layout.fragment_internal_organization, container, false);

        ButterKnife.bind(this, rootView);
        initViews();

        loadParents();

        return rootView;
    }

    /**
     * 请求内设机构
     */
    private void loadParents() {
        HttpClientHelper.get("https://guide.example/api/ofs/departments/mapList/"+departmentId, new ParentListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors post message 1 instead of updating views inside the callback.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(InternalParentsList response, int id) {
               // Only code "1000" stores the result and posts message 0. Other codes post message 1.
               if (response.getCode().equals("1000")){
                   // parents is assigned before the message is posted, so the handler builds the
                   // adapter from the new list. The child click listener also indexes into this
                   // list.
                   parents = response.getResult();
                   handler.sendEmptyMessage(0);
               } else {
                   handler.sendEmptyMessage(1);
               }
            }
        });
    }

    /**
     * 初始化
     */
    private void initViews() {

        // The loading state is shown from the start and stays until the handler handles message 0
        // or 1.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.error_view_loading));

        // Passing null removes the default group indicator arrow.
        expandableListView.setGroupIndicator(null);
        // With both pull modes off, the listener below only matters if they are enabled later. Its
        // onRefresh calls loadParents again and its onLoadMore does nothing.
        expandableListView.setPullLoadEnable(false);
        expandableListView.setPullRefreshEnable(false);
        expandableListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        expandableListView.setXListViewListener(new XExpandableListView.XListViewListener() {
            @Override
            public void onRefresh() {
                loadParents();
            }

            @Override
            public void onLoadMore() {

            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Bundle bundle = new Bundle();
                // groupPosition and childPosition index into parents, the same list the adapter
                // was built from. For example, group 1 and child 0 send the first child of the
                // second group.
                bundle.putString("internalmechanism2internaldetailcid",parents.get(groupPosition).getChildren().get(childPosition).getId());
                bundle.putString("internalmechanism2internaldetailcname",parents.get(groupPosition).getChildren().get(childPosition).getName());
                bundle.putString("internalmechanism2internaldetailcdesc",parents.get(groupPosition).getChildren().get(childPosition).getDeptDesc());
                // isLevel false makes the detail page request the duties for this child id and
                // show this child's name and description.
                bundle.putBoolean("isLevel", false);
                PageNavigator.openDetailPage(getActivity(), DetailPage.INTERNAL_MECHANISM_DETAIL, bundle);

                // Returning false reports the click as not consumed.
                return false;
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only while the network is up. Otherwise it shows the network error and
                // sends no request.
                if (NetworkUtils.isNetworkAvailable()){
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.error_view_loading));
                    loadParents();
                }else{
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.tip_network_error));
                }
            }
        });
    }

}
