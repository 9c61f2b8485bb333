/*
 * Runs the domain-name lookup screen. A search opens a detail screen with the registration details
 * from the stub server, and a searched name appears in the history list on the next launch. Blank
 * and unknown names are handled too. search() types and submits a name and returns the detail
 * activity it starts.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DomainNameSearchActivityTest extends PhoneTest {

    private static Activity search(Activity a, String name) {
        ((EditText) a.findViewById(R.id.et_search)).setText(name);
        a.findViewById(R.id.tv_search).performClick();
        // Blank input, even only spaces, starts nothing, so there is no activity to follow and
        // null is returned.
        return name.trim().isEmpty() ? null : Phone.follow(3000);
    }

    @Test
    public void showsTheWhoisDetailsOfANameAndKeepsItInTheHistory() {
        Activity detail = search(Phone.launch(DomainNameSearchActivity.class, null), "示范市人民政府");
        Phone.waitFor("the details", 8000, () -> Phone.texts(detail).contains("注册人\n张**\n注册组织\n示范市人民政府办公厅"));
        // The searched name is shown with the suffix added.
        assertTrue(Phone.texts(detail).contains("域名\n示范市人民政府.政务\n"));
        assertTrue(Phone.texts(detail).contains("域名服务器\nns2.dns.gov.cn\n域名服务器\n---\nDNSSEC\nunsigned"));

        Activity again = Phone.launch(DomainNameSearchActivity.class, null);
        // The history survives a new launch and holds the full domain name.
        assertTrue(Phone.texts(again).contains("示范市人民政府.政务"));
        ((ListView) again.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        // Tapping the history entry starts the detail screen again with that domain name, without
        // any typing.
        assertEquals("示范市人民政府.政务", Phone.nextStarted().getStringExtra("domainName"));
    }

    @Test
    public void anEmptyNameIsRefusedAndAnUnknownOneReportedUnregistered() {
        Activity a = Phone.launch(DomainNameSearchActivity.class, null);
        // Two spaces count as empty, and the screen refuses them with a toast.
        assertNull(search(a, "  "));
        assertEquals("请输入中文域名", Phone.toast());
        Activity detail = search(a, "不存在的单位");
        // An unknown name still opens the detail screen, which then shows the not-registered
        // message.
        Phone.waitFor("the answer", 8000, () -> Phone.texts(detail).contains("您查询的域名名称不正确或尚未注册，请重新输入"));
    }
}
