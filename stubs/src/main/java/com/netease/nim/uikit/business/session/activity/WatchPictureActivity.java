// Stand-in for the NetEase UI kit's WatchPictureActivity: shows pictures, here the image files at the given
// paths one under the other (views built in code). Declare it in the manifest.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The start method puts the path list in an intent extra and adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an activity. onCreate decodes each file, skips any that fails to decode, and
 * stacks the images, each tagged with its path, in a vertical scrolling list.
 */
public class WatchPictureActivity extends Activity {
    /** Extra: ArrayList<String> of the image files' paths. */
    public static final String EXTRA_PATHS = "paths";

    public static void start(Context context, ArrayList<String> paths) {
        Intent intent = new Intent(context, WatchPictureActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pictures = new LinearLayout(this);
        pictures.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    continue;
                }
                ImageView picture = new ImageView(this);
                picture.setAdjustViewBounds(true);
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setImageBitmap(bitmap);
                picture.setTag(path);
                pictures.addView(picture, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pictures, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }
}
