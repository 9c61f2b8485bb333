/*
 * Describes one main-screen tab: an image int, a tab-name int, a point-visibility flag, the
 * Fragment class to show and a tag string.
 */
package cn.telvano.guide.redcloudsystem.bean;

import android.support.v4.app.Fragment;

public class MainFrameTabs {
	private int imageView;
	private int tabName;
	private boolean isShowPoint;
	/**
	 * Stored as Class<?>, yet setFragmentClass accepts only Class<Fragment>, so a Fragment
	 * subclass can be passed through the constructor but not through the setter.
	 */
	private Class<?> fragmentClass;
	private String tag;

	public MainFrameTabs(int imageView, int tabName, boolean isShowPoint,Class<?> fragmentClass, String tag) {
		super();
		this.imageView = imageView;
		this.tabName = tabName;
		this.isShowPoint=isShowPoint;
		this.fragmentClass = fragmentClass;
		this.tag = tag;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}

	public int getImageView() {
		return imageView;
	}

	public int getTabName() {
		return tabName;
	}

	public String getTag() {
		return tag;
	}

	public boolean isShowPoint() {
		return isShowPoint;
	}

	public void setFragmentClass(Class<Fragment> fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

	public void setImageView(int imageView) {
		this.imageView = imageView;
	}

	public void setShowPoint(boolean isShowPoint) {
		this.isShowPoint = isShowPoint;
	}

	public void setTabName(int tabName) {
		this.tabName = tabName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
