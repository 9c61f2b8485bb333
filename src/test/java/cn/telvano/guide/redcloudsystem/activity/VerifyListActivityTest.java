/*
 * Tests an admin's review of account requests: the status tabs, the list on each tab, the review
 * screen with its pass and refuse popups, and the area picker that narrows the list. The @Before
 * step puts a user id, the admin flag and a stub-store token into the preference store before any
 * screen opens. open() waits until the first tab title, which carries a count, appears. list()
 * selects a tab and waits for its rows, and tapRow() opens the detail screen of a row. Tests that
 * change a request reopen the list so that the counts are fetched again.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.VerifyItem;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class VerifyListActivityTest extends PhoneTest {

    /** What the log-in of lina, admin of 示范市, leaves in the preference store. */
    @Before
    public void signedIn() {
        BaseApplication.putString("userId", "102");
        BaseApplication.putString("isAdmin", "1");
        // The stub server issues this token, so requests made with it are accepted until it is
        // replaced.
        BaseApplication.putString("token", Phone.server().store().issueToken("lina"));
    }

    static VerifyListActivity open(String firstTab) {
        VerifyListActivity a = Phone.launch(VerifyListActivity.class, null);
        // Tab titles include a count, e.g. 待审核(3), so waiting for a different count also waits for
        // fresh data.
        Phone.waitFor("the tabs", 8000, () -> Phone.find(a.findViewById(R.id.tabs), firstTab) != null);
        return a;
    }

    /** The list of the tab at the position, once it shows its rows. */
    static RecyclerView list(VerifyListActivity a, int tab) {
        // Clicks the tab by its adapter title, because the title text changes with the counts.
        Phone.find(a.findViewById(R.id.tabs), tabTitle(a, tab)).performClick();
        Phone.idle(100);
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // which is how the view of the page is found here.
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
        RecyclerView rv = page.findViewById(R.id.rvVerify);
        // Waits until the adapter holds more than two items, then idles so the rows are laid out
        // before they are searched.
        Phone.waitFor("the rows", 8000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);
        Phone.idle(100);
        return rv;
    }

    private static String tabTitle(VerifyListActivity a, int tab) {
        return a.pager.getAdapter().getPageTitle(tab).toString();
    }

    static void tapRow(RecyclerView rv, String text) {
        // Clicks the whole row that contains the matching text, not just the text view.
        rv.findContainingItemView(Phone.find(rv, text)).performClick();
    }

    private static String text(Activity a, int id) {
        // Labels on the result screens are compound views that keep their value in an inner
        // tv_content. Plain TextViews are read directly.
        TextView content = a.findViewById(id).findViewById(R.id.tv_content);
        return content == null ? ((TextView) a.findViewById(id)).getText().toString() : content.getText().toString();
    }

    @Test
    public void anAdminSeesHerAreasRequestsByStatus() {
        VerifyListActivity a = open("待审核(3)");
        assertNotNull(Phone.find(a.findViewById(R.id.tabs), "已通过(1)"));
        RecyclerView waiting = list(a, 0);
        // The name and phone labels are padded with spaces so they line up, and matches must use
        // exactly that padding.
        assertNotNull(Phone.find(waiting, "姓       名：陈静"));
        assertNotNull(Phone.find(waiting, "电       话：13900000012"));
        // A seeded request that this tab must not list is absent.
        assertNull(Phone.find(waiting, "姓       名：黄勇"));
        RecyclerView refused = list(a, 2);
        assertNotNull(Phone.find(refused, "姓       名：赵敏"));
        assertNotNull(Phone.find(refused, "审核人：李娜"));
        assertNull(Phone.find(refused, "姓       名：孙浩"));
    }

    @Test
    public void refusingWithARemarkMovesTheRequestToRefused() {
        tapRow(list(open("待审核(3)"), 0), "姓       名：刘洋");
        Activity review = Phone.follow(2000);
        assertEquals("城西区财政局", text(review, R.id.tvOrg));
        review.findViewById(R.id.btnRefuse).performClick();
        // The refuse step asks for its reason in a popup window, which is reached through the
        // shadow application.
        View popup = shadowApp().getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.etReason)).setText("非本单位人员");
        popup.findViewById(R.id.btnEnsure).performClick();
        // Submitting closes the review screen, and waiting for that ensures the server call
        // finished before the list is reopened.
        Phone.waitFor("the screen to close", 8000, review::isFinishing);

        // There is one fewer waiting request, so the waiting tab title now reads 待审核(2).
        RecyclerView refused = list(open("待审核(2)"), 2);
        tapRow(refused, "姓       名：刘洋");
        Activity result = Phone.follow(2000);
        assertEquals("拒绝", text(result, R.id.tiResult));
        assertEquals("李娜", text(result, R.id.tiVerifyName));
        assertEquals("非本单位人员", text(result, R.id.tiRemark));
    }

    @Test
    public void aPassedRequestShowsItsOutcomeWithoutARemark() {
        tapRow(list(open("待审核(3)"), 1), "姓       名：杨磊");
        Activity result = Phone.follow(2000);
        assertEquals("通过", text(result, R.id.tiResult));
        assertEquals("李娜", text(result, R.id.tiVerifyName));
        // For a passed request the date row is titled 通过时间：.
        assertEquals("通过时间：", ((TextView) result.findViewById(R.id.tiVevifyDate).findViewById(R.id.tv_title)).getText());
        assertEquals("2019-02-22 07:40", text(result, R.id.tiVevifyDate));
        // With no remark, the remark row is hidden rather than shown empty.
        assertEquals(View.GONE, result.findViewById(R.id.tiRemark).getVisibility());
    }

    @Test
    public void passingNeedsTheTickAndASignedInAdmin() {
        // seed is the stub store's own record, so the assertions at the end see the change the
        // server made.
        JsonObject seed = Phone.server().store().find("verifyRequests", "id", "203");
        // Opens the review screen directly, with the stored request converted to a VerifyItem
        // through Gson.
        Intent intent = new Intent(Phone.app(), VerifyActivity.class).putExtra("verifyItem", new Gson().fromJson(seed, VerifyItem.class));
        Activity review = Phone.launch(VerifyActivity.class, intent);
        review.findViewById(R.id.btnPass).performClick();
        View popup = shadowApp().getLatestPopupWindow().getContentView();
        View ensure = popup.findViewById(R.id.btnEnsure);
        // Ensure stays disabled until the agree box is ticked.
        assertFalse(ensure.isEnabled());
        popup.findViewById(R.id.cbAgree).performClick();
        // With an unknown token the server refuses: the screen shows the server's message and
        // stays open.
        BaseApplication.putString("token", "tk-expired");
        ensure.performClick();
        Phone.waitFor("the server's refusal", 8000, () -> "未登录或登录已过期".equals(Phone.toast()));
        assertFalse(review.isFinishing());

        // Restores a valid token, and the same popup is used for the second try.
        signedIn();
        ensure.performClick();
        Phone.waitFor("the screen to close", 8000, review::isFinishing);
        // Passing stores status "03" and the reviewer's full name on the request.
        assertEquals("03", seed.get("status").getAsString());
        assertEquals("李娜", seed.get("reviewFullNameRe").getAsString());
    }

    @Test
    public void theAreaLabelOpensThePickerWhoseChoiceBecomesTheRegion() {
        VerifyListActivity a = open("待审核(3)");
        a.findViewById(R.id.tvArea).performClick();
        Activity root = Phone.follow(3000);
        // Each picker level is a new screen: 3 rows at the root, 2 in the province and 3 in the
        // city.
        Phone.clickRow(areas(root, 3), "示范省");
        Activity province = Phone.follow(5000);
        Phone.clickRow(areas(province, 2), "示范市");
        Activity city = Phone.follow(5000);
        Phone.clickRow(areas(city, 3), "城西区");
        // The nested pickers share the first one's intent filter, under which Robolectric keeps the
        // request code, so the result is handed back here as the phone does: code 1, no data.
        Phone.finished(root, null);
        // A cancelled result with no data still makes the list take the last choice.
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("城西区", text(a, R.id.tvArea));
        assertEquals("a22", a.getRegionId());

        // Backing out of the picker keeps the region.
        a.findViewById(R.id.tvArea).performClick();
        Activity again = Phone.follow(3000);
        // Waits for the three root rows before backing out.
        areas(again, 3);
        again.findViewById(R.id.ivBack).performClick();
        Phone.finished(again, null);
        // A cancelled return after backing out leaves the region chosen earlier unchanged.
        a.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("城西区", text(a, R.id.tvArea));
        assertEquals("a22", a.getRegionId());
    }

    private static ListView areas(Activity picker, int rows) {
        ListView lv = picker.findViewById(R.id.lv);
        // The row count in the wait tells the picker levels apart, because every level uses the
        // same list id.
        Phone.waitFor(rows + " areas", 8000, () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    private static ShadowApplication shadowApp() {
        return Shadows.shadowOf(Phone.app());
    }
}
