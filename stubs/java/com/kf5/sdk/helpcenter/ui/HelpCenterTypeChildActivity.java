// Stand-in for the KF5 SDK's help-centre screen: an empty screen, as its articles come from the KF5 service.
package com.kf5.sdk.helpcenter.ui;

import android.app.Activity;

public class HelpCenterTypeChildActivity extends Activity {
}
