/*
 * Shows the name and reference of a related item, or an empty block when both are missing.
 * onCreate reads the mark from the host activity's intent bundle. onCreateView inflates and binds
 * the layout. The views exist only after onCreateView, so showData must be called after that. The
 * mark decides which pair of label texts is shown.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;

/**
 * 关联的责任事项or权力事项
 */
public class RelationAelOrDelFragment extends BaseFragment {
    @Bind(R.id.tvNameTag)
    TextView tvNameTag;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvRefTag)
    TextView tvRefTag;
    @Bind(R.id.tvRef)
    TextView tvRef;
    @Bind(R.id.llData)
    LinearLayout llData;
    @Bind(R.id.llNoData)
    RelativeLayout llNoData;
    private String mark; //标记是责任事项关联的权力事项，还是权力事项关联的责任事项
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getActivity().getIntent().getBundleExtra("rightTagBundle");
        if (bundle != null) {
            mark = bundle.getString("mark");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the base class is overwritten on the next line, so only the
        // power_duty_associated layout is bound and returned.
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        convertView = mInflater.inflate(R.layout.power_duty_associated,container,false);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    /**
     * 根据数据看是否展示数据还是展示空布局
     */
    public void showData(String oneName, String oneRef){
        // The empty block is shown only when both values are null or empty. Example: a name with
        // an empty reference still shows the data block, with a blank reference.
        if (TextUtils.isEmpty(oneName) && TextUtils.isEmpty(oneRef)){
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }else{
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Labels are set only for the two known marks; any other mark, including null, keeps
            // the labels from the layout.
            if ("detailfromael".equals(mark)) {
                tvNameTag.setText("责任事项名称");
                tvRefTag.setText("责任事项依据");
            } else{
                if ("detailfromdel".equals(mark)) {
                    tvNameTag.setText("权力事项名称");
                    tvRefTag.setText("权力事项依据");
                }
            }
            tvName.setText(oneName);
            tvRef.setText(oneRef);
        }
    }
}
