package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;

/**
 * Shows a long text in full, such as an item's 实施依据: the title and content come from the
 * "title" and "content" extras.
 */
public class ExeRefActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exe_ref;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.txt_exe_ref_content);
    }

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.page_in, R.anim.page_out);
                break;
        }
    }
}
