/*
 * Keeps the compound drawables in step with the text: every text change reruns updateDrawables,
 * and a touch release over the right-hand image clears the text. Clearing the text in turn hides
 * the image.
 */
package com.callalia.weairs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** An edit text with an icon on the left and, while it holds text, a delete image on the right that empties it. */
public class ClearableEditTextWithIcon extends AppCompatEditText {
    private Drawable icon;
    private Drawable deleteImage;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();
            }
        });
    }

    public void setIconResource(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        updateDrawables();
    }

    public void setDeleteImage(int resId) {
        deleteImage = ContextCompat.getDrawable(getContext(), resId);
        updateDrawables();
    }

    private void updateDrawables() {
        // All four drawables are reset each time, so the left icon is passed again; both fields
        // are null until their setters run.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, length() > 0 ? deleteImage : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area starts one image width in from the right padding: with width 300, right
        // padding 10 and a 24px image, it matches x >= 266. Only ACTION_UP is taken here; the down
        // event still reaches the normal handling.
        if (deleteImage != null && length() > 0 && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - deleteImage.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
