/*
 * Shows the detail of either one power item or one duty item fetched over HTTP, picking which by a
 * mark taken from the host activity's intent. onCreate reads the mark and ids. onCreateView binds
 * the views, puts the overlay into the loading state and starts the request. Each callback stores
 * the parsed result in a field and posts a code to the handler, which shows an error or calls
 * showDetail. showDetail reveals one section, fills its text items and passes a related code and
 * name to AelDelActivity. Tapping the overlay retries.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.bean.AelDetail;
import cn.telvano.guide.redcloudsystem.bean.DelDtail;
import cn.telvano.guide.redcloudsystem.bean.DelResultDtail;
import cn.telvano.guide.redcloudsystem.bean.ResultDetail;
import cn.telvano.guide.redcloudsystem.callback.AelDetailCallback;
import cn.telvano.guide.redcloudsystem.callback.DelDtailCallback;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.widget.EmptyLayout;
import cn.telvano.guide.redcloudsystem.widget.TextItemView;

import okhttp3.Call;

/**
 * 权责详情页面
 */

public class AelDelFragment extends BaseFragment {

    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    @Bind(R.id.llAel)
    LinearLayout llAel;
    @Bind(R.id.llDel)
    LinearLayout llDel;
    @Bind(R.id.txtName)
    TextItemView txtName;
    @Bind(R.id.txtNo)
    TextItemView txtNo;
    @Bind(R.id.txtRefResp)
    TextItemView txtRefResp;
    @Bind(R.id.txtDepart)
    TextItemView txtDepart;
    @Bind(R.id.txtRef)
    TextItemView txtRef;
    @Bind(R.id.txtSeach)
    TextItemView txtSeach;
    @Bind(R.id.txtGenName)
    TextItemView txtGenName;
    @Bind(R.id.txtItemName)
    TextItemView txtItemName;
    @Bind(R.id.txtItemType)
    TextItemView txtItemType;
    @Bind(R.id.txtItemAreal)
    TextItemView txtItemAreal;
    @Bind(R.id.txtItemEntity)
    TextItemView txtItemEntity;
    @Bind(R.id.txtItemObject)
    TextItemView txtItemObject;
    @Bind(R.id.txtItemDepart)
    TextItemView txtItemDepart;
    @Bind(R.id.txtItemRespOffice)
    TextItemView txtItemRespOffice;
    @Bind(R.id.txtItemCoOffice)
    TextItemView txtItemCoOffice;
    @Bind(R.id.txtOtherCoEntity)
    TextItemView txtOtherCoEntity;
    @Bind(R.id.txtItemRefType)
    TextItemView txtItemRefType;
    @Bind(R.id.txtItemPowerNo)
    TextItemView txtItemPowerNo;
    @Bind(R.id.txtExeRef)
    TextItemView txtExeRef;
    @Bind(R.id.txtItemRemark)
    TextItemView txtItemRemark;

    private String mark;//传递过来的标签，通过不同标签标识是从哪个页面过来的，从而发起不同的http请求
    private String itemsId;//根据这个id请求权力详情
    private String detailDelId;//根据这个id请求责任详情
    /**
     * Set by the power callback just before message 2 is posted and read by showDetail(2); it is
     * null when the response carried no inner result.
     */
    private ResultDetail result;//与权力相关
    private DelResultDtail delResult;//与责任相关

