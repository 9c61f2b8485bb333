/*
 * Loads the exam list once from a fixed URL and shows it in a RecyclerView through ExamAdapter.
 * The activity is both the adapter's click listener and the view click listener. initView must run
 * before initData so that the adapter exists when the response arrives. A tapped exam opens its
 * page in WebViewActivity with the page-in/page-out transition, and the back icon closes the
 * activity with the same transition.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.ExamAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.ExamInfo;
import cn.telvano.guide.redcloudsystem.bean.ExamResponse;
import cn.telvano.guide.redcloudsystem.http.HttpClientHelper;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 考试中心: the exam arrangements open to the user (the first page); a tap opens the exam's page in
 * WebViewActivity.
 */
public class ExamAcitvity extends BaseActivity implements ExamAdapter.ExamClickListener {

    /**
     * The list object handed to the adapter in initView and filled in place on success, so it is
     * never reassigned.
     */
    private final ArrayList<ExamInfo> exams = new ArrayList<>();
    private ExamAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExamAdapter(this, exams);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // On a network failure only a toast is shown, and the list stays as it was.
        HttpClientHelper.get("https://exam.example/api/exam/list/1/20", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ExamAcitvity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ExamResponse result;
                try {
                    // Gson throws JsonParseException for malformed JSON and returns null for an
                    // empty body, so both cases end with result null.
                    result = new Gson().fromJson(response, ExamResponse.class);
                } catch (JsonParseException e) {
                    result = null;
                }
                // Success needs isSuccess to be exactly the string "true" and a non-null item
                // list. For example, {"isSuccess":"false","msg":"x"} shows the toast "x", and an
                // unparseable body shows "加载失败".
                if (result == null || !"true".equals(result.getIsSuccess()) || result.getItems() == null) {
                    Toast.makeText(ExamAcitvity.this, result == null ? "加载失败" : result.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Appends rather than replaces. BaseActivity calls initData once per onCreate, so
                // the list is still empty at this point.
                exams.addAll(result.getItems());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View v, ExamInfo examInfo) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", examInfo.getArrangeName());
        intent.putExtra("url", examInfo.getExamUrl());
        startActivity(intent);
        overridePendingTransition(R.anim.page_in, R.anim.page_out);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so every other id is ignored.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }
}
