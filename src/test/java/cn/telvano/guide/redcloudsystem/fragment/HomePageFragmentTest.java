/*
 * Drives the home screen through the stub phone and server, checking what it shows for the
 * signed-in user's area and which screen each tile, link and button starts. Most tests begin with
 * home, which signs a user in, launches MainActivity and waits until both the laws heading and a
 * sample law title appear. That wait lets the asynchronous area config and hot-law requests answer
 * before any assertion runs. Tiles are checked in bulk by tapTiles, which pairs each grid item's
 * title with the short class name of the screen it starts. The area tests change the stored area,
 * either through the picker or by writing the stored keys directly, then wait for the labels to
 * follow.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AreaActivity;
import cn.telvano.guide.redcloudsystem.activity.OAuthSignIn;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.CategoryInfo;
import cn.telvano.guide.redcloudsystem.bean.ScanQrCode;

import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomePageFragmentTest extends PhoneTest {

    /**
     * Signing in must come before the launch: the last test shows that a launch with no user shows
     * the auth panel and never posts to the home endpoint.
     */
    private static MainActivity home(String username) {
        Phone.signIn(username);
        MainActivity main = Phone.launch(MainActivity.class, null);
        Phone.waitFor("the area config and hot laws", 8000, () -> Phone.findText(main, "党纪法规") != null
                && Phone.findText(main, "示范省机构编制管理条例") != null);
        return main;
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's current layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps every tile of a grid; returns "title>started screen" for each. */
    private static List<String> tapTiles(Activity a, int gridId) {
        GridView grid = (GridView) a.findViewById(gridId);
        List<String> started = new ArrayList<>();
        // The loop runs over the adapter's item count, so a four-tile grid is clicked at positions
        // 0 to 3 and yields four entries in grid order. Each click is expected to start a screen,
        // because nextStarted is read once per tile. An entry is the item's title, then '>', then
        // the component's short class name, which begins with a dot for a class in the app's
        // package, as in 权力清单>.activity.ListActivity.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            started.add(((CategoryInfo) grid.getItemAtPosition(i)).title + ">"
                    + Phone.nextStarted().getComponent().getShortClassName());
        }
        return started;
    }

    @Test
    public void showsTheStoredAreaAndEachTileStartsItsScreen() {
        MainActivity main = home("zhangwei");
        assertEquals("示范省", text(main, R.id.tvTag2));
        assertEquals("2", text(main, R.id.tvTotal));
        assertEquals("4", text(main, R.id.tvAvg));
        // The expected strings list each text of a row followed by a newline, so a check matches
        // that row's texts in that order.
        assertTrue(Phone.texts(main).contains("食品经营许可\n示范市市场监督管理局\n行政许可\n"));
        assertTrue(Phone.texts(main).contains("示范省机构编制管理条例\n示范省人民代表大会常务委员会\n"
                + "示范省人民代表大会常务委员会公告第12号/现行有效/2019-11-29发布\n"));

        assertEquals("[权力清单>.activity.ListActivity, 责任清单>.activity.AssistantActivity, 机构检索>.activity.WebViewActivity, "
                + "域名查询>.activity.DomainNameSearchActivity]", tapTiles(main, R.id.gridViewItem).toString());
        ((GridView) main.findViewById(R.id.gridViewItem)).performItemClick(null, 1, 1);
        Activity duties = Phone.follow(3000);
        Phone.waitFor("the area's duties", 8000, () -> Phone.texts(duties).contains("审查事业单位法人设立登记申请"));
        assertEquals("[法律法规>.activity.LawsActivity, 党纪法规>.activity.CPLawsActivity, 业务交流>.activity.CommunicationActivity, "
                + "资料共享>.activity.DataShareActivity]", tapTiles(main, R.id.gridTopic).toString());
        // The search box starts a screen carrying the stored province's area code, 440000, as a
        // string extra.
        main.findViewById(R.id.edit_search).performClick();
        assertEquals("440000", Phone.nextStarted().getStringExtra("areaCode"));
        main.findViewById(R.id.tvMore).performClick();
        assertEquals(".activity.StatisticsLocalActivity", Phone.nextStarted().getComponent().getShortClassName());

        ((View) Phone.findText(main, "食品经营许可").getParent().getParent()).performClick();
        Activity item = Phone.follow(3000);
        // The item screen receives the item's id, 1003, as a string extra.
        assertEquals("1003", item.getIntent().getStringExtra("id"));
        Phone.waitFor("the item", 8000, () -> Phone.texts(item).contains("食品经营许可\n"));
        ((View) Phone.findText(main, "中华人民共和国行政许可法").getParent().getParent()).performClick();
        Activity law = Phone.follow(8000);
        // Only the end of the law URL is checked, so the host part of the address does not affect
        // the test.
        assertTrue(law.getIntent().getStringExtra("url").endsWith("/api/bdt/law/html/fg/fl02.html"));
        assertEquals("中华人民共和国行政许可法", text(law, R.id.tvTitle));
    }

    @Test
    public void aScannedSignInCodeOpensItsConfirmation() {
        MainActivity main = home("zhangwei");
        main.findViewById(R.id.iv_home_scan).performClick();
        Intent scan = Phone.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // No camera is used: CaptureActivity is launched again from a copy of its start intent,
        // with the decoded text already supplied in EXTRA_SCANNED_TEXT.
        Activity expired = Phone.launch(CaptureActivity.class, new Intent(scan)
                .putExtra(CaptureActivity.EXTRA_SCANNED_TEXT, "https://sso.example/c/a/990857100001"));
        // An expired code ends the scanner by itself: the scanner finishes, shows the refresh
        // toast and starts nothing.
        Phone.waitFor("the expiry message", 8000, () -> expired.isFinishing());
        assertEquals("二维码已经过期，请重新刷新！", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.nextStarted());

        // A valid code starts OAuthSignIn with the raw URL and a ScanQrCode whose id_code equals
        // the URL's last path segment, here 990857177238.
        String code = "https://sso.example/c/a/990857177238";
        Phone.launch(CaptureActivity.class, new Intent(scan).putExtra(CaptureActivity.EXTRA_SCANNED_TEXT, code));
        Activity signIn = Phone.follow(8000);
        assertTrue(signIn instanceof OAuthSignIn);
        assertEquals(code, signIn.getIntent().getStringExtra("scanQrCodeLoginInfoUrl"));
        assertEquals("990857177238", ((ScanQrCode) signIn.getIntent().getParcelableExtra("scanQrCodeLogin")).id_code);
        assertEquals("政务服务网", text(signIn, R.id.oauth_sign_in_name));
    }

    @Test
    public void theAreaPickedFromTheAreaNameIsShown() {
        MainActivity main = home("zhangwei");
        // The stored isPublic flag is set before the picker opens; the test then works on the
        // picker's shared-area page.
        BaseApplication.putInt("isPublic", 1);
        main.findViewById(R.id.tv_area_select).performClick();
        Activity area = Phone.follow(3000);
        assertTrue(area instanceof AreaActivity);
        ((ViewPager) area.findViewById(R.id.area_viewpage)).setCurrentItem(1);
        ListView shared = area.findViewById(R.id.lv_area_share);
        Phone.waitFor("the shared areas", 8000, () -> shared.getAdapter() != null && shared.getAdapter().getCount() == 3);
        // Picking 临江市 closes the picker straight away, before the home screen changes.
        Phone.clickRow(shared, "临江市");
        assertTrue(area.isFinishing());

        // Phone.finished is called with the closed picker and main. The home labels change
        // asynchronously, so the wait watches tvTag2.
        Phone.finished(area, main);
        Phone.waitFor("the new area", 8000, () -> "临江市".equals(text(main, R.id.tvTag2)));
        assertEquals("临江市", text(main, R.id.tv_area_select));
        assertEquals("1", text(main, R.id.tvTotal));
        assertEquals("1", text(main, R.id.tvAvg));
        // The city has a combined list, so its grid shows three tiles instead of four.
        assertEquals("[权责清单>.activity.ListActivity, 机构检索>.activity.WebViewActivity, 域名查询>.activity.DomainNameSearchActivity]",
                tapTiles(main, R.id.gridViewItem).toString());
        String texts = Phone.texts(main);
        // The item row appears at most once. indexOf equals lastIndexOf when the text occurs
        // exactly once, and also when it is absent, because both calls then return -1.
        assertEquals(texts.indexOf("食品经营许可\n"), texts.lastIndexOf("食品经营许可\n"));
    }

    @Test
    public void theCentralAreaAfterALocalOneShowsItsOwnLabels() {
        MainActivity main = home("zhangwei");
        // Before the switch, tvTag1 holds the label used for a local area.
        assertEquals("有清单部门数", text(main, R.id.tvTag1));
        // What the area picker stores for the central area before it returns.
        BaseApplication.putString("areaId", "BF85D0CF07A31132E04011ACAA466294");
        BaseApplication.putString("areaCode", "000000");
        BaseApplication.putString("areaName", "中央");
        BaseApplication.putString("areaLevel", "0");
        // Calls onActivityResult directly on each HomePageFragment with request code 2, result
        // code 1 and no data intent, so the new area can only come from the keys stored above.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment)
                .forEach(f -> f.onActivityResult(2, 1, null));
        // For the central area the labels swap: tvTag2 takes the average label and tvTag1 takes
        // the total label.
        Phone.waitFor("the central labels", 8000, () -> "部门平均事项数".equals(text(main, R.id.tvTag2)));
        assertEquals("事项总数", text(main, R.id.tvTag1));
    }

    @Test
    public void anAreaWithOneCombinedListAndNoSharingShowsFewerTiles() {
        // lina's area gives other counts and the combined three-tile grid.
        MainActivity main = home("lina");
        assertEquals("3", text(main, R.id.tvTotal));
        assertEquals("22", text(main, R.id.tvAvg));
        assertEquals("[权责清单>.activity.ListActivity, 机构检索>.activity.WebViewActivity, 域名查询>.activity.DomainNameSearchActivity]",
                tapTiles(main, R.id.gridViewItem).toString());
        // That area has no sharing, so the 资料共享 topic never appears on screen.
        assertFalse(Phone.texts(main).contains("资料共享"));
    }

    @Test
    public void anUnauthenticatedUserSeesTheAuthPanelAndNoData() {
        // No signIn call is made before the launch.
        MainActivity main = Phone.launch(MainActivity.class, null);
        // Idles for a fixed time instead of waiting on a condition, because the check is that
        // nothing happens: no home request is posted.
        Phone.idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlAuth).getVisibility());
        assertFalse(Phone.server().log.contains("POST /api/app/home"));
    }
}
