/*
 * Lays out files on disk under ConfigStore.docPath, opens the document manager on them, and checks
 * its sorting, opening, multi-select deleting and tab switching. file() sets each file's size and
 * modification time so that sorting has known inputs. names() reads the listed names in screen
 * order.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Phone;

import static cn.telvano.guide.redcloudsystem.activity.DataShareActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DocManagerActivityTest extends PhoneTest {

    private static File file(String name, int size, long time) throws Exception {
        // The name may hold a subfolder such as 1/, and each tab lists one such folder; missing
        // parent folders are created.
        File f = new File(ConfigStore.docPath, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is size zero bytes, since only the length and time matter.
            out.write(new byte[size]);
        }
        // The time is in milliseconds since the epoch, as File.setLastModified takes it.
        f.setLastModified(time);
        return f;
    }

    private static String names(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Children 1 to rows skip the header child at 0, so every row must be laid out on screen.
        for (int i = 1; i <= rows(rv); i++) {
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void filesAreSortedOpenedDeletedAndListedByTab() throws Exception {
        File big = file("1/示编〔2024〕12号.pdf", 3000, 1_700_000_000_000L);
        File small = file("1/工作要点.txt", 1000, 1_710_000_000_000L);
        file("1/示编〔2023〕31号.pdf", 2000, 1_690_000_000_000L);
        file("1/tmp_1700000000000", 500, 1_720_000_000_000L);
        DocManagerActivity docs = Phone.launch(DocManagerActivity.class, null);
        RecyclerView rv = docs.findViewById(R.id.rvFile);
        // Four files are written but only 3 rows show, because the tmp_ file is left out.
        assertEquals(3, rows(rv));

        docs.findViewById(R.id.tvSort).performClick();
        // Sorting by time puts the newest first: 1_710_…, then 1_700_…, then 1_690_….
        Phone.clickRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "按时间");
        Phone.idle(100);
        assertEquals("工作要点.txt 示编〔2024〕12号.pdf 示编〔2023〕31号.pdf", names(rv));

        Phone.child(rv, "工作要点.txt").performClick();
        // Tapping a file starts a viewer with a content URI and, for the .txt file, the type
        // text/plain.
        Intent view = Phone.nextStarted();
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());

        // A long press starts selection with this file, and a plain tap then adds the second one.
        Phone.child(rv, "工作要点.txt").performLongClick();
        Phone.child(rv, "示编〔2024〕12号.pdf").performClick();
        docs.findViewById(R.id.tvDelete).performClick();
        Phone.idle(100);
        // Deleting removes both selected files from disk and from the list, leaving only the third
        // file.
        assertFalse(big.exists() || small.exists());
        assertEquals("示编〔2023〕31号.pdf", names(rv));

        // A file in folder 3 shows up, alone, only after switching to the tab that reads that
        // folder.
        file("3/乡镇机构改革实施方案.pdf", 1400, 1_700_000_000_000L);
        docs.findViewById(R.id.tvData).performClick();
        Phone.idle(100);
        assertEquals("乡镇机构改革实施方案.pdf", names(rv));
    }
}
