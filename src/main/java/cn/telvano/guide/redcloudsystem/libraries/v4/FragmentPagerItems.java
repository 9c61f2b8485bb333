package cn.telvano.guide.redcloudsystem.libraries.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.telvano.guide.redcloudsystem.libraries.PagerItems;

/**
 * These pager items use Fragment to represent pages.<br>
 * <br>
 * <p><b>Usage</b></p>
 * <pre><code>
 * FragmentPagerItems pages = FragmentPagerItems.with(this)
 * 		.addFragment("title", SomeFragment.class)
 * 		.build();
 * </code></pre>
 */
public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super(context);
    }

    /**
     * Creates a new {@link FragmentPagerItems.Creator} instance.
     */
    public static Creator with(Context context) {
        return new Creator(context);
    }

    /**
     * Creates {@link FragmentPagerItems} using the creator pattern.
     */
    public static class Creator {

        private final FragmentPagerItems pagerItems;

        /**
         * @param context to resolve resources
         */
        public Creator(Context context) {
            pagerItems = new FragmentPagerItems(context);
        }

        /**
         * Adds a new item to this collection.
         *
         * @param pagerItem a new item to be added
         */
        public Creator add(FragmentPagerItem pagerItem) {
            pagerItems.add(pagerItem);
            return this;
        }

        /**
         * Adds a new default item to this collection.
         *
         * @param title    the title to assign
         * @param fragment the Fragment class to assign
         */
        public Creator addFragment(CharSequence title, Class<? extends Fragment> fragment) {
            add(FragmentPagerItem.createDefault(title, fragment));
            return this;
        }

        /**
         * Adds a new default item to this collection.
         *
         * @param title    the string resource of the title
         * @param fragment the Fragment class to assign
         */
        public Creator addFragment(int title, Class<? extends Fragment> fragment) {
            return addFragment(pagerItems.getContext().getString(title), fragment);
        }

        /**
         * Generates final collection.
         *
         * @return collection of items
         */
        public FragmentPagerItems build() {
            return pagerItems;
        }

    }

}
