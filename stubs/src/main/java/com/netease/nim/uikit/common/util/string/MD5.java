// Stand-in for the NetEase UI kit's MD5: MD5 digests as lower-case hex.
package com.netease.nim.uikit.common.util.string;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
    /** The MD5 of the string's UTF-8 bytes, 32 lower-case hex digits. */
    public static String getStringMD5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
