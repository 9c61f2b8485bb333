/*
 * Opens pages through PageNavigator and checks each one's host. The pages are a chosen list of
 * detail pages and every assistant page. After each open it follows to the started activity and
 * checks that the fragment tagged "FLAG_TAG" there has the page's class and a created view.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class PageHostsTest extends PhoneTest {

    /**
     * Waits 100 ms so the host can add its fragment, then looks it up by tag; if no fragment has
     * that tag, shown is null and getClass throws, which also fails the test.
     */
    static void assertShows(Activity host, Class<?> page) {
        Phone.idle(100);
        Fragment shown = ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag("FLAG_TAG");
        assertEquals(page, shown.getClass());
        // The page's simple name is the failure message, so a missing view names the page that
        // lacks it.
        assertNotNull(page.getSimpleName(), shown.getView());
    }

    @Test
    public void everyPageACallerOpensShowsItsFragment() {
        // One bundle with an org id and a base id is passed unchanged to every page below.
        Bundle args = new Bundle();
        args.putString("orgId", "o201");
        args.putString("baseId", "b201");
        // Only these detail pages are opened here, whereas the assistant loop below takes all
        // values of its enum.
        DetailPage[] opened = {DetailPage.VOICE_SEARCH, DetailPage.SEARCH, DetailPage.THREE_DEF_AND_HISEVO,
                DetailPage.INTERNAL_MECHANISM_DETAIL, DetailPage.COMPILATION_INFO, DetailPage.DEPARTMENT_STAFF,
                DetailPage.DEPARTMENT_INTERNAL_ORGANIZATION_STAFF, DetailPage.COMPILATION_NUM_LEADER};
        for (DetailPage page : opened) {
            PageNavigator.openDetailPage(Phone.app(), page, args);
            assertShows(Phone.follow(2000), page.getClz());
        }
        for (AssistantPage page : AssistantPage.values()) {
            PageNavigator.openAssistantPage(Phone.app(), page, args);
            assertShows(Phone.follow(2000), page.getClz());
        }
    }
}
