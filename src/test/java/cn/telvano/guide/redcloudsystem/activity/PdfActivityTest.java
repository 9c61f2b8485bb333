/*
 * Tests the PDF screen in two cases. In the first, the screen asks before downloading; after
 * confirmation it saves the file under the doc folder, shows a page counter, and hands the file to
 * another viewer. In the second, an already stored file is shown without asking, and a folder that
 * leaves the doc folder makes the screen close with a toast and no request.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PdfActivityTest extends PhoneTest {

    @Test
    public void onMobileDataItAsksThenDownloadsAndCountsThePages() {
        Intent intent = new Intent(Phone.app(), PdfActivity.class)
                .putExtra("downloadUrl", "http://docs.example/sitepdf/zl/d05.pdf").putExtra("dir", "3");
        // Launching with only a URL and a folder is expected to show a confirm dialog; its
        // positive button is pressed next to start the download.
        PdfActivity pdf = Phone.launch(PdfActivity.class, intent);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView pages = pdf.findViewById(R.id.text);
        Phone.waitFor("the page counter", 8000, () -> pages.getText().length() > 0);
        // "1/2" reads as the first page of two.
        assertEquals("1/2", pages.getText().toString());
        // The file is stored as docPath + the "dir" extra + "/" + the last segment of the URL,
        // here "3/d05.pdf".
        assertTrue(new File(ConfigStore.docPath + "3/d05.pdf").isFile());

        // This button should start an ACTION_VIEW intent typed "application/pdf", checked below.
        pdf.findViewById(R.id.tvOther).performClick();
        Intent view = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void aFileAlreadyThereIsShownAtOnceAndAFolderOutsideIsRefused() throws Exception {
        File kept = new File(ConfigStore.docPath + "2/公开目录.pdf");
        kept.getParentFile().mkdirs();
        // A minimal file containing two objects of type Page, matching the "1/2" expected below.
        Files.write(kept.toPath(), "%PDF-1.4 1 0 obj <</Type /Page>> endobj 2 0 obj <</Type /Page>> endobj".getBytes());
        Intent intent = new Intent(Phone.app(), PdfActivity.class)
                .putExtra("downloadUrl", "http://docs.example/sitepdf/zl/d05.pdf").putExtra("dir", "2").putExtra("fileName", "公开目录.pdf");
        PdfActivity pdf = Phone.launch(PdfActivity.class, intent);
        assertEquals("1/2", ((TextView) pdf.findViewById(R.id.text)).getText().toString());
        // No dialog at all: a file that is already present is shown without asking first.
        assertNull(ShadowDialog.getLatestDialog());

        // "../.." climbs out of docPath. The screen must finish, show "文件不存在", and leave the stub
        // server's request log empty, so nothing is downloaded.
        PdfActivity outside = Phone.launch(PdfActivity.class, intent.putExtra("dir", "../.."));
        assertTrue(outside.isFinishing());
        assertEquals("文件不存在", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv)).getText().toString());
        assertTrue(Phone.server().log.isEmpty());
    }
}