    /**
     * Codes posted here: 1 means either request failed, 2 means the power detail arrived, 3 means
     * the duty detail arrived. The no-argument Handler runs on the looper of the thread that
     * creates the fragment. Because the callbacks only post codes, all view updates happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // isAdded guards getString and view access, which need an attached fragment;
                    // an outcome arriving after the fragment left its activity is dropped.
                    if (isAdded()) {
                        // With a connection present, the user is offered a reload; without one,
                        // the network error text appears. Both cases set NETWORK_ERROR, and
                        // tapping the overlay then retries through setupEmptyLayout's listener.
                        if (NetworkUtils.isNetworkAvailable()) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.reload));
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            emptyLayout.setErrorMessage(getString(R.string.network_error));
                        }
                    }
                    break;
                case 2:
                    if (isAdded()) {
                        showDetail(2);
                    }
                    break;
                case 3:
                    if (isAdded()) {
                        showDetail(3);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids come from a Bundle nested under the host intent's extra rightTagBundle, not from
        // fragment arguments. If that bundle is missing, mark stays null, loadDetail sends nothing
        // and the loading state remains.
        Bundle rightTagBundle = getActivity().getIntent().getBundleExtra("rightTagBundle");
        if (rightTagBundle != null) {
            mark = rightTagBundle.getString("mark");
            itemsId = rightTagBundle.getString("itemsId");
            rightTagBundle.getString("name");
            detailDelId = rightTagBundle.getString("detaildelid");
            rightTagBundle.getString("detaildelname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = mInflater.inflate(R.layout.power_duty_details, container, false);
        // Binding must come before setupEmptyLayout and loadDetail, since everything that follows
        // dereferences the bound fields.
        ButterKnife.bind(this, view);
        // The loading state is set before the request starts, so the request's outcome later
        // replaces it.
        setupEmptyLayout();
        loadDetail();
        return view;
    }

    //加载网络请求数据
    private void loadDetail() {
        // mark selects the endpoint. detailfromael fetches a power item by itemsId and ends in
        // message 2. detailfromdel fetches a duty item by detailDelId and ends in message 3. Any
        // other mark sends no request. The id is appended to the path as is, so a null id becomes
        // the text "null" in the URL.
        if ("detailfromael".equals(mark)) {
            //责权相关的权力详情,跟itemsId有关
            HttpClientHelper.get("https://portal.example/api/itm/itm/aelItemDeploied/" + itemsId, new AelDetailCallback() {
                @Override
                public void onResponse(AelDetail response, int i) {
                    // Only the inner result is kept; all view work waits for the handler.
                    result = response.getResult().getResult();
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both endpoints report failure with the same code 1.
                    handler.sendEmptyMessage(1);
                }
            });
        } else if ("detailfromdel".equals(mark)) {
            //责权相关的责任详情,跟detailDelId有关
            HttpClientHelper.get("https://portal.example/api/itm/itm/delItemApp/" + detailDelId, new DelDtailCallback() {
                @Override
                public void onResponse(DelDtail response, int i) {
                    delResult = response.getResult().getResult();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    //根据标识展示相应布局
    private void showDetail(int flag) {
        // flag 2 shows the power section and flag 3 the duty section. The other section is hidden
        // in either case, even when no data came back.
        if (flag == 2) {
            llAel.setVisibility(View.VISIBLE);
            llDel.setVisibility(View.GONE);
            // A null result shows the no-data overlay instead of blank fields, and the host
            // activity is told of no relation.
            if (result == null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage(getString(R.string.data_empty));
            } else {
                // Hiding the overlay reveals the filled section. After the fields are set, the
                // host, which must be AelDelActivity or the cast fails, receives the related duty
                // name and term as relation code and name. applyRelation runs only after both are
                // set.
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                txtGenName.setContent(result.getGenaralName());
                txtItemName.setContent(result.getItemName());
                txtItemType.setContent(result.getItemType());
                result.getLevels();
                txtItemAreal.setContent(result.getDutyContent());
                txtItemEntity.setContent(result.getSubjectName());
                txtItemObject.setContent(result.getObjectImName());
                txtItemDepart.setContent(result.getOwnOrgName());
                txtItemRespOffice.setContent(result.getDeptName());
                txtItemCoOffice.setContent(result.getDeptContent());
                txtOtherCoEntity.setContent(result.getOrganizations());
                txtItemRefType.setContent(result.getBasisName());
                txtItemPowerNo.setContent(result.getItemCode());
                txtExeRef.setContent(result.getImplementBasis());
                txtItemRemark.setContent(result.getRemarks());
                ((AelDelActivity) getActivity()).setRelationCode(result.getDelItemsName());
                ((AelDelActivity) getActivity()).setRelationName(result.getDelItemsTerm());
                ((AelDelActivity) getActivity()).applyRelation();
            }
        } else if (flag == 3) {
            llDel.setVisibility(View.VISIBLE);
            llAel.setVisibility(View.GONE);
            if (delResult == null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage(getString(R.string.data_empty));
            } else {
                // This mirrors the power branch: the duty's linked power name and its
                // implementation basis go to the host as relation code and name before
                // applyRelation.
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                txtName.setContent(delResult.getDutyContent());
                txtNo.setContent(delResult.getDutyCode());
                txtRefResp.setContent(delResult.getAelName());
                txtDepart.setContent(delResult.getOrgName());
                txtRef.setContent(delResult.getDutyTerms());
                txtSeach.setContent(delResult.getTraceObjects());
                ((AelDelActivity) getActivity()).setRelationCode(delResult.getAelName());
                ((AelDelActivity) getActivity()).setRelationName(delResult.getAelImplementBasis());
                ((AelDelActivity) getActivity()).applyRelation();
            }
        }
    }

    //请求数据时的提示布局
    private void setupEmptyLayout() {
        // The listener set below stays on the overlay and is the only retry path after a failure.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setErrorMessage(getString(R.string.loading));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends a new request only when a network is available. Offline it just
                // repeats the network error, so taps made offline never start a request.
                if (NetworkUtils.isNetworkAvailable()) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    emptyLayout.setErrorMessage(getString(R.string.loading));
                    // The retry reuses the mark and ids read in onCreate, so it hits the same
                    // endpoint as the first load.
                    loadDetail();
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(getString(R.string.network_error));
                }
            }
        });
    }
}
