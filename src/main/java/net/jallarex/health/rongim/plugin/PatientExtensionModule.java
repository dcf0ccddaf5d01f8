/*
 * Chooses the extension-bar plugins per conversation type: private and group chats get only the
 * camera and photo plugins, and every other type keeps the library defaults.
 */
package net.jallarex.health.rongim.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class PatientExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        // Types are matched by their name strings "private" and "group".
        if (conversationType.getName().equals("private")) {//私聊和群聊只提供相机和照片
            pluginModuleList.add(new CameraPlugin());
            pluginModuleList.add(new PhotoPlugin());
        } else if (conversationType.getName().equals("group")) {
            pluginModuleList.add(new CameraPlugin());
            pluginModuleList.add(new PhotoPlugin());
        } else {
            // Any other type gets the plugin list of DefaultExtensionModule unchanged.
            return super.getPluginModules(conversationType);
        }
        return pluginModuleList;
    }


}
