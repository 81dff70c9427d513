/*
 * Compresses an image file with Luban at gear 1 through one shared instance and hands the result,
 * or the failure, to a CompressorListener. The sizes before and after are logged in whole
 * kilobytes.
 */
package com.velrivia.goahead.utils;

import android.content.Context;

import java.io.File;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class CompressorUtils {
    private static final CompressorUtils ourInstance = new CompressorUtils();

    public static CompressorUtils getInstance() {
        return ourInstance;
    }

    private CompressorUtils() {
    }

    public interface CompressorListener {
        void onErrorCompress(Throwable throwable);

        void onSuccessCompress(File compressedFile);
    }


    /**
     * listener must be non-null, since both outcomes call it without a check.
     */
    public void onCompressImage(Context context, File file, CompressorListener listener) {
        Luban.compress(context, file)
                .putGear(1)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // Integer division truncates, so a 2560-byte file logs as 2 KB.
                        LogUtils.e("BEFORE FILE SIZE : " + Integer.parseInt(String.valueOf(file.length() / 1024)), " KB");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("AFTER FILE SIZE : " + Integer.parseInt(String.valueOf(file.length() / 1024)), " KB");
                        listener.onSuccessCompress(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onErrorCompress(e);
                    }
                });
    }
}
