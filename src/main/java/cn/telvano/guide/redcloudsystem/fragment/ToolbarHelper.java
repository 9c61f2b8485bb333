package cn.telvano.guide.redcloudsystem.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Makes a page's own Toolbar the action bar of the activity that shows it. The pages draw their
 * title and back button as views of their own, so the action bar shows no title.
 */
public class ToolbarHelper {

    public static void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        Context context = toolbar.getContext();
        while (!(context instanceof AppCompatActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
