/*
 * Tests the favourites screen of a signed-in user: listing, opening, deleting through the
 * long-press menu, and paging to the end. The list comes from the stub server's favorites store.
 * The second test extends that store with 23 entries for the same user so that three page requests
 * are needed.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FavoriteActivityTest extends PhoneTest {

    @Test
    public void listsOpensAndDeletesTheUsersFavourites() {
        Phone.signIn("zhangwei");
        FavoriteActivity favorites = Phone.launch(FavoriteActivity.class, null);
        Phone.waitFor("the list", 8000, () -> Phone.findText(favorites, "中华人民共和国行政许可法") != null);
        // Newest first, and only this user's.
        String texts = Phone.texts(favorites);
        assertTrue(texts.indexOf("深化机构改革工作会议召开") < texts.indexOf("中华人民共和国行政许可法"));
        assertFalse(texts.contains("数字编办建设推进情况"));

        // The click goes to the parent view of the title text, which is the row.
        View law = (View) Phone.findText(favorites, "中华人民共和国行政许可法").getParent();
        law.performClick();
        Intent page = Phone.nextStarted();
        // Opening a favourite starts a page for its stored address, with a from extra beside it.
        assertEquals("https://app.guide.example/api/bdt/law/html/xzxkf", page.getStringExtra("url"));
        assertEquals("LawAndRegulation", page.getStringExtra("from"));

        law.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // Item 0 of the long-press menu deletes the favourite: the row disappears and the store no
        // longer has f1.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Phone.waitFor("the row to go", 8000, () -> Phone.findText(favorites, "中华人民共和国行政许可法") == null);
        assertNull(Phone.server().store().find("favorites", "id", "f1"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        Phone.signIn("zhangwei");
        for (int i = 1; i <= 23; i++) {
            JsonObject fav = new JsonObject();
            fav.addProperty("id", "p" + i);
            // userId 101 is the one in the request path checked below, so these entries belong to
            // the signed-in user.
            fav.addProperty("userId", "101");
            fav.addProperty("typeId", "CPLaw");
            fav.addProperty("typeName", "党纪法规");
            fav.addProperty("contentTitle", "党纪法规第" + i + "篇");
            fav.addProperty("contentPath", "https://service.example/api/bdt/law/html/cp" + i);
            Phone.server().store().list("favorites").add(fav);
        }
        FavoriteActivity favorites = Phone.launch(FavoriteActivity.class, null);
        XRecyclerView list = (XRecyclerView) favorites.findViewById(R.id.rvFavorite);
        // The 22 items are 20 favourites on page 1 plus the header and footer.
        Phone.waitFor("the first page", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 22);

        list.scrollToPosition(21);
        // Page 2 holds 5 more, because the 23 added entries plus the user's 2 seeded favourites
        // make 25.
        Phone.waitFor("the second page", 8000, () -> list.getAdapter().getItemCount() == 27);
        list.scrollToPosition(26);
        // Reaching the end asks for a third page, and the logged request shows that it was sent.
        Phone.waitFor("the request for a third page", 8000,
                () -> Phone.server().log.contains("GET /api/bdt/law/collection/101/2/20"));
        // After a short idle the count is still 27, since the empty third page adds nothing.
        Phone.idle(500);
        assertEquals(27, list.getAdapter().getItemCount());
    }
}
