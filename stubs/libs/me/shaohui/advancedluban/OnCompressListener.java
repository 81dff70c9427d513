/*
 * Stand-in for the Luban image compressor (me.shaohui.advancedluban), which no registry serves:
 * written for this project from its callers, with only the members they use.
 */
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
