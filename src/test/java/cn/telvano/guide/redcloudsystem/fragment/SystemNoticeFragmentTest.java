/*
 * Checks that opening a system notice shows its detail page and leaves it marked read. It does
 * this by hosting a fresh notice list before and after, and reading each row's mark image.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AssistantActivity;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemNoticeFragmentTest extends PhoneTest {

    /** The read marks of a fresh notice list, one per row: true for read. */
    private static String marks() {
        // A new fragment is hosted on every call, so the marks reflect read state kept outside the
        // list rather than a row's own view state.
        RecyclerView list = Phone.host(new SystemNoticeFragment()).findViewById(R.id.recy_notice);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            ImageView mark = Phone.row(list, i).findViewById(R.id.img_msg);
            // A row counts as read when its image was created from R.mipmap.msg_readed. Only the
            // first 4 rows are read.
            sb.append(shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.msg_readed).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void aNoticeOpenedShowsItsPageAndStaysRead() {
        assertEquals("false false false false", marks());
        RecyclerView list = Phone.host(new SystemNoticeFragment()).findViewById(R.id.recy_notice);
        View row = Phone.child(list, "这是系统通知3");
        assertTrue(Phone.texts(row).contains("这是发件人3"));
        row.performClick();

        Activity detail = Phone.follow(3000);
        assertTrue(detail instanceof AssistantActivity);
        assertTrue(Phone.texts(detail).startsWith("详情\n"));
        // Notice 3 sits at index 2, so only the third mark turns true.
        assertEquals("false false true false", marks());
    }
}
