/*
 * Title-and-content row inflated from a layout into itself. Text comes from XML attributes or from
 * the setters, and null or empty content is shown as "---".
 */
package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;

/**
 *
 * @demo  item列表视图 title:content
 */
public class TextItemView extends LinearLayout {
    private LinearLayout rootView;
    private LinearLayout backgroundView;
    private TextView titleView;

    public TextItemView(Context context) {
        super(context);
        initView(context);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Reads title and content by index from the text_item_view styleable. The array is
        // recycled once both values have been applied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.text_item_view);
        String title = typedArray.getString(1);
        String content =typedArray.getString(2);

        titleView.setText(title);
        // Same placeholder rule as setContent, so a row never shows blank content.
        if (content == null || "".equals(content)) {
            content ="---";
        }
        contentView.setText(content);
        typedArray.recycle();
    }

    /**
     * 初始化布局 ＆ 资源
     *
     * @param context
     */
    public void initView(Context context) {
        // Inflating with this view as root attaches the layout's views to it and returns it, so
        // the lookups below search this view's own children.
        rootView = (LinearLayout) View.inflate(context, R.layout.text_item_view, this);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        backgroundView = (LinearLayout) rootView.findViewById(R.id.backgroundView);
    }

    /**
     * @description 设置背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner background view rather than this view itself.
        backgroundView.setBackgroundColor(color);
    }

    private TextView contentView;

    public void setContent(String content) {

        if (content == null || "".equals(content)) {
            content ="---";
        }
        contentView.setText(content);
    }

    public void setContentMaxLine(int line) {
        contentView.setMaxLines(line);
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
