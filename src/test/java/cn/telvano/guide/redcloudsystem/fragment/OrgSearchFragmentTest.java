/*
 * Checks the body search list. A keyword returns the matching bodies of area a2, and a tapped hit
 * opens that body's profile. Scrolling to the footer loads further pages until the end text shows.
 * Each test builds its fragment through search, which hosts it in an AssistantActivity and then
 * feeds it the words.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AssistantActivity;
import cn.telvano.guide.redcloudsystem.app.AppContext;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Nothing in the app hosts the body search, so it is put into an empty page host, as a search screen would. */
public class OrgSearchFragmentTest extends PhoneTest {

    private static OrgSearchFragment search(String words) {
        AppContext.putString("areaId", "a2");
        AppCompatActivity host = Phone.launch(AssistantActivity.class, null);
        OrgSearchFragment search = OrgSearchFragment.newInstance(null);
        // commitNow attaches the fragment and creates its view at once, so the later onResult and
        // getView calls have a view to work on.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, search).commitNow();
        // The words go in as the first argument, and the second argument is left empty.
        search.onResult(words, "");
        return search;
    }

    private static RecyclerView results(OrgSearchFragment f) {
        return f.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void findsTheAreasBodiesByNameAndOneOpensItsProfile() {
        OrgSearchFragment f = search("人民政府");
        Phone.waitFor("the hits", 8000, () -> Phone.texts(f.getActivity()).contains("示范市人民政府法制办公室"));
        assertTrue(Phone.texts(f.getActivity()).contains("示范市人民政府办公厅\n示范市人民政府研究室\n"));
        assertFalse(Phone.texts(f.getActivity()).contains("示范市教育局"));

        // Tapping the list's third child starts the profile screen, with a bundle that names the
        // body's base id and name.
        results(f).getChildAt(2).performClick();
        Bundle args = Phone.nextStarted().getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals("b31", args.getString("historyjuncture2threedefbaseinfbaseid"));
        assertEquals("示范市人民政府研究室", args.getString("homepageofschange2historyjunctureorgname"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAllAreShown() {
        OrgSearchFragment f = search("示范市");
        RecyclerView list = results(f);
        // The adapter holds two items beyond the rows, so 10 rows give a count of 12.
        Phone.waitFor("the first page", 8000, () -> list.getAdapter().getItemCount() == 10 + 2);
        // Position 11 is the last of 12 items, the footer. Reaching it loads page two, which adds
        // one more body and brings the count to 13.
        list.scrollToPosition(11);
        Phone.waitFor("the second page", 8000, () -> list.getAdapter().getItemCount() == 11 + 2);
        // Position 12 is the new last item. Scrolling there finds no more, and the footer text
        // then follows the last body.
        list.scrollToPosition(12);
        Phone.waitFor("the end", 8000, () -> Phone.texts(f.getActivity()).contains("示范市档案局\n没有更多了"));
    }
}
