package cn.telvano.guide.redcloudsystem.libraries.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.telvano.guide.redcloudsystem.libraries.PagerItem;

/**
 * It is used with {@link FragmentPagerItemAdapter} to represent pages using Fragments.
 */
public class FragmentPagerItem extends PagerItem {

    protected FragmentPagerItem(CharSequence title, float width, String fragmentName, Bundle arguments) {
        super(title, width);

        this.fragmentClassName = fragmentName;
        this.arguments = arguments;
    }

    /**
     * Creates a new {@link FragmentPagerItem} instance.
     *
     * @param title    the title to assign
     * @param width    the width of assigned Fragment
     * @param fragment the Fragment class to assign
     */
    public static FragmentPagerItem create(CharSequence title, float width, Class<? extends Fragment> fragment) {
        return createWithArguments(title, width, fragment, new Bundle());
    }

    /**
     * Creates a new {@link FragmentPagerItem} instance.
     *
     * @param title     the title to assign
     * @param width     the width of assigned Fragment
     * @param fragment  the Fragment class to assign
     * @param arguments the Fragment's arguments
     */
    public static FragmentPagerItem createWithArguments(CharSequence title, float width, Class<? extends Fragment> fragment, Bundle arguments) {
        return new FragmentPagerItem(title, width, fragment.getName(), arguments);
    }

    /**
     * Creates a new default {@link FragmentPagerItem} instance with a width of 1.0.
     *
     * @param title    the title to assign
     * @param fragment the Fragment class to assign
     */
    public static FragmentPagerItem createDefault(CharSequence title, Class<? extends Fragment> fragment) {
        return create(title, 1.0F, fragment);
    }

    static void putPosition(Bundle bundle, int position) {
        bundle.putInt("FragmentPagerItem:Position", position);
    }

    public Fragment createFragment(Context context, int position) {
        putPosition(arguments, position);
        return Fragment.instantiate(context, fragmentClassName, arguments);
    }

    private final String fragmentClassName;
    private final Bundle arguments;

}
