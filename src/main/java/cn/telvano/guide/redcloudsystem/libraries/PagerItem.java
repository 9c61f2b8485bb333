package cn.telvano.guide.redcloudsystem.libraries;

/**
 * One page of a pager: its title and its width as a share of the pager's width.
 */
public class PagerItem {

    private final CharSequence title;
    private final float width;

    protected PagerItem(CharSequence title, float width) {
        this.title = title;
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }
}
