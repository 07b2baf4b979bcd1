/*
 * Robolectric tests of file messages: message builds an IM FileAttachment pointing at the test
 * server's files path and delivers it as an incoming message, and open passes it to
 * FileDownloadActivity.start from a bare host and launches the started screen. Downloads are
 * expected in the app's external nim/file cache, named by the attachment's MD5 plus the extension.
 * A PDF leads to PDFViewActivity, even straight away when already stored; a text file shows its
 * name in the download screen; a missing file gives a toast and starts nothing.
 */
package com.callalia.weairs;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.callalia.weairs.activity.PDFViewActivity;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.session.activity.FileDownloadActivity;
import com.netease.nimlib.sdk.msg.IncomingMessages;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** File messages download through the IM service, then open in PDFViewActivity or the X5 reader. */
@RunWith(RobolectricTestRunner.class)
public class FileMessageTest {
    /**
     * The folder where the download screen stores files.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(),
            "Android/data/com.callalia.weairs/cache/nim/file");

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("13800000001");
    }

    private static IMMessage message(String name) {
        FileAttachment file = new FileAttachment();
        file.setUrl(BasuUrl.baseymqUrl + "/files/" + name);
        file.setDisplayName(name);
        // Takes everything after the first dot: "manual.pdf" gives "pdf", while "a.b.pdf" would
        // give "b.pdf".
        file.setExtension(name.substring(name.indexOf('.') + 1));
        return IncomingMessages.deliver("13800000001", "13800000002", "李娜", name, file);
    }

    /** Hands the message on as the messages tab does and launches the started screen. */
    private static Activity open(IMMessage message) throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        FileDownloadActivity.start(tab, message);
        return TestSupport.launch(shadowOf(tab).getNextStartedActivity());
    }

    private File stored(IMMessage message, String ext) {
        // Names the stored file from the attachment's MD5; an empty ext gives the name without
        // extension.
        return new File(dir, ((FileAttachment) message.getAttachment()).getMd5() + ext);
    }

    @Test
    public void pdfOpensInViewerTxtInReaderAndDownloadedFileOpensAgain() throws Exception {
        IMMessage pdf = message("manual.pdf");
        Intent view = TestSupport.waitForStarted(open(pdf));
        File pdfFile = stored(pdf, ".pdf");
        // The stored file must match the server's source file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/manual.pdf").toPath()),
                Files.readAllBytes(pdfFile.toPath()));
        // No copy may remain under the name without extension.
        assertFalse(stored(pdf, "").exists());
        assertEquals(PDFViewActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets directory and base name separately; joined with ".pdf" they must give
        // the stored path.
        assertEquals(stored(pdf, ".pdf").getPath(),
                view.getStringExtra("filePath") + view.getStringExtra("fileName") + ".pdf");
        Activity viewer = TestSupport.launch(view);
        assertEquals("manual.pdf", ((TextView) viewer.findViewById(R.id.txtPdfTitle)).getText().toString());

        // already downloaded: opens at once, the stored file is not fetched again
        assertTrue(pdfFile.setLastModified(1000000000L));
        // Read at once without waiting, since an already stored file must open without a download.
        view = shadowOf(open(pdf)).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1000000000L, pdfFile.lastModified());

        IMMessage txt = message("notes.txt");
        // A text file starts no viewer; the download screen shows the name once it is done.
        final TextView name = (TextView) open(txt).findViewById(R.id.file_name);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "notes.txt".equals(name.getText().toString());
            }
        });
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/notes.txt").toPath()),
                Files.readAllBytes(stored(txt, ".txt").toPath()));
    }

    @Test
    public void failedDownloadShowsToast() throws Exception {
        IMMessage missing = message("missing.pdf");
        Activity screen = open(missing);
        // The server has no such file, so the screen reports the failure.
        TestSupport.waitForToast("download failed");
        // A failed download starts no viewer and leaves no file behind.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(stored(missing, "").exists());
    }
}
