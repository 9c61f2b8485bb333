/*
 * Displays one historical version passed in by the version list. The version name is shown as the
 * title with the prefix "版本：" in front, and the description is rendered from HTML. Empty or
 * missing extras leave the layout's default text in place, and the cancel icon closes the screen.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;

public class HistoryVersionUpdateDetail extends BaseActivity {
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.update_detail)
    TextView detail;

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String description = intent.getStringExtra("description");
            String versionName = intent.getStringExtra("versionName");
            intent.getStringExtra("versionUpdatePlan");
            // The title and the detail text are set independently, so a missing version name still
            // lets the description show.
            if (!StringUtils2.isEmpty(versionName)) {
                title.setText("版本：" + versionName);
            }
            if (!StringUtils2.isEmpty(description)) {
                detail.setText(Html.fromHtml(description));
            }
        }
        cancel.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the cancel icon has this activity registered as its click listener.
        if (v.getId() == R.id.cancel) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_version_update_detail;
    }
}
