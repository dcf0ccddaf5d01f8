/* Stand-in for UpdatePlugin (org.lzh.framework, not served by Maven Central): the outcome of a check, on the main thread. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    void onCheckStart();

    void hasUpdate(Update update);

    void noUpdate();

    void onUserCancel();

    void onCheckIgnore(Update update);

    void onCheckError(Throwable t);
}
