/*
 * Shows the file attached to a chat message passed in through the launching intent. If the
 * attachment already has a local path it is displayed at once. Otherwise the SDK is asked to
 * download it while a progress dialog is shown. A message-status observer, registered in onCreate
 * and unregistered in onDestroy, catches the finished download and displays it, or toasts on
 * failure. PDFs go to PDFViewActivity and this screen closes; other types open in an embedded
 * TbsReaderView.
 */
package com.callalia.weairs.config.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.smtt.sdk.TbsReaderView;
import com.callalia.weairs.R;
import com.callalia.weairs.activity.PDFViewActivity;
import com.callalia.weairs.util.DensityUtil;
import com.callalia.weairs.util.ImageUtils;
import com.callalia.weairs.util.ProgressDialog;

import java.io.File;

/**
 * Also acts as the reader view's callback, whose events it ignores.
 */
public class FileDownloadActivity extends UI implements TbsReaderView.ReaderCallback {

    TextView file_name;
    private TbsReaderView mTbsReaderView;

    /**
     * ***************************************** 启动 *******************************************
     */

    private static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";

    /**
     * The message travels as a serializable extra under INTENT_EXTRA_DATA, which onParseIntent
     * reads back with the same key.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, message);
        intent.setClass(context, FileDownloadActivity.class);
        context.startActivity(intent);
    }

    Button btnDownLoad;
    private IMMessage message;

    RelativeLayout imgTopBackCareer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_download_activity);
        imgTopBackCareer = (RelativeLayout) findView(R.id.imgTopBackCareer);
        btnDownLoad = (Button) findView(R.id.btnDownLoad);
        file_name = (TextView) findView(R.id.file_name);
        // The reader view is built in code, not from the layout, and fills the root layout. Its
        // 40dp top padding, converted to pixels, leaves that strip at the top uncovered.
        mTbsReaderView = new TbsReaderView(this, this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_root);
        int height = DensityUtil.dip2px(this, 40);
        mTbsReaderView.setPadding(0, height,0,0);
        layout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If parsing or the first display throws, the exception is only printed. Observer
        // registration and the back listener are then skipped, but the download button below is
        // still wired.
        try {
            onParseIntent();
            updateUI();
            registerObservers(true);

            imgTopBackCareer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is checked again on each click, so a later click shows the file if a
                // download has finished in the meantime, and otherwise starts another download.
                if (isOriginDataHasDownloaded(message)) {
                    displayFile(message);
                } else {
                    downloadFile();
                }

            }
        });

    }



    /**
     * ***************************************** 生命周期 *******************************************
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the observer added with true in onCreate, so events stop reaching
        // a destroyed screen.
        registerObservers(false);
        mTbsReaderView.onStop();
    }

    private void onParseIntent() {
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
    }

    /**
     * ****************************************  下载  ******************************************
     */

    private void updateUI() {
        // Here "downloaded" only means the attachment reports a non-empty local path.
        if (isOriginDataHasDownloaded(message)) {
            // 显示
            displayFile(message);
        } else {
            // 直接下载
            downloadFile();
        }

    }

    private void displayFile(IMMessage message) {


        // The check is an exact, case-sensitive match, so an extension such as "PDF" takes the
        // reader-view branch.
        if (((FileAttachment) message.getAttachment()).getExtension().equals("pdf")) {

            // Removing the md5 from the path leaves its directory: a path "/dir/abc123" with md5
            // "abc123" gives "/dir/". PDFViewActivity then gets that directory plus the md5 as the
            // file name.
            String parentPath = ((FileAttachment) message.getAttachment()).getPath().replace(((FileAttachment) message.getAttachment()).getMd5(), "");
            String path = ((FileAttachment) message.getAttachment()).getPath();

            boolean hasExtension = ImageUtils.getFileType(path);
            if (!hasExtension) {
                // In this branch the new path returned by renameFile is not used.
                renameFile(path, ((FileAttachment) message.getAttachment()).getPath() + "." + ((FileAttachment) message.getAttachment()).getExtension());
            }




            Intent intent = new Intent(this, PDFViewActivity.class);
            intent.putExtra("filePath",parentPath);
            intent.putExtra("fileName",((FileAttachment) message.getAttachment()).getMd5());
            intent.putExtra("displayName",((FileAttachment) message.getAttachment()).getDisplayName());
            startActivity(intent);
            // Finishing means going back from the PDF screen skips this one.
            finish();




        } else {
            String path = ((FileAttachment) message.getAttachment()).getPath();
            boolean hasExtension = ImageUtils.getFileType(path);
            if (!hasExtension) {
                // With no extension, the file is renamed to path + "." + extension, for example
                // "/dir/abc123.docx". The reader then opens that returned absolute path.
                path = renameFile(path, ((FileAttachment) message.getAttachment()).getPath() + "." + ((FileAttachment) message.getAttachment()).getExtension());
            }

            Bundle bundle = new Bundle();
            file_name.setText(((FileAttachment) message.getAttachment()).getDisplayName());
            bundle.putString("filePath", path);
            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
            // The file is opened only if preOpen accepts the extension; otherwise nothing is shown
            // apart from the file name.
            boolean result = mTbsReaderView.preOpen(((FileAttachment) message.getAttachment()).getExtension(), false);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }

        }

    }

    /**
     * The boolean from renameTo is dropped, so the destination path is returned whether or not the
     * rename worked.
     */
    public String renameFile(String sourcePath, String destPath) {
        File file = new File(sourcePath);
        File desFile = new File(destPath);
        file.renameTo(desFile);
        return desFile.getAbsoluteFile().toString();
    }

    /**
     * Returns the text after the last dot: "a.b.docx" gives "docx". With no dot, lastIndexOf gives
     * -1, so the whole string comes back.
     */
    private String parseFormat(final String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    private boolean isOriginDataHasDownloaded(IMMessage message) {
        return !TextUtils.isEmpty(((FileAttachment) message.getAttachment()).getPath());
    }

    private void downloadFile() {

        ProgressDialog.getInstance().show(this);
        // The result arrives asynchronously through statusObserver, which dismisses the dialog
        // opened above.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);

    }

    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage msg) {

            // Events for other messages, or ones arriving after the screen is destroyed, are
            // ignored and leave the dialog in place.
            if (!msg.isTheSame(message) || isDestroyedCompatible()) {
                return;
            }
            ProgressDialog.getInstance().dismiss();

            // Display needs both the transferred status and a non-empty path on the event's
            // message. Any other status only closes the dialog.
            if (msg.getAttachStatus() == AttachStatusEnum.transferred && isOriginDataHasDownloaded(msg)) {
                displayFile(message);
            } else if (msg.getAttachStatus() == AttachStatusEnum.fail) {
                ToastHelper.showToast(FileDownloadActivity.this, "download failed");
            }
        }
    };

    /**
     * Left empty, so the reader's actions have no effect here.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }
}
