/*
 * Opens the item-detail screen with a rightTagBundle as the lists do, and checks both directions.
 * A power item shows the duty deployed under it, and a duty item shows its power and legal
 * reference. A mark the screen does not know opens a pager with no pages. The helper open returns
 * only once the related name is filled in, which is when the server's reply has been applied.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AelDelActivityTest extends PhoneTest {

    /** Opens an item as the lists do; returns once the related item is shown. */
    static Activity open(String idKey, String id, String name, String mark) {
        // The id key goes with the mark: itemsId with detailfromael and detaildelid with
        // detailfromdel, as the two tests pass them.
        Bundle b = new Bundle();
        b.putString(idKey, id);
        b.putString("name", name);
        b.putString("mark", mark);
        Activity a = Phone.launch(AelDelActivity.class, new Intent(Phone.app(), AelDelActivity.class).putExtra("rightTagBundle", b));
        TextView related = (TextView) a.findViewById(R.id.tvName);
        // tvName stays empty until the related item comes back from the server, so non-empty text
        // is the ready signal.
        Phone.waitFor("the related item", 8000, () -> related.getText().length() > 0);
        return a;
    }

    @Test
    public void aPowerItemThenItsDuty() {
        Activity a = open("itemsId", "ael103-1", "没收违法所得和违法经营的食品", "detailfromael");
        String texts = Phone.texts(a);
        assertTrue(texts.contains("对销售不符合食品安全标准食品的处罚")); // the item it is deployed under
        assertTrue(texts.contains("《中华人民共和国食品安全法》第一百二十四条"));
        assertTrue(texts.contains("440100-CF-103-1"));
        // The tag label names the other side of the pair, so it flips between the duty and power
        // captions with the mark.
        assertEquals("责任事项名称", ((TextView) a.findViewById(R.id.tvNameTag)).getText().toString());
        assertEquals("查处销售不符合食品安全标准食品的行为", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aDutyItemThenItsPower() {
        Activity a = open("detaildelid", "del101", "受理审查食品经营许可申请", "detailfromdel");
        assertTrue(Phone.texts(a).contains("440100-ZR-101"));
        assertEquals("权力事项名称", ((TextView) a.findViewById(R.id.tvNameTag)).getText().toString());
        assertEquals("食品经营许可", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        assertEquals("《中华人民共和国食品安全法》第三十五条", ((TextView) a.findViewById(R.id.tvRef)).getText().toString());
    }

    @Test
    public void anUnknownMarkOpensWithNoPages() {
        Bundle b = new Bundle();
        // Only an unknown mark is given, with no id key at all.
        b.putString("mark", "x");
        Activity a = Phone.launch(AelDelActivity.class, new Intent(Phone.app(), AelDelActivity.class).putExtra("rightTagBundle", b));
        // The pager still gets an adapter, but it has zero pages rather than being null.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager_ael_del)).getAdapter().getCount());
    }
}
