/*
 * Keeps a clear button's visibility in step with an EditText's text and makes the button empty the
 * field.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Ties a clear icon to an EditText.
 */
public class ClearButtonHelper {

    /**
     * Shows clearButton only while editText holds text; clicking it empties the field.
     */
    public static void attach(final EditText editText, final View clearButton) {
        // The watcher fires only on later edits, so this sets the starting visibility for a field
        // that already holds text.
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the clear button, so
                // emptying the field also hides the button.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No visibility change is needed here, because the watcher's afterTextChanged sees
                // length 0 and hides the button.
                editText.setText("");
            }
        });
    }
}
