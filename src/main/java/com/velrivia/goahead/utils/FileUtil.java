/*
 * Creates uniquely named JPEG files under a named folder in the app's internal files directory,
 * copies one file onto another, and takes a file name from a URL. Failures are printed and
 * reported as a null result or as no action.
 */
package com.velrivia.goahead.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    public static String TAG = "FileUtil";


    public static File onCreateImageFiles(Context context, String fileName) {
        // The prefix carries the current local time to the second. createTempFile adds random
        // digits, so two calls within the same second still get distinct names.
        String intentName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File cacheImageDir = onCacheDirForImage(context, fileName);
        try {
            // Ensure that the directory exists
            if (!cacheImageDir.exists()) {
                // mkdir makes only the last folder level; if the folder is still missing,
                // createTempFile throws and the method returns null.
                cacheImageDir.mkdir();
            }
            // Create the temporary file.
            // ".jpg" is used as the suffix.
            // Pass the directory as dir parameter
            return File.createTempFile(intentName, ".jpg", cacheImageDir);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File onCacheDirForImage(Context context, String fileName) {
        // fileName is appended as a path below getFilesDir(); nothing is created here.
        File imageCacheDir = new File(context.getFilesDir() + "/" + fileName);
        return imageCacheDir;
    }

    /**
     * A missing src returns without touching dst; an existing dst is truncated and overwritten by
     * the output stream.
     */
    public static void copyFile(File src, File dst) {
        try {
            if (!src.exists()) {
                return;
            }
            FileInputStream fin = new FileInputStream(src);
            FileOutputStream fout = new FileOutputStream(dst);
            FileChannel ic = fin.getChannel();
            FileChannel oc = fout.getChannel();
            if (oc != null && ic != null) {
                // Copies ic.size() bytes, starting at position 0 of the destination.
                oc.transferFrom(ic, 0, ic.size());
            }
            if (ic != null) {
                ic.close();
            }
            if (oc != null) {
                oc.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg", text with no slash comes
     * back whole, a trailing slash gives "", and null or empty input gives "".
     */
    public static String getFileNameByUrl(String url) {
        String name = "";
        if (!TextUtils.isEmpty(url))
            name = url.substring(url.lastIndexOf('/') + 1);
        return name;
    }
}
