/*
 * Pages both tabs of the shared-documents screen to their end and opens a document. rows() and
 * firstRow() are shared with the document-manager test. firstRow takes the view child after the
 * header, so it holds only while the list is scrolled to the top.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;

public class DataShareActivityTest extends PhoneTest {

    /** The rows of an XRecyclerView (its adapter adds a header and a footer). */
    static int rows(RecyclerView rv) {
        // For example, 22 adapter items are 20 rows, and a list with no adapter yet counts as 0.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 2;
    }

    static String firstRow(RecyclerView rv) {
        return ((TextView) rv.getChildAt(1).findViewById(R.id.document_name)).getText().toString();
    }

    @Test
    public void theTabsPageOnToTheEndAndADocumentOpensInTheBrowser() {
        DataShareActivity share = Phone.launch(DataShareActivity.class, null);
        RecyclerView rv = share.findViewById(R.id.rv);
        Phone.waitFor("the newest", 8000, () -> rows(rv) == 20);
        assertEquals("2024年机构编制工作要点", firstRow(rv));

        share.findViewById(R.id.rl_hot).performClick();
        Phone.waitFor("the hot tab", 8000, () -> rows(rv) == 20 && firstRow(rv).equals("综合行政执法改革经验汇编"));
        // One large scroll reaches the bottom and asks for the next page, which brings the hot tab
        // to 22 rows.
        rv.scrollBy(0, 100000);
        Phone.waitFor("the second page", 8000, () -> rows(rv) == 22);
        // Scrolling again on each poll keeps the footer in view until it reports that nothing is
        // left.
        Phone.waitFor("the end of the list", 8000, () -> {
            rv.scrollBy(0, 100000);
            return Phone.texts(share).contains("没有更多了");
        });
        Phone.child(rv, "编制管理工作常见问题解答").performClick();
        // A tapped document starts the next screen with its download address as an extra.
        assertEquals("http://docs.example/sitepdf/zl/d22.pdf", Phone.nextStarted().getStringExtra("downloadUrl"));
    }
}
