package com.callalia.weairs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;

public class ImageUtils {

    /**
     * Decodes a base64 image, bare or as a "data:image/...;base64," URL; null when it is not one.
     */
    public static Bitmap stringToBitmap(String string) {
        try {
            String base64 = string.startsWith("data:") ? string.substring(string.indexOf(',') + 1) : string;
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the file name (the last path segment) already carries an extension.
     */
    public static boolean getFileType(String path) {
        return new File(path).getName().contains(".");
    }
}
