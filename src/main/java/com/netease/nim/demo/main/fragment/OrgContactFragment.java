/*
 * Shows the organization's contact list, fetched from a server, in a list with a letter index.
 * Each resume posts the stored user id and account as JSON. On a 200 reply whose code is "1000",
 * the colleagues become UserInfo objects, are grouped into a ContactDataList and wrapped in an
 * adapter, and then the list, footer and index are built. The adapter, listView, countText and
 * loadingFrame fields are set only on that success path, so the click handlers and the
 * online-state observer depend on it having run. Clicks go either to UIKit's contact event
 * listener or to an optional customization.
 */
package com.netease.nim.demo.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.YunxinOrgContact;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.libraries.progressdialog.KProgressHUD;

import com.google.gson.Gson;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.main.adapter.OrgContactDataAdapter;
import com.netease.nim.demo.main.viewholder.LabelHolder;
import com.netease.nim.demo.main.viewholder.OnlineStateContactHolder;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataList;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.ui.liv.LivIndex;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrgContactFragment extends TFragment {

    private View loadingFrame;

    private ListView listView;

    private TextView countText;

    /**
     * Holds the footer added on the previous load, so that findViews can remove it before adding a
     * new one.
     */
    private View countFooter;

    // 数据源
    private OrgContactDataAdapter adapter;

    // 定制化
    private ContactsCustomization customization;

    private LivIndex litterIdx; // 字母导航

    // ***************************** life cycle *******************************

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_contacts, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made after each 200 reply. It does nothing when online state is
        // disabled.
        registerOnlineStateChangeListener(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt each time the fragment returns. The stored
        // userId must be a numeric string because getOrgContacts parses it with Integer.parseInt.
        getOrgContacts(BaseApplication.getString("userId",""), Preferences.getUserAccount());
    }

    /**
     * ************************************* 初始化 ********************************************
     */
    private void findViews() {
        loadingFrame = findView(R.id.contact_loading_frame);
        View footerView = View.inflate(getView().getContext(), R.layout.nim_contacts_count_item, null);
        footerView.setClickable(false);
        countText = (TextView) footerView.findViewById(R.id.contactCountText);

        listView = (ListView) findView(R.id.contact_list_view);

        // findViews runs after every successful reply, so without this removal the count footers
        // would pile up across reloads.
        if (countFooter != null) {
            listView.removeFooterView(countFooter);
        }
        countFooter = footerView;
        listView.addFooterView(footerView);

        // The footer is added before setAdapter because older Android versions reject
        // addFooterView after an adapter is set.
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                    totalItemCount) {

            }
        });

        // A single listener object handles both plain clicks and long clicks.
        ContactItemClickListener clickListener = new ContactItemClickListener();
        listView.setOnItemClickListener(clickListener);
        listView.setOnItemLongClickListener(clickListener);
        OverScrollDecoratorHelper.setUpOverScroll(listView);

    }
    // 获取组织通讯录
    private void getOrgContacts(String userId, String yunxinId) {
        Map<String, Object> paramsMap = new HashMap<>();
        // userId is put in as an Integer, so Gson writes it as a JSON number rather than a string.
        paramsMap.put("userId", Integer.parseInt(userId));
        paramsMap.put("yunxinId", yunxinId);
        // The cancellable spinner is dismissed on the UI thread in both callbacks.
        final KProgressHUD hud = KProgressHUD.create(getActivity());
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(true);
        hud.show();

        HttpClientHelper.postJson("https://org-contacts.example/api/bbt/addressListInfo", new Gson().toJson(paramsMap), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp callbacks run on a background thread. If the fragment has been detached,
                // getActivity is null and the failure is dropped.
                if(getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showText("获取通讯录失败:"+e.getMessage());
                        if(hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The response body can be read only once, so the text is kept in
                // result. It is read here, off the main thread.
                String text = null;
                IOException error = null;
                // Only a 200 body is read. Any other status closes the body so the connection is
                // released.
                if(response.code() == 200){
                    try {
                        text = response.body().string();
                    } catch (IOException e) {
                        error = e;
                    }
                }else{
                    response.body().close();
                }
                final String result = text;
                final IOException readError = error;
                // A fragment detached while the body was being read means there is no activity to
                // post the result to, so the result is dropped.
                if(getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Rethrowing sends a body-read failure to the same catch and toast as
                            // other IO errors.
                            if(readError != null){
                                throw readError;
                            }
                            if(response.code() == 200){

                                YunxinOrgContact yunxinOrgContact = new Gson().fromJson(result, YunxinOrgContact.class);
                                // The list is built only when the JSON's code field equals "1000".
                                // Any other code leaves the current list unchanged and shows no
                                // message.
                                if(yunxinOrgContact != null && yunxinOrgContact.code.equals("1000")){
                                    // The order is required. initAdapter creates the adapter,
                                    // findViews attaches it to listView, load fills it, and
                                    // buildLitterIdx needs both the adapter and listView.
                                    initAdapter(yunxinOrgContact.result);
                                    findViews();
                                    adapter.load();
                                    buildLitterIdx(getView());
                                }
                                // This runs on any 200 reply, even when the code is not "1000" and
                                // no adapter exists yet.
                                registerOnlineStateChangeListener(true);
                            }else{
                                ToastUtil.showText("获取通讯录失败，errorCode："+ response.code());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showText("获取通讯录失败");
                        }
                        // The spinner is closed on every branch, whether the call succeeded,
                        // returned an error code or failed to read.
                        if(hud != null && hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the index view and the hit-letter views in the fragment's root view. The adapter
     * then builds a LivIndex that links letters to positions in listView.
     */
    private void buildLitterIdx(View view) {
        LetterIndexView idxizer = (LetterIndexView) view.findViewById(R.id.liv_index);

        idxizer.setNormalColor(getResources().getColor(R.color.contacts_letters_color));
        ImageView imgHitLetter = (ImageView) view.findViewById(R.id.img_hit_letter);
        TextView tvHitLetter = (TextView) view.findViewById(R.id.tv_hit_letter);
        litterIdx = adapter.createLivIndex(listView, idxizer, tvHitLetter, imgHitLetter);
        litterIdx.show();

    }

    /**
     * Colleagues with an empty fullName are skipped. userList must not be null, or the loop
     * throws.
     */
    private void initAdapter(final ArrayList<YunxinOrgContact.Colleague> userList) {
        List<UserInfo> items=new ArrayList<>();
        for(final YunxinOrgContact.Colleague user:userList){
            if(!TextUtils.isEmpty(user.fullName)){
                UserInfo userInfo = new UserInfo() {
                    @Override
                    public String getAccount() {
                        // The account string becomes the contact id passed to the click listeners.
                        // Activated users give "--,userId,yunxinId", for example userId 7 and
                        // yunxinId abc give "--,7,abc". Others give "__," followed by userId,
                        // orgName, mobile, email and fullName.
                        if (user.hasYunxin==1) {//已激活云信
                            return "--,"+user.userId+","+ user.yunxinId;
                        }else{//未激活云信
                            return "__,"+user.userId+","+ user.orgName + "," + user.mobile + "," + user.email+ "," + user.fullName;
                        }
                    }

                    @Override
                    public String getName() {
                        // Empty fullNames were filtered out earlier, so this branch is reached
                        // only for names starting with "u". For example, fullName "u123" with
                        // username "Li" yields "Li", while an empty username keeps "u123".
                        if(TextUtils.isEmpty(user.fullName)||user.fullName.startsWith("u")){
                            if(TextUtils.isEmpty(user.username)){
                                return user.fullName;
                            }else{
                                return user.username;
                            }
                        }else{
                            return user.fullName;
                        }
                    }

                    @Override
                    public String getAvatar() {
                        // Activated users get an empty avatar string, and the others return their
                        // userId in this field.
                        if (user.hasYunxin==1) {//已激活云信
                            return "";
                        }else{//未激活云信
                            return user.userId;
                        }
                    }
                };
                items.add(userInfo);
            }
        }

        List<AbsContactItem> mengbers = new ArrayList<>(items.size());
        for(UserInfo temp:items){
            // Item type 1 matches the OnlineStateContactHolder registered for type 1 and case 1 in
            // onItemClick.
            ContactItem item = new ContactItem(ContactHelper.makeContactFromUserInfo(temp),
                    1);
            mengbers.add(item);
        }
        // Items are added first and build() is called once after all of them. The adapter receives
        // its own separate instance of the same grouping strategy.
        ContactDataList cd = new ContactDataList(new ContactsGroupStrategy());
        for (AbsContactItem gam: mengbers){
            cd.add(gam);
        }

        cd.build();
        adapter = new OrgContactDataAdapter(getActivity(), cd, new ContactsGroupStrategy()) {
            @Override
            protected List<AbsContactItem> onNonDataItems() {
                // 非通讯录数据项：自定义的项目
                return customization != null ? customization.onGetFuncItems() : new ArrayList<AbsContactItem>();
            }

            @Override
            protected void onPreReady() {
                // The loading frame stays visible from onPreReady until onPostLoad hides it.
                loadingFrame.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText, boolean all) {

                loadingFrame.setVisibility(View.GONE);
                // The count uses the full userList size, so colleagues skipped for an empty
                // fullName are still counted.
                countText.setText("共有好友" + userList.size() + "名同事");
            }
        };
        // Type -1 rows (labels) use LabelHolder. The type 0 function items from the customization
        // get no holder registered here.
        adapter.addViewHolder(-1, LabelHolder.class);
        // 注册视图
        adapter.addViewHolder(1, OnlineStateContactHolder.class); // 在线状态
    }



    /**
     * ****************************************** 注册 **********************************************
     */
    private void registerOnlineStateChangeListener(boolean register) {
        // When UIKit's online state is disabled, neither registering nor unregistering happens.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // The listener can be registered before initAdapter has run, so adapter may be unset
            // here.
            if (adapter != null) {
                // Redraws every row so that the online-state holders pick up the new states. The
                // changed account set is not used.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * ************************************* 事件响应 ********************************************
     */
    private final class ContactItemClickListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AbsContactItem item = (AbsContactItem) adapter.getItem(position);
            if (item == null) {
                return;
            }

            int viewType = item.getItemType();

            // Type 0 is a customization function item and type 1 is a contact. Any other type,
            // such as a label row, is ignored.
            switch (viewType) {
                case 0: // 自定义功能项
                    if (customization != null) {
                        customization.onFuncItemClick(item);
                    }
                    break;
                case 1:
                    // 点击联系人条目
                    if (item instanceof ContactItem) {
                        if (NimUIKitImpl.getContactEventListener() != null) {
                            // The contact id is the comma-joined account string built in
                            // initAdapter, not a bare account.
                            NimUIKitImpl.getContactEventListener().onItemClick(getActivity(),
                                    ((ContactItem) item).getContact().getContactId());

                        }
                    }
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AbsContactItem item = (AbsContactItem) adapter.getItem(position);
            if (item == null) {
                return false;
            }
            if (item instanceof ContactItem) {
                if (NimUIKitImpl.getContactEventListener() != null) {
                    NimUIKitImpl.getContactEventListener().onItemLongClick(getActivity(), ((ContactItem) item).getContact().getContactId());
                    return true;
                }
            }
            // Returns true even when no listener is set, so the long click is always consumed for
            // any non-null item.
            return true;
        }
    }

    /**
     * ************************************* 公开API *******************************************
     */

    public void scrollToTop() {
        if (listView != null) {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            // mid is the number of visible rows minus one, not a midpoint. With first=40 and
            // last=50, mid is 10 and 40>=10, so the list jumps to row 10 and then scrolls smoothly
            // the short distance to 0. With first=3 and last=12, mid is 9 and the list scrolls
            // smoothly from where it is.
            int mid = (last - first);
            if (first >= mid) {
                listView.setSelection(mid);
                listView.smoothScrollToPosition(0);
            } else {
                listView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * *************************** 界面定制API *********************
     */

    /**
     * 本地定制接口
     */
    public void setContactsCustomization(ContactsCustomization customization) {
        // Only stored here. It is read by the adapter's onNonDataItems and by item clicks. When it
        // is null, no function items are added and type 0 clicks do nothing.
        this.customization = customization;
    }

    /**
     * Grouping used both for the ContactDataList and for the adapter. It registers a "?" group
     * through add("?", -1, "") and the letter groups through addABC(0).
     */
    private static final class ContactsGroupStrategy extends ContactGroupStrategy {
        public ContactsGroupStrategy() {
            add("?", -1, "");
            addABC(0);
        }
    }

}
