/*
 * Shows a FuncItem as a plain text row in a contact list and opens that item's activity when the
 * item is passed to handle. inflate builds the TextView and refresh sets its text, so inflate must
 * run before refresh. provide supplies the entries for the list.
 */
package com.netease.nim.demo.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the app's own entries above the friend list; each entry opens a screen.
 */
public class FuncViewHolder extends AbsContactViewHolder<FuncViewHolder.FuncItem> {

    private TextView label;

    @Override
    public View inflate(LayoutInflater inflater) {
        // A bare TextView with 15 dp padding and 16 sp text is used in place of a layout file.
        label = new TextView(inflater.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                inflater.getContext().getResources().getDisplayMetrics());
        label.setPadding(padding, padding, padding, padding);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return label;
    }

    @Override
    public void refresh(int position, FuncItem item) {
        label.setText(item.label);
    }

    public static class FuncItem extends AbsContactItem {

        private final String label;
        private final Class<? extends Activity> target;

        public FuncItem(String label, Class<? extends Activity> target) {
            this.label = label;
            this.target = target;
        }

        /**
         * Every FuncItem reports item type 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * The entries shown above the friend list. Nothing in the app names any, so there are
         * none.
         */
        public static List<AbsContactItem> provide() {
            return new ArrayList<>();
        }

        public static void handle(Context context, AbsContactItem item) {
            // Items of any other class are ignored, so a caller can pass every clicked contact
            // item here.
            if (item instanceof FuncItem) {
                context.startActivity(new Intent(context, ((FuncItem) item).target));
            }
        }
    }
}
