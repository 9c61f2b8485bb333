/*
 * Tests document search. The first test enters search from the data share screen, opens a hit and
 * checks the PDF URL it passes on. It then relaunches search and reruns the remembered keyword
 * from the history. The second test seeds a stored history and clears it through the list's last
 * row.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Phone;

import static cn.telvano.guide.redcloudsystem.activity.DataShareActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchDocActivityTest extends PhoneTest {

    @Test
    public void aSearchOpensItsHitAndIsKeptInTheHistory() {
        DataShareActivity share = Phone.launch(DataShareActivity.class, null);
        // The more button on the data share screen starts the search screen.
        share.findViewById(R.id.iv_more).performClick();
        SearchDocActivity search = (SearchDocActivity) Phone.follow(3000);
        EditText input = search.findViewById(R.id.msv_input);
        input.setText("改革");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rv);
        // rows is the row counter from DataShareActivityTest; 5 hits are expected.
        Phone.waitFor("the hits", 8000, () -> rows(rv) == 5);
        Phone.child(rv, "事业单位分类改革指导意见").performClick();
        // Tapping a hit should start an intent whose "downloadUrl" extra is that document's PDF.
        assertEquals("http://docs.example/sitepdf/zl/d03.pdf", Phone.nextStarted().getStringExtra("downloadUrl"));

        SearchDocActivity again = Phone.launch(SearchDocActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llHis).getVisibility());
        Phone.clickRow((ListView) again.findViewById(R.id.lv), "改革");
        RecyclerView rv2 = again.findViewById(R.id.rv);
        Phone.waitFor("the hits again", 8000, () -> rows(rv2) == 5);
        // After the rerun, a hit's summary text is on screen.
        assertTrue(Phone.texts(again).contains("按社会功能对事业单位分类。"));
    }

    @Test
    public void theLastRowClearsTheHistory() {
        // Writes the history straight to "doc_record.dat", the same file the screen reads and the
        // check below reloads.
        FileUtils.saveHistory(Phone.app(), Arrays.asList("编制", "改革"), "doc_record.dat");
        SearchDocActivity search = Phone.launch(SearchDocActivity.class, null);
        Phone.clickRow((ListView) search.findViewById(R.id.lv), "清除搜索记录");
        assertEquals(View.GONE, search.findViewById(R.id.llHis).getVisibility());
        // Clearing both hides the history panel and empties the stored file.
        assertTrue(FileUtils.loadHistory(Phone.app(), "doc_record.dat").isEmpty());
    }
}
