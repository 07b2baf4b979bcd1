// Stand-in for the NetEase UI kit's HeadImageView: a user's round avatar. The stand-in shows a placeholder:
// a circle in a colour derived from the account; the account is kept as the view's tag.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HeadImageView extends ImageView {
    private static final int SIZE_DP = 48;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the avatar of that account (grey for none) and remembers the account as tag. */
    public void loadBuddyAvatar(String account) {
        setTag(account);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        int color = Color.LTGRAY;
        if (account != null) {
            float hue = (account.hashCode() & 0x7fffffff) % 360;
            color = Color.HSVToColor(new float[]{hue, 0.5f, 0.85f});
        }
        circle.getPaint().setColor(color);
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        setImageDrawable(circle);
    }
}
