/*
 * Searches regulations by title from the regulations screen's search button, opens the second hit,
 * and then checks that a new search screen shows the earlier term in its history. Hits are found
 * as rows tagged with CPLaw, so the list's header and footer are not counted among them.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.CPLawResponse;

import org.junit.Test;

import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class CPLawsSearchActivityTest extends PhoneTest {

    @Test
    public void byTitleFromTheRegulationsThenOpenAHitAndKeepTheWords() {
        CPLawsActivity laws = Phone.launch(CPLawsActivity.class, null);
        laws.findViewById(R.id.ivMore).performClick();
        Activity a = Phone.follow(8000);
        EditText box = a.findViewById(R.id.msv_input);
        box.setText("条例");
        // Sends the keyboard's search action to the box, which starts the search just as pressing
        // the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = a.findViewById(R.id.rvLaw);
        Phone.waitFor("the hits", 8000, () -> !Phone.rows(list, CPLawResponse.CPLaw.class).isEmpty());
        assertEquals(6 + 2, list.getAdapter().getItemCount()); // with the list's header and footer

        List<View> rows = Phone.rows(list, CPLawResponse.CPLaw.class);
        // The second hit is the accountability regulation. Its URL comes from the search service's
        // host, not the regulations list's host.
        rows.get(1).performClick();
        Intent web = Phone.nextStarted(8000);
        assertEquals("中国共产党问责条例", web.getStringExtra("title"));
        assertEquals("https://lawsearch.example/api/bdt/law/html/dnfg/dn05.html", web.getStringExtra("url"));
        assertEquals("CPLaw", web.getStringExtra("from"));

        // A fresh search screen shows the history block with the earlier term, so terms are kept
        // beyond the first screen's life.
        Activity again = Phone.launch(CPLawsSearchActivity.class, null);
        Phone.idle(200);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llHis).getVisibility());
        assertNotNull(Phone.find(again.getWindow().getDecorView(), "条例"));
    }
}
