package cn.telvano.guide.redcloudsystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import cn.telvano.guide.redcloudsystem.R;

/**
 * Search bar: an input box with optional voice and cancel buttons. Every text change goes to
 * QueryTextListener.onQueryTextChange; the keyboard's search (or enter) key submits the text to
 * onQueryTextSubmit, and unless that returns true the keyboard is then hidden.
 */
public class MaterialSearchView extends LinearLayout {
    private EditText input;
    private ImageButton voiceButton;
    private ImageButton cancelButton;
    private QueryTextListener queryTextListener;
    private OnVoiceClickListener voiceClickListener;
    private OnCloseActivityListener closeListener;
    private OnFocusListener focusListener;

    public MaterialSearchView(Context context) {
        super(context);
        init(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);
        if (getBackground() == null) {
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackground(box);
        }
        input = (EditText) findViewById(R.id.msv_input);
        voiceButton = (ImageButton) findViewById(R.id.msv_voice);
        cancelButton = (ImageButton) findViewById(R.id.msv_cancel);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    // An enter key arrives as a down and an up event; only the down submits.
                    if (!enter || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submitQuery();
                    }
                    return true;
                }
                return false;
            }
        });
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChanged(hasFocus);
                }
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceClickListener != null) {
                    voiceClickListener.onVoiceClick();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onCloseClicked(cancelButton);
                }
            }
        });
    }

    private void submitQuery() {
        String query = input.getText().toString();
        if (queryTextListener != null && queryTextListener.onQueryTextSubmit(query)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener) {
        voiceClickListener = listener;
    }

    public void setOnCloseActivityListener(OnCloseActivityListener listener) {
        closeListener = listener;
    }

    public void setOnFocusListener(OnFocusListener listener) {
        focusListener = listener;
    }

    /** Shows or hides the voice button. */
    public void setVoiceSearch(boolean enabled) {
        voiceButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the cancel button. */
    public void setCancelVisibility(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** true puts the cursor in the input box, at the end of its text; false takes it out. */
    public void setSearchFocused(boolean focused) {
        if (focused) {
            input.requestFocus();
            input.setSelection(input.length());
        } else {
            input.clearFocus();
        }
    }

    /** Fills the input box (and so reports a text change) without submitting. */
    public void setContentText(String text) {
        input.setText(text);
        input.setSelection(input.length());
    }

    public void setHint(CharSequence hint) {
        input.setHint(hint);
    }

    public void setHintTextColor(int color) {
        input.setHintTextColor(color);
    }

    /** true cuts a text too long for the box with an ellipsis at its end. */
    public void setEllipsize(boolean ellipsize) {
        input.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public void setCursorDrawable(int drawableRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            input.setTextCursorDrawable(drawableRes);
        } else {
            // Before API 29 the cursor drawable is only reachable through this TextView field.
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(input, drawableRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface QueryTextListener {
        /** @return true if the submit is fully handled, so the keyboard stays as it is. */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnVoiceClickListener {
        void onVoiceClick();
    }

    public interface OnCloseActivityListener {
        void onCloseClicked(ImageButton btnCancel);
    }

    public interface OnFocusListener {
        /** Called when the input box gains or loses focus; does nothing unless overridden. */
        default void onFocusChanged(boolean hasFocus) {
        }
    }
}
