/*
 * Tests the power list search screen, which shows three levels of lists in separate fragments. It
 * waits for each level's first load, pulls one list down to refresh it, scrolls it to load a
 * further page, then searches a keyword and checks the matches and one level's empty state. Server
 * calls are counted from the stub server's request log.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static cn.telvano.guide.redcloudsystem.activity.ListActivityTest.groups;

public class PowerListSearchActivityTest extends PhoneTest {

    /**
     * Counts the list requests in the stub server's log; the three initial level loads make 3.
     */
    static long lists() {
        return Phone.server().log.stream().filter(r -> r.equals("POST /api/app/itm/ael/list")).count();
    }

    /** Pulls the list down past its header and lets go. */
    static void pull(ExpandableListView list) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y = 10 and moves in steps to y = 400, a 390-pixel drag. Every
        // event reuses time t, so the whole gesture carries one timestamp.
        int[] ys = {10, 60, 120, 200, 300, 400};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int y : ys) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }

    @Test
    public void eachLevelLoadsRefreshesPagesAndSearchesTheKeyword() {
        PowerListSearchActivity screen = Phone.launch(PowerListSearchActivity.class,
                new Intent(Phone.app(), PowerListSearchActivity.class).putExtra("areaCode", "440100"));
        ExpandableListView[] lists = new ExpandableListView[3];
        for (int i = 0; i < 3; i++) {
            lists[i] = screen.getFragments().get(i).getView().findViewById(R.id.expandableListView);
        }
        // Level one shows 6 groups, level two 20 and level three 4.
        Phone.waitFor("the three levels", 8000, () -> groups(lists[0]) == 6 && groups(lists[1]) == 20 && groups(lists[2]) == 4);

        pull(lists[1]);
        // 4 requests: the three initial loads plus the one refresh.
        Phone.waitFor("the refresh", 8000, () -> lists() == 4);
        // Selecting near the end loads the next page: 20 groups become 25, five more.
        lists[1].setSelection(lists[1].getCount() - 2);
        Phone.waitFor("the next page", 8000, () -> groups(lists[1]) == 25);

        ((EditText) screen.findViewById(R.id.etSearch)).setText("排污");
        screen.findViewById(R.id.tvSearch).performClick();
        // After the search, level two narrows to 4 matching groups and level three has no match.
        Phone.waitFor("the matches", 8000, () -> groups(lists[1]) == 4);
        TextView county = screen.getFragments().get(2).getView().findViewById(R.id.empty_layout_message);
        Phone.waitFor("no county match", 8000, () -> "暂无数据".contentEquals(county.getText()));
    }
}
