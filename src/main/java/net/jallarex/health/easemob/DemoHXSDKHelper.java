/*
 * The concrete helper that HXSDKHelper.getInstance creates; it only stores the contact and robot
 * maps, keyed by string, that callers hand it, and offers no getters for them.
 */
package net.jallarex.health.easemob;

import java.util.Map;

import net.jallarex.health.easemob.applib.controller.HXSDKHelper;
import net.jallarex.health.easemob.domain.RobotUser;
import net.jallarex.health.easemob.domain.User;

/**
 * 本应用的环信帮助类：保存医生联系人和机器人
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    private Map<String, User> contactList;
    private Map<String, RobotUser> robotList;

    public void setContactList(Map<String, User> contactList) {
        this.contactList = contactList;
    }

    public void setRobotList(Map<String, RobotUser> robotList) {
        this.robotList = robotList;
    }
}
