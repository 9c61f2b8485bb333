/*
 * Exercises the document search on its own in a bare host. A keyword brings up suggestions, and
 * picking one loads results in pages of ten. A year range then narrows the results, and a hit's
 * button downloads a PDF and opens it. The steps run in this order because each one reads the list
 * that the step before left.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OfficialDocSearchFragmentTest extends PhoneTest {

    private static int rows(RecyclerView rv) {
        // Counts result rows only: the adapter holds two more items than there are rows, so an
        // item count of 12 gives 10.
        return rv.getAdapter().getItemCount() - 2;
    }

    /** Nothing in the app hosts this screen: it is shown alone, and told what a host's box would type. */
    @Test
    public void aSuggestedSeriesIsPagedNarrowedToAYearAndAHitDownloadsAndOpens() {
        BaseApplication.putString("areaId", "a2");
        OfficialDocSearchFragment search = new OfficialDocSearchFragment();
        AppCompatActivity host = Phone.host(search);
        // Called the way a host's search box would call it, with a one-character keyword and null
        // as the second argument.
        search.onKeywordSearch("示", null);
        ListView suggestions = host.findViewById(R.id.suggestions_list);
        Phone.waitFor("suggestions", 8000, () -> suggestions.getAdapter() != null);
        Phone.clickRow(suggestions, "示编");
        RecyclerView rv = host.findViewById(R.id.recyclerview);
        Phone.waitFor("the first ten", 8000, () -> rows(rv) == 10);
        // A scroll far past the end reaches the bottom and loads the next page, giving 12 rows in
        // all: 10 and then 2.
        rv.scrollBy(0, 100000);
        Phone.waitFor("the last two", 8000, () -> rows(rv) == 12);
        // Scrolls again on every poll until the footer text saying there is no more appears.
        Phone.waitFor("the end of the list", 8000, () -> {
            rv.scrollBy(0, 100000);
            return Phone.texts(host).contains("没有更多了");
        });

        host.findViewById(R.id.choose_time_range_btn).performClick();
        Phone.waitFor("the year picker", 3000, () -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker from = picker.findViewById(R.id.pickerColumn1);
        // Finds the wheel index of 2023 from the displayed labels rather than assuming one.
        // Setting both columns to it makes the range that single year.
        int y2023 = Arrays.asList(from.getDisplayedValues()).indexOf("2023");
        from.setValue(y2023);
        ((NumberPicker) picker.findViewById(R.id.pickerColumn2)).setValue(y2023);
        picker.findViewById(R.id.pickerConfirm).performClick();
        Phone.waitFor("the hits of 2023", 8000, () -> rows(rv) == 5);
        assertEquals("2023 年", ((TextView) host.findViewById(R.id.choose_time_content)).getText().toString());

        Phone.child(rv, "关于设立示范市档案馆的批复").findViewById(R.id.open_document).performClick();
        // The download shows a new dialog, which is told apart from the picker (still the latest
        // dialog until then) by identity.
        Phone.waitFor("the download", 8000, () -> ShadowDialog.getLatestDialog() != picker);
        ShadowDialog.getLatestDialog().findViewById(R.id.customPositive).performClick();
        Intent view = Phone.nextStarted();
        assertEquals("application/pdf", view.getType());
        // Besides the view intent, the PDF must exist as a file under ConfigStore.docPath.
        assertTrue(new File(ConfigStore.docPath + "1/示编〔2023〕31号.pdf").isFile());
    }
}
