package cn.telvano.guide.redcloudsystem.libraries.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * It is used with {@link FragmentPagerItems} to represent pages using Fragments.
 *
 * @see FragmentPagerItems
 * @see FragmentPagerItems.Creator
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);

        this.pagerItems = pages;
        this.fragmentCache = new SparseArrayCompat<>(pages.size());
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    /**
     * Instantiates the page at the given position. If the item
     * is a Fragment it will be cached for future reference.
     *
     * @param container a ViewGroup in which the page will be shown
     * @param position  the page position to be instantiated
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<>((Fragment) object));
        }

        return object;
    }

    /**
     * Removes references from cache for future inclusion in the garbage collector.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getPagerItem(position).createFragment(pagerItems.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /* ---------------------------------------------------------------------------------------------
     * | VARIABLES
     * ------------------------------------------------------------------------------------------*/

    private final FragmentPagerItems pagerItems;

    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

}
