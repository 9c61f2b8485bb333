/*
 * GridView that measures itself to the full height of all its rows rather than a scrolling window.
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容完全展开的 GridView
 * 
 */
public class SupportGridView extends GridView {
	public SupportGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the size bits a MeasureSpec leaves beside its mode.
		// AT_MOST with that bound lets GridView measure and report every row.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public SupportGridView(Context context) {
		super(context);
	}

	public SupportGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
