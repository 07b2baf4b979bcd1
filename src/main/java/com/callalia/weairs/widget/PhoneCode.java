/*
 * Lays out four equal-width numeric boxes, each limited to one character, and reports after every
 * change whether the four together form a full code. Each box's watcher moves focus to the next
 * box when that box gets a digit, then joins the four texts and calls the listener.
 */
package com.callalia.weairs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Four one-digit boxes of a verification code; typing a digit moves on to the next box. */
public class PhoneCode extends LinearLayout {
    private final EditText[] boxes = new EditText[4];
    private OnInputListener onInputListener;

    public interface OnInputListener {
        /** All digits are in. */
        void onSucess(String code);

        /** A digit was typed or removed and the code is not complete. */
        void onInput();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < boxes.length; i++) {
            // Captured per box; for the last box it equals 4, so no focus move happens there.
            final int next = i + 1;
            boxes[i] = new EditText(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            boxes[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a filled box moves focus on; clearing a box leaves focus where it is.
                    if (s.length() == 1 && next < boxes.length) {
                        boxes[next].requestFocus();
                    }
                    StringBuilder code = new StringBuilder();
                    for (EditText box : boxes) {
                        code.append(box.getText());
                    }
                    // Focus still moves without a listener; only the reports are skipped.
                    if (onInputListener == null) {
                        return;
                    }
                    // Each box holds at most one character, so length 4 means all four are filled.
                    // For example "1", "2", "", "4" join to "124", which has length 3, so onInput
                    // runs.
                    if (code.length() == boxes.length) {
                        onInputListener.onSucess(code.toString());
                    } else {
                        onInputListener.onInput();
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the four boxes.
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }
}
