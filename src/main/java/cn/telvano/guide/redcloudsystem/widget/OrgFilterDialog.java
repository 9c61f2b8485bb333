package cn.telvano.guide.redcloudsystem.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.OrganizationAdapter;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.bean.OrganizationVo;

import java.util.List;

/**
 * Drops down under the title and lets the user show either the current organizations (status
 * "0") or all of them. The choice is saved as pref "showNow", written into the title, and applied
 * in place to the list the adapter shows. The dialog shows itself when built.
 */
public class OrgFilterDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final OrganizationAdapter adapter;
    private final List<OrganizationVo> shownOrgs;
    private final List<OrganizationVo> allOrgs;
    private final TextView currentOption;
    private final TextView allOption;

    /**
     * @param showNow   the saved choice, marked in the dialog
     * @param shownOrgs the list the adapter shows, refilled from allOrgs
     * @param adapter   may be null while nothing has been loaded
     */
    public OrgFilterDialog(Context context, boolean showNow, TextView titleView, OrganizationAdapter adapter,
                           List<OrganizationVo> shownOrgs, List<OrganizationVo> allOrgs) {
        super(context, R.style.alert_dialog);
        this.titleView = titleView;
        this.adapter = adapter;
        this.shownOrgs = shownOrgs;
        this.allOrgs = allOrgs;
        setContentView(R.layout.org_filter_dialog);
        currentOption = (TextView) findViewById(R.id.filterCurrent);
        allOption = (TextView) findViewById(R.id.filterAll);
        currentOption.setTextColor(showNow ? Color.parseColor("#D32F2F") : Color.parseColor("#333333"));
        allOption.setTextColor(showNow ? Color.parseColor("#333333") : Color.parseColor("#D32F2F"));
        currentOption.setOnClickListener(this);
        allOption.setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        // Place the dialog right under the title.
        int[] location = new int[2];
        titleView.getLocationOnScreen(location);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = location[1] + titleView.getHeight();
        window.setAttributes(params);
        show();
    }

    @Override
    public void onClick(View v) {
        boolean showNow = v == currentOption;
        AppContext.putBoolean("showNow", showNow);
        titleView.setText(showNow ? R.string.current_department : R.string.all_department);
        shownOrgs.clear();
        for (OrganizationVo vo : allOrgs) {
            if (!showNow || "0".equals(vo.getStatus())) {
                shownOrgs.add(vo);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        dismiss();
    }
}
