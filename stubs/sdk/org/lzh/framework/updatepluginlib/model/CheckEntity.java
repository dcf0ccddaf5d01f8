/* Stand-in for UpdatePlugin (org.lzh.framework, not served by Maven Central): where to check. */
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }
}
