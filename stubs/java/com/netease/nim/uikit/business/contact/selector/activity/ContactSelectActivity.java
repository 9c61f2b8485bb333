// Stand-in for the NetEase IM UIKit's contact picker.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no IM server there is no list of friends or teams to show: a test starts it with the ids
 * the user picks in the extra EXTRA_PICKED, and it hands them back under "RESULT_DATA" as the
 * UIKit's picker does. Without that extra it shows only its title.
 */
public class ContactSelectActivity extends Activity {

    /**
     * Extra holding the Option.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    /**
     * Test entry: the accounts or team ids picked (an ArrayList of Strings).
     */
    public static final String EXTRA_PICKED = "com.netease.nim.uikit.PICKED";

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
        ArrayList<String> picked = getIntent().getStringArrayListExtra(EXTRA_PICKED);
        if (picked != null) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", picked));
            finish();
        }
    }
}
