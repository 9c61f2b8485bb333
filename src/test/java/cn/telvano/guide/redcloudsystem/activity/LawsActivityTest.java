/*
 * Covers the laws channel screen. laws() finds the RecyclerView inside the fragment of the current
 * ViewPager page and waits until it shows LawInfo rows. The tests check the default channel's list
 * and the jump to WebViewActivity, the search and back buttons, and reordering channels by
 * dragging in the channel editor. That order is saved to channel.dat and rebuilds the tabs.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LawsActivityTest extends PhoneTest {

    /** The list of the tab on screen, once loaded. */
    static RecyclerView laws(LawsActivity a) {
        // Reads vp.getCurrentItem() at call time, so it must be called again after the tabs
        // change.
        RecyclerView list = a.fragments.get(a.vp.getCurrentItem()).getView().findViewById(R.id.rvLaw);
        Phone.waitFor("the laws", 8000, () -> !Phone.rows(list, LawInfo.class).isEmpty());
        return list;
    }

    @Test
    public void aChannelListsItsLawsAndOpensOneAtItsAddress() {
        LawsActivity a = Phone.launch(LawsActivity.class, null);
        assertEquals(12 + 2, laws(a).getAdapter().getItemCount()); // with the list's header and footer
        assertTrue(Phone.texts(a).contains("主席令第四十五号/现行有效/2020-05-28发布"));

        Phone.rows(laws(a), LawInfo.class).get(0).performClick();
        Intent web = Phone.nextStarted(8000);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("中华人民共和国民法典", web.getStringExtra("title"));
        // The address ends in the first row's id fl01, and the from extra names the law list as
        // the caller.
        assertEquals("https://api.portal.example/api/bdt/law/html/fg/fl01.html", web.getStringExtra("url"));
        assertEquals("LawAndRegulation", web.getStringExtra("from"));
    }

    @Test
    public void searchOpensTheSearchAndBackCloses() {
        LawsActivity a = Phone.launch(LawsActivity.class, null);
        a.findViewById(R.id.ivMore).performClick();
        assertEquals(LawSearchActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aChannelDraggedFirstIsSavedAndBecomesTheFirstTab() {
        LawsActivity a = Phone.launch(LawsActivity.class, null);
        a.findViewById(R.id.iv_more_indicator).performClick();
        Activity channels = Phone.follow(8000);
        RecyclerView grid = channels.findViewById(R.id.recyclerView);
        Phone.idle(300);
        // long-press 行政法规 (position 2), then drag it onto 法律 (position 1)
        View from = grid.getLayoutManager().findViewByPosition(2);
        View to = grid.getLayoutManager().findViewByPosition(1);
        // x and y are the centre of the dragged cell; dx is negative when the target lies to the
        // left, and the extra 20 px carries the finger past the target's edge.
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        float dx = to.getX() - from.getX() - 20; // past the target's edge
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The 800 ms hold lets the long press fire before any move is sent.
        Phone.idle(800);
        // Four MOVE steps of dx/4 each, with rising event times, end at x + dx, where UP is sent.
        for (int i = 1; i <= 4; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x + dx, y, 0));
        channels.findViewById(R.id.icon_collapse).performClick();
        Phone.finished(channels, a);

        // Each line holds a number, a name and a code; after the drag xc02 precedes xa01, so the
        // first tab becomes 行政法规 with its 8 laws.
        assertTrue(FileUtils.readFile(a, "channel.dat").startsWith("1 我的栏目 000\n3 行政法规 xc02\n3 法律 xa01\n"));
        assertEquals("行政法规", a.vp.getAdapter().getPageTitle(0));
        assertEquals(0, a.vp.getCurrentItem());
        assertEquals(8 + 2, laws(a).getAdapter().getItemCount());
    }
}
