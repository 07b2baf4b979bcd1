/*
 * Maps a file name to a drawable resource id. The text after the last dot, lowercased, picks a
 * type icon, and any other extension gets the unknown icon.
 */
package com.callalia.weairs.file;

import com.callalia.weairs.R;

import java.util.Locale;

/**
 * Type icons for files, chosen by the file name's extension.
 */
public class FileIcons {

    public static int bigIcon(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // A name without a dot, or one ending in a dot, gives an empty extension and so the
        // default icon. Locale.US keeps lowercasing the same on every device language, so
        // report.PDF gives pdf, while archive.tar.gz gives gz and the unknown icon.
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
        switch (extension) {
            case "pdf":
                return R.drawable.file_icon_pdf;
            case "doc":
            case "docx":
                return R.drawable.file_icon_word;
            case "xls":
            case "xlsx":
                return R.drawable.file_icon_excel;
            case "ppt":
            case "pptx":
                return R.drawable.file_icon_ppt;
            case "txt":
                return R.drawable.file_icon_txt;
            case "zip":
            case "rar":
                return R.drawable.file_icon_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.file_icon_image;
            default:
                return R.drawable.file_icon_unknown;
        }
    }
}
