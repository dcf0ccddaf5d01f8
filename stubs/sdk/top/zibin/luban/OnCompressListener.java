/*
 * Stand-in for Luban (not served by Maven Central): told, on the main thread, that compression
 * starts, and then of each compressed file or failure.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
