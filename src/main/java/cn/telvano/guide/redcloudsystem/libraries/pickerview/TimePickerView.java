package cn.telvano.guide.redcloudsystem.libraries.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.libraries.pickerview.listener.OnDismissListener;

import java.util.List;

/**
 * A bottom sheet with two wheel columns, each picking one item of its list, and 取消/确定 buttons.
 * 确定 reports the chosen indexes. The listener and setColumnsCyclic also name a third column,
 * which setPicker never fills: its index is reported as 0.
 */
public class TimePickerView<T> implements View.OnClickListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(int options1, int options2, int options3);
    }

    private final Dialog dialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final View confirmButton;
    private boolean cyclic1;
    private boolean cyclic2;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context) {
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(R.layout.time_picker_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_style);
        column1 = (NumberPicker) dialog.findViewById(R.id.pickerColumn1);
        column2 = (NumberPicker) dialog.findViewById(R.id.pickerColumn2);
        column1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        column2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        confirmButton = dialog.findViewById(R.id.pickerConfirm);
        confirmButton.setOnClickListener(this);
        dialog.findViewById(R.id.pickerCancel).setOnClickListener(this);
    }

    /**
     * @param linkage when true, turning the first column moves the second to the same index
     */
    public void setPicker(List<T> options1, List<T> options2, final boolean linkage) {
        fill(column1, options1);
        fill(column2, options2);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage && newVal <= column2.getMaxValue()) {
                    column2.setValue(newVal);
                }
            }
        });
        applyCyclic();
    }

    private void fill(NumberPicker column, List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The shown values must be cleared before the range shrinks below their count.
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(names.length - 1, 0));
        column.setDisplayedValues(names.length > 0 ? names : null);
    }

    /**
     * Sets whether every column wraps around from its last item to its first.
     */
    public void setCyclic(boolean cyclic) {
        setColumnsCyclic(cyclic, cyclic, cyclic);
    }

    public void setColumnsCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        applyCyclic();
    }

    // setMaxValue resets the wrapping, so it is applied again after each fill.
    private void applyCyclic() {
        column1.setWrapSelectorWheel(cyclic1);
        column2.setWrapSelectorWheel(cyclic2);
    }

    public void setSelectOptions(int option1, int option2) {
        column1.setValue(option1);
        column2.setValue(option2);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(TimePickerView.this);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(column1.getValue(), column2.getValue(), 0);
        }
        dialog.dismiss();
    }
}
