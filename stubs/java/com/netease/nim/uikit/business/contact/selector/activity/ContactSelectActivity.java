// Stand-in for the NetEase IM UIKit's contact picker.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;

/**
 * With no IM server there are no friends or teams to pick, so the screen shows only its title
 * and closes without a result.
 */
public class ContactSelectActivity extends Activity {

    /**
     * Extra holding the Option.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    public enum ContactSelectType {
        BUDDY,
        TEAM
    }

    public static class Option implements Serializable {
        public String title;
        public ContactSelectType type;
        public boolean multi;
        public int maxSelectNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Option option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option != null) {
            setTitle(option.title);
        }
    }
}
