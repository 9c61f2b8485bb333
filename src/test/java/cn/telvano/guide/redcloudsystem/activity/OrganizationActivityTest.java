/*
 * Launches the organisation screen for one body with the extras it reads, waits for its sub-bodies
 * to load, checks which ones are listed, and taps a row to check the arguments handed to the
 * screen it starts.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrganizationActivityTest extends PhoneTest {

    @Test
    public void listsTheCurrentSubBodiesAndOneOpensItsProfile() {
        Intent intent = new Intent(Phone.app(), OrganizationActivity.class).putExtra("orgId", "o3")
                .putExtra("orgName", "示范市人民政府办公厅").putExtra("orgbaseId", "b3").putExtra("orgtype", "1")
                .putExtra("status", "0").putExtra("isSecret", "0").putExtra("from", "item");
        Activity a = Phone.launch(OrganizationActivity.class, intent);
        // Waits on one sub-body's name, because the rows arrive after launch.
        Phone.waitFor("the sub-bodies", 8000, () -> Phone.texts(a).contains("示范市大数据发展中心"));
        assertTrue(Phone.texts(a).contains("示范市人民政府办公厅\n下设机构\n示范市人民政府研究室"));
        // This body must not be among the listed sub-bodies, while those checked above must be.
        assertFalse(Phone.texts(a).contains("示范市政务信息中心"));

        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        // The click at position 1 above should pass on that sub-body's base id "b32", type "2" and
        // name inside the "BUNDLE_KEY_ARGS" bundle.
        Bundle args = Phone.nextStarted().getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals("b32", args.getString("historyjuncture2threedefbaseinfbaseid"));
        assertEquals("2", args.getString("homepageofschange2threedeftype"));
        assertEquals("示范市大数据发展中心", args.getString("homepageofschange2historyjunctureorgname"));
    }
}
