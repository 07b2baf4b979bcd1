/*
 * Renders every page of a local PDF into bitmaps as wide as the screen and adds them as ImageViews
 * to a LinearLayout, all inside onCreate. The path joins the filePath and fileName extras by plain
 * concatenation and appends ".pdf", so filePath must end with a separator. A failure to open or
 * render is logged, and any pages added before it stay on screen.
 */
package com.callalia.weairs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalia.weairs.R;

import java.io.File;

/**
 * Shows the pages of "<filePath><fileName>.pdf", rendered by the framework's PdfRenderer, under the
 * file's display name.
 */
public class PDFViewActivity extends AppCompatActivity {

    private static final String TAG = "PDFViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtPdfTitle)).setText(intent.getStringExtra("displayName"));
        File file = new File(intent.getStringExtra("filePath") + intent.getStringExtra("fileName") + ".pdf");
        LinearLayout pages = (LinearLayout) findViewById(R.id.layoutPdfPages);
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            // The renderer closes the descriptor when it is closed.
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio at screen width, using integer
                // division: width 1080 and a 612 x 792 page give 1080 * 792 / 612 = 1397 pixels.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Gives the page a white paper background; transparent page areas would otherwise
                // stay transparent in the bitmap.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
            renderer.close();
        } catch (Exception | LinkageError e) {
            // LinkageError: where the renderer's native library is missing (e.g. under Robolectric).
            Log.e(TAG, "cannot render " + file, e);
        }
    }
}
