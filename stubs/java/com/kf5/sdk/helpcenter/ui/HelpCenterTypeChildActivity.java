// Stand-in for the KF5 SDK's help-centre screen.
package com.kf5.sdk.helpcenter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The help centre's articles come from the KF5 service, which can't be reached here: the screen
 * shows its title and that there are no articles.
 */
public class HelpCenterTypeChildActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("帮助中心\n暂无文章");
        setContentView(text);
    }
}
