/*
 * Drives the organisation contacts screen as a signed-in user. The first test waits for the
 * colleague list to load, checks the title, the grouped rows and the hidden loading frame, runs
 * the fragment's resume again to check a reload, then taps a colleague and checks the card that
 * opens. The second test only checks the friend list's title.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import com.netease.nim.demo.contact.activity.ContactsActivity;
import com.netease.nim.demo.contact.activity.OrgContactsActivity;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class OrgContactsActivityTest extends PhoneTest {

    @Test
    public void theColleaguesAreListedByInitialAndOneOpensTheirCard() {
        Phone.signIn("zhangwei");
        OrgContactsActivity contacts = Phone.launch(OrgContactsActivity.class, null);
        ListView list = contacts.findViewById(R.id.contact_list_view);
        // The list fills asynchronously, so the checks below wait, for up to 8000 ms, until it
        // holds more than one row.
        Phone.waitFor("the colleagues", 8000, () -> list.getCount() > 1);
        assertEquals("示范省机构编制委员会办公室", contacts.getSupportActionBar().getTitle());
        // Each initial letter heads its own names, and the last row is a footer whose count, 3,
        // matches the three names listed.
        assertEquals("C\nchenjing\nL\n刘洋\nW\n王芳\n共有好友3名同事\n", Phone.texts(list));
        assertEquals(View.GONE, contacts.findViewById(R.id.contact_loading_frame).getVisibility());

        // Resuming again on the same screen makes it load a second time; the identical text
        // afterwards shows the reload replaces the rows rather than adding duplicates.
        contacts.getSupportFragmentManager().getFragments().get(0).onResume(); // back from another screen: it loads again
        Phone.idle(1000);
        assertEquals("C\nchenjing\nL\n刘洋\nW\n王芳\n共有好友3名同事\n", Phone.texts(list));

        Phone.clickRow(list, "刘洋");
        Activity card = Phone.follow(3000);
        assertEquals("姓名：刘洋\n单位：示范省机构编制委员会办公室\n手机：13800000005\n邮箱：liuyang@bb.gov.example\n个人资料\n", Phone.texts(card));
    }

    @Test
    public void theFriendListOpensWithItsTitle() {
        ContactsActivity friends = Phone.launch(ContactsActivity.class, null);
        assertEquals("通讯录", friends.getSupportActionBar().getTitle());
    }
}
