/*
 * Tests the power list detail screen. The first test waits for an item's base info, checks the
 * fields, the duty tab and its three duties, then touches the legal basis and checks the full text
 * opens in ExeRefActivity. The second checks that an item without duties hides the tabs and shows
 * "---" for a missing basis, and that an unknown id ends in the empty-data message.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerListDetailActivityTest extends PhoneTest {

    /**
     * Starts the detail screen for one item id, passing its type name too.
     */
    static PowerListDetailActivity open(String id, String typeName) {
        return Phone.launch(PowerListDetailActivity.class, new Intent(Phone.app(), PowerListDetailActivity.class)
                .putExtra("id", id).putExtra("typeName", typeName));
    }

    /**
     * Each field row holds a tv_content child, and this returns that child's text for the given
     * row.
     */
    static String content(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void showsTheBaseInfoAndDutiesAndOpensTheFullBasis() {
        PowerListDetailActivity screen = open("1001", "行政处罚");
        // Base info loads asynchronously, so the test waits on the item name before reading the
        // other fields.
        Phone.waitFor("the base info", 8000, () -> content(screen, R.id.tvItemName).equals("对经营者不按规定明码标价行为的处罚"));
        assertEquals("示范市市场监督管理局", content(screen, R.id.tvItem1));
        assertEquals("本级管理", content(screen, R.id.tvItemExeLev));
        assertTrue(content(screen, R.id.tvItemDutyArray).startsWith("立案责任："));
        // The "行使层级" label is followed by its value as the next text line.
        assertTrue(Phone.texts(screen).contains("行使层级\n市级、县级"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tabs).getVisibility());
        ListView duties = screen.getDutyItemFragment().getView().findViewById(R.id.listView);
        assertEquals(3, duties.getCount());

        View basis = screen.findViewById(R.id.tvItem3).findViewById(R.id.tv_content);
        // Only an ACTION_UP at (5, 5) is sent, with no ACTION_DOWN before it, and it is enough to
        // make the basis open its full text.
        basis.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity full = Phone.follow(2000);
        assertTrue(full instanceof ExeRefActivity);
        String texts = Phone.texts(full);
        assertTrue(texts.startsWith("实施依据\n《中华人民共和国价格法》第十三条"));
        assertTrue(texts.contains("价格违法行为行政处罚规定有关规定进行处罚。"));
    }

    @Test
    public void anItemWithoutDutiesHasNoDutyTabAndAnUnknownOneShowsNoData() {
        PowerListDetailActivity screen = open("1004", "行政许可");
        Phone.waitFor("the base info", 8000, () -> content(screen, R.id.tvItemName).equals("特种设备安装改造修理许可"));
        // A field with no value is shown as "---".
        assertEquals("---", content(screen, R.id.tvItem3));
        // With no duties, the tab strip is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tabs).getVisibility());

        // An id the stub server does not know shows the empty-data message in the base info
        // fragment.
        PowerListDetailActivity unknown = open("9999", "行政许可");
        TextView message = unknown.getBaseInfoFragment().getView().findViewById(R.id.empty_layout_message);
        Phone.waitFor("no data", 8000, () -> "暂无数据".contentEquals(message.getText()));
    }
}
