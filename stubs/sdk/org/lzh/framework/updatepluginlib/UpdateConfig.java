/* Stand-in for UpdatePlugin (org.lzh.framework, not served by Maven Central): the shared check settings. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();
    private final CheckEntity checkEntity = new CheckEntity();
    private UpdateParser updateParser;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    public UpdateConfig setUrl(String url) {
        checkEntity.setUrl(url);
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        this.updateParser = parser;
        return this;
    }

    public CheckEntity getCheckEntity() {
        return checkEntity;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
