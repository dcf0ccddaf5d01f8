/* Stand-in for UpdatePlugin (org.lzh.framework, not served by Maven Central): turns the check response into an Update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {
    public abstract Update parse(String response) throws Exception;
}
