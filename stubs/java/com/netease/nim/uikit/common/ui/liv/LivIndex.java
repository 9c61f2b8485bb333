// Stand-in for the NetEase IM UIKit's link between the A-Z index bar and the contact list.
package com.netease.nim.uikit.common.ui.liv;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

/**
 * Touching a letter shows it large and jumps to its group.
 */
public class LivIndex {

    private final LetterIndexView letterIndexView;

    /**
     * @param indexes group letter to list position; read at each touch, so later updates count
     */
    public LivIndex(final ListView listView, LetterIndexView letterIndexView, final TextView lblLetterHit,
                    final ImageView imgBackLetter, final Map<String, Integer> indexes) {
        this.letterIndexView = letterIndexView;
        letterIndexView.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onHit(String letter) {
                lblLetterHit.setText(letter);
                lblLetterHit.setVisibility(View.VISIBLE);
                imgBackLetter.setVisibility(View.VISIBLE);
                Integer position = indexes.get(letter);
                if (position != null) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }

            @Override
            public void onCancel() {
                lblLetterHit.setVisibility(View.INVISIBLE);
                imgBackLetter.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void show() {
        letterIndexView.setVisibility(View.VISIBLE);
    }
}
