/*
 * Stand-in for the RongCloud IMKit/IMLib chat SDK (see io.rong.imkit.RongIM).
 * The built-in module: the stand-in has no plug-ins of its own.
 */
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
