/*
 * Owns the one Yolanda_UserDao for a database, with its own config and identity scope, and
 * registers it for session-level entity calls.
 */
package net.jallarex.health.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig yolanda_UserDaoConfig;

	private final Yolanda_UserDao yolanda_UserDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps this session's identity scope apart from other sessions built from the
		// same map.
		yolanda_UserDaoConfig = daoConfigMap.get(Yolanda_UserDao.class).clone();
		yolanda_UserDaoConfig.initIdentityScope(type);

		yolanda_UserDao = new Yolanda_UserDao(yolanda_UserDaoConfig, this);
		registerDao(Yolanda_User.class, yolanda_UserDao);
	}

	public void clear() {
		// Emptying the scope makes later loads read rows from the database instead of cached
		// objects.
		yolanda_UserDaoConfig.getIdentityScope().clear();
	}

	public synchronized Yolanda_UserDao getYolanda_UserDao() {
		return yolanda_UserDao;
	}
}
