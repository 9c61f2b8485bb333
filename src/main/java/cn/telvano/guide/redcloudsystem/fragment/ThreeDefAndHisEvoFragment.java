/*
 * Hosts two child fragments in one container and switches between them with a segmented radio
 * group. onCreate reads four string arguments and the share-area flag. initViews uses them to
 * build both child fragments, chooses whether the segmented group or a plain title is shown,
 * registers the switch listener and commits the first child. Each later selection begins a new
 * transaction that replaces the container's content with the chosen child, so both children are
 * created once and reused.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseFragment;
import cn.telvano.guide.redcloudsystem.widget.SegmentedGroup;

import com.umeng.analytics.MobclickAgent;

public class ThreeDefAndHisEvoFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.three_def_and_his_evo_segmented)
    SegmentedGroup segmentedGroup;
    @Bind(R.id.rbt_three_def)
    RadioButton threeDefRadio;
    @Bind(R.id.rbt_history_evo)
    RadioButton historyRadio;
    @Bind(R.id.three_def_and_history_evo_cancel)
    ImageView cancel;
    @Bind(R.id.title_text)
    TextView title;

    private ThreeDefInThreeDefFragment threeDefFragment;

    private HisJunInThreeDefFragment historyJunFragment;

    /**
     * Replaced on every switch, since a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;

    private Bundle arguments;
    private String baseInfoId;
    private String type;
    private String orgName;
    private String orgId;
    private boolean shareArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Without arguments all four values stay null and are passed to the child fragments as
        // null.
        if (arguments != null) {
            baseInfoId = arguments.getString("historyjuncture2threedefbaseinfbaseid");
            type = arguments.getString("homepageofschange2threedeftype");
            orgName = arguments.getString("homepageofschange2historyjunctureorgname");
            orgId = arguments.getString("homepageofschange2historyjunctureorgid");
        }
        // Read on each creation with false as the default, so the segmented group is shown unless
        // the flag is stored as true.
        shareArea = AppContext.getBoolean("isShareArea", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = mInflater.inflate(R.layout.fragment_three_def_and_his_evo, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        if (shareArea) {
            segmentedGroup.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        } else {
            segmentedGroup.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        }
        // Both children get the same four values and are kept for the fragment's life, so
        // switching back returns the same instance.
        threeDefFragment = new ThreeDefInThreeDefFragment(baseInfoId, type, orgName, orgId);
        historyJunFragment = new HisJunInThreeDefFragment(baseInfoId, type, orgName, orgId);
        segmentedGroup.setOnCheckedChangeListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                // Called after finish so the page_in and page_out animations apply to this exit.
                getActivity().overridePendingTransition(R.anim.page_in, R.anim.page_out);
            }
        });
        segmentedGroup.check(threeDefRadio.getId());
        // Shows threeDefFragment at start through the platform fragment manager, with slide
        // animations for enter, exit, pop enter and pop exit.
        transaction = mActivity.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_side_left_enter, R.animator.fragment_side_left_exit, R.animator.fragment_side_right_enter, R.animator.fragment_side_right_exit);
        transaction.replace(R.id.three_def_and_his_evo_container, threeDefFragment);
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        transaction = mActivity.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_side_left_enter, R.animator.fragment_side_left_exit, R.animator.fragment_side_right_enter, R.animator.fragment_side_right_exit);
        switch (checkedId) {
            case R.id.rbt_three_def:
                transaction.replace(R.id.three_def_and_his_evo_container, threeDefFragment);
                transaction.commit();
                break;
            case R.id.rbt_history_evo:
                // Only the history selection records the HistoryEvo analytics event before
                // swapping in its child.
                MobclickAgent.onEvent(getActivity(),"HistoryEvo");
                transaction.replace(R.id.three_def_and_his_evo_container, historyJunFragment);
                transaction.commit();
                break;
            // Any other id leaves the begun transaction uncommitted, so the container keeps its
            // content.
            default:
                break;
        }

    }


}
