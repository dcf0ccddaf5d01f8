/*
 * Saves the contact list by handing it to the shared DemoDBManager; the Context passed in is not
 * kept.
 */
package net.jallarex.health.easemob.db;

import android.content.Context;

import java.util.List;

import net.jallarex.health.easemob.domain.User;

/**
 * 联系人表
 */
public class UserDao {

    public UserDao(Context context) {
    }

    public void saveContactList(List<User> contactList) {
        DemoDBManager.getInstance().saveContactList(contactList);
    }
}
