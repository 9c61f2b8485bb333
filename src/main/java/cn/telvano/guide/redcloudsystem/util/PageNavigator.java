package cn.telvano.guide.redcloudsystem.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AssistantActivity;
import cn.telvano.guide.redcloudsystem.activity.DetailActivity;
import cn.telvano.guide.redcloudsystem.enums.AssistantPage;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

/**
 * Opens the fragment pages hosted by DetailActivity and AssistantActivity. Both read the page code
 * from the int extra "BUNDLE_KEY_PAGE" and hand the Bundle extra "BUNDLE_KEY_ARGS" to the fragment
 * as its arguments.
 */
public class PageNavigator {

    private static final String KEY_PAGE = "BUNDLE_KEY_PAGE";
    private static final String KEY_ARGS = "BUNDLE_KEY_ARGS";

    public static void openDetailPage(Context context, DetailPage page) {
        openDetailPage(context, page, null);
    }

    public static void openDetailPage(Context context, DetailPage page, Bundle args) {
        context.startActivity(pageIntent(context, DetailActivity.class, page.getValue(), args));
    }

    /**
     * With animate, the page slides in with the app's page_in/page_out transition.
     */
    public static void openDetailPage(Context context, DetailPage page, Bundle args, boolean animate) {
        openDetailPage(context, page, args);
        if (animate && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.page_in, R.anim.page_out);
        }
    }

    /**
     * Opens the page for a result that comes back to activity.onActivityResult with requestCode.
     */
    public static void openDetailPage(Activity activity, int requestCode, DetailPage page, Bundle args) {
        activity.startActivityForResult(pageIntent(activity, DetailActivity.class, page.getValue(), args), requestCode);
    }

    public static void openAssistantPage(Context context, AssistantPage page) {
        openAssistantPage(context, page, null);
    }

    public static void openAssistantPage(Context context, AssistantPage page, Bundle args) {
        context.startActivity(pageIntent(context, AssistantActivity.class, page.getValue(), args));
    }

    private static Intent pageIntent(Context context, Class<?> host, int page, Bundle args) {
        Intent intent = new Intent(context, host);
        intent.putExtra(KEY_PAGE, page);
        if (args != null) {
            intent.putExtra(KEY_ARGS, args);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
