/*
 * Opens the duty list through PageNavigator, as the app's pages do, and checks which duties it
 * shows for the arguments given. With an organisation id, the list holds that body's duties, and a
 * tapped duty opens its detail. With the home-page arguments, the list is filtered by area
 * instead.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.activity.AssistantActivity;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResponsibilityListTest extends PhoneTest {

    /** Opens the duty list the way the organisation page and the home tile do. */
    static Activity open(Bundle args) {
        // Starts the assistant page with the RESLIST kind, then follows the screen that this
        // starts.
        PageNavigator.openAssistantPage(Phone.app(), AssistantPage.RESLIST, args);
        Activity a = Phone.follow(2000);
        assertTrue(a instanceof AssistantActivity);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.duty_recycler);
        // A count above 2 means at least one duty beyond the two extra adapter entries. The short
        // idle after it lets the rows lay out before their texts are read.
        Phone.waitFor("the duties", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        Phone.idle(100);
        return a;
    }

    @Test
    public void anOrgsDutiesOpenTheirDetail() {
        Bundle args = new Bundle();
        args.putString("orgId", "o201");
        args.putString("orgName", "示范市市场监督管理局");
        Activity a = open(args);
        String texts = Phone.texts(a);
        assertTrue(texts.contains("受理审查食品经营许可申请"));
        assertTrue(texts.contains("开展食品生产经营日常监督检查"));
        // This duty does not belong to o201, so it must not be listed.
        assertFalse(texts.contains("核发排污许可证并实施证后监管"));

        RecyclerView list = (RecyclerView) a.findViewById(R.id.duty_recycler);
        // findContainingItemView climbs from the duty's text to its row, and the row's click
        // starts the detail.
        list.findContainingItemView(Phone.find(list, "查处销售不符合食品安全标准食品的行为")).performClick();
        Intent detail = Phone.nextStarted();
        assertEquals(AelDelActivity.class.getName(), detail.getComponent().getClassName());
        // The detail bundle carries the duty's id under detaildelid and the detailfromdel mark.
        assertEquals("del103", detail.getBundleExtra("rightTagBundle").getString("detaildelid"));
        assertEquals("detailfromdel", detail.getBundleExtra("rightTagBundle").getString("mark"));
    }

    @Test
    public void fromTheHomePageTheAreaFilters() {
        Bundle args = new Bundle();
        // areaIds together with from set to fromHomePage makes the list follow the area rather
        // than an org.
        args.putString("areaIds", "a21");
        args.putString("from", "fromHomePage");
        Activity a = open(args);
        String texts = Phone.texts(a);
        assertTrue(texts.contains("核实举报并兑现举报奖励"));
        assertFalse(texts.contains("受理审查食品经营许可申请"));
    }
}
