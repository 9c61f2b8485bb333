/*
 * Lets the user enter a domain name, pick a suffix from a spinner, and open the detail screen for
 * the combined name. Each search or history tap moves that name to the front of a recent list, at
 * most ten entries, that is saved through FileUtils under "dns_record" before the detail screen
 * starts. The same list object backs HistoryAdapter, so changes show after notifyDataSetChanged. A
 * footer row under the list clears the whole history after a confirm dialog. onResume shows the
 * history block again when the list is non-empty.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.HistoryAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.util.ToastUtil;
import cn.telvano.guide.redcloudsystem.widget.ConfirmDialog;

import java.util.ArrayList;

public class DomainNameSearchActivity extends BaseActivity {

    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.llHis)
    LinearLayout llHis;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * The newest entry is at index 0. The list is loaded in initView and shared with
     * historyAdapter, so every change here must be followed by a notify to reach the screen.
     */
    private ArrayList<String> history;
    private String selectedItem = "";
    /**
     * Suffix appended to the typed text. While empty, a search uses the bare typed text.
     */
    private String dnsType = "";
    private HistoryAdapter historyAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Looks up the same id ButterKnife already bound, replacing the field with the view found
        // here.
        spinner = (Spinner) findViewById(R.id.spinner);
        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes R.array.dns_type, so the spinner's entries must stay in the
                // same order as that array.
                String[] types = getResources().getStringArray(R.array.dns_type);
                dnsType = types[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search action applies the same empty-input check as the search
                // button before calling search().
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DomainNameSearchActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        search();
                    } else {
                        ToastUtil.showText("请输入中文域名");
                    }
                    return true;
                }
                // Other editor actions return false, which leaves them to the default handling.
                return false;
            }
        });

        // Loads the saved list for the "dns_record" key; the adapter is given the same list and
        // key.
        history = FileUtils.loadHistory(this, "dns_record");
        historyAdapter = new HistoryAdapter(this, history, "dns_record");
        // The empty header takes list position 0, so history rows are positions 1 to n and the
        // footer is n+1. For example, with 3 entries the footer is position 4.
        ViewStub vs = new ViewStub(this);
        lv.addHeaderView(vs);
        View view = View.inflate(this, R.layout.record_footer, null);
        lv.addFooterView(view);
        lv.setAdapter(historyAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // the footer sits after the header and all history rows
                if (position == (history.size() + 1)) {
                    final ConfirmDialog dialog = new ConfirmDialog(DomainNameSearchActivity.this);
                    dialog.setMessage("确认删除所有历史记录？");
                    dialog.setConfirmText("确认");
                    dialog.setCallback(new ConfirmDialog.CancelConfirmListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            // Clears the shared list in place so the adapter sees the change, then
                            // saves the empty list and hides the history block.
                            history.clear();
                            FileUtils.saveHistory(DomainNameSearchActivity.this, history, "dns_record");
                            historyAdapter.notifyDataSetChanged();
                            llHis.setVisibility(View.GONE);
                        }
                    });
                    dialog.show();
                } else {
                    // The list's adapter accounts for the header offset, so this returns the entry
                    // shown in the tapped row.
                    selectedItem = (String) parent.getItemAtPosition(position);
                    // Remove then reinsert at index 0 moves the entry to the front without a
                    // duplicate. The size does not change, so no trimming is needed.
                    history.remove(selectedItem);
                    history.add(0, selectedItem);
                    FileUtils.saveHistory(DomainNameSearchActivity.this, history, "dns_record");
                    Intent intent = new Intent(DomainNameSearchActivity.this, DomainNameDetailActivity.class);
                    intent.putExtra("domainName", selectedItem);
                    startActivity(intent);
                    overridePendingTransition(R.anim.page_in, R.anim.page_out);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                search();
            } else {
                ToastUtil.showText("请输入中文域名");
            }
        } else if (v.getId() == R.id.iv_back) {
            finish();
            overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }
    }

    /**
     * The saved and sent name is the untrimmed text plus dnsType; trimming is used only for the
     * empty check. For example, text "abc" with suffix ".x" is stored and sent as "abc.x".
     */
    private void search() {
        Intent intent = new Intent(this, DomainNameDetailActivity.class);
        intent.putExtra("domainName", etSearch.getText().toString() + dnsType);
        // An existing copy is removed first so that the name moves to the front instead of
        // appearing twice.
        if (history.contains(etSearch.getText().toString() + dnsType)) {
            history.remove(etSearch.getText().toString() + dnsType);
        }
        // When the list holds exactly 10 entries, the oldest (index 9) is dropped so the add below
        // brings it back to 10. Removing a duplicate first can bring the count to 9, and then
        // nothing is dropped.
        if (history.size() == 10) {
            history.remove(9);
        }
        history.add(0, etSearch.getText().toString() + dnsType);
        // Saved before the detail screen opens, so the entry stays in the history even if the
        // lookup fails.
        FileUtils.saveHistory(this, history, "dns_record");
        startActivity(intent);
        overridePendingTransition(R.anim.page_in, R.anim.page_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before history has been loaded. Refreshing here picks up
        // any reordering made by a search or a history tap before the detail screen opened.
        if (history != null && history.size() > 0) {
            llHis.setVisibility(View.VISIBLE);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The layout must contain the six ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_domain_name_search;
    }


}
