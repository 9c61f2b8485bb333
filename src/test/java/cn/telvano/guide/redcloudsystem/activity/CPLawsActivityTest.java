/*
 * Opens the regulations screen, switches to the type tab labelled 条例, waits for that page's list,
 * and opens its first regulation. The regulation opens in a web screen whose title, absolute URL
 * and from tag are checked.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.CPLawPagerAdapter;
import cn.telvano.guide.redcloudsystem.bean.CPLawResponse;

import org.junit.Test;

import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class CPLawsActivityTest extends PhoneTest {

    @Test
    public void aTypeListsItsRegulationsAndOpensOne() {
        CPLawsActivity a = Phone.launch(CPLawsActivity.class, null);
        // The type tabs are built from the server's reply, so the tab is found by its text once it
        // exists.
        Phone.waitFor("the types", 8000, () -> Phone.find(a.getWindow().getDecorView(), "条例") != null);
        Phone.find(a.getWindow().getDecorView(), "条例").performClick();
        ViewPager vp = a.findViewById(R.id.vp);
        // The pager adapter keeps the type pages as fragments, and the regulations type is at
        // index 2. Its RecyclerView is read from that fragment's view.
        RecyclerView list = ((CPLawPagerAdapter) vp.getAdapter()).getItem(2).getView().findViewById(R.id.rvLaw);
        // Phone.rows keeps only rows tagged with a CPLaw, so header and footer rows are skipped.
        Phone.waitFor("the regulations", 8000, () -> !Phone.rows(list, CPLawResponse.CPLaw.class).isEmpty());
        assertEquals(6 + 2, list.getAdapter().getItemCount()); // with the list's header and footer

        List<View> rows = Phone.rows(list, CPLawResponse.CPLaw.class);
        assertEquals("中国共产党纪律处分条例", ((CPLawResponse.CPLaw) rows.get(0).getTag()).title);
        rows.get(0).performClick();
        // The web screen gets the server's absolute page URL and a from tag of CPLaw.
        Intent web = Phone.nextStarted(8000);
        assertEquals("中国共产党纪律处分条例", web.getStringExtra("title"));
        assertEquals("https://service.example/api/bdt/law/html/dnfg/dn04.html", web.getStringExtra("url"));
        assertEquals("CPLaw", web.getStringExtra("from"));
    }
}
