/*
 * Gives the app one shared access point to the Yolanda_User table. getInstance builds the helper
 * once, takes the DaoSession from the application and caches its Yolanda_UserDao, and each data
 * method then delegates to that cached DAO. All methods are synchronized, so calls from different
 * threads run one at a time.
 */
package net.jallarex.health.database;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.base.MyApplication;

public class DBHelper {
	private static DBHelper instance;
	private static Context appContext;
	private static final String TAG = DBHelper.class.getSimpleName();

	/* 数据库管理对象 */
	private DaoSession mDaoSession;
	private Yolanda_UserDao yolandaUserDao;


	private DBHelper() {
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
			instance.mDaoSession = MyApplication.getDaoSession(context);
			instance.yolandaUserDao = instance.mDaoSession.getYolanda_UserDao();
		}
		return instance;
	}

	public static synchronized DBHelper getInstance(Context context,
			boolean isLoad) {
		// When isLoad is true, a new helper and a fresh session lookup are forced even if an
		// instance exists, so callers that still hold the old instance keep the old DAO.
		if (isLoad || instance == null) {
			instance = new DBHelper();
			if (isLoad || appContext == null) {
				appContext = context.getApplicationContext();
			}
			instance.mDaoSession = MyApplication.getDaoSession(context);
			instance.yolandaUserDao = instance.mDaoSession.getYolanda_UserDao();
		}
		return instance;
	}

	/**
	 * 删除Yolanda_User 表
	 * 
	 */
	public synchronized void dropYolandaUserTable() {
		// The true flag lets the drop succeed quietly when the table is already absent.
		Yolanda_UserDao.dropTable(this.mDaoSession.getDatabase(), true);
	}

	/**
	 * 删除表
	 * 
	 */
	public synchronized void dropAllTable() {
		Yolanda_UserDao.dropTable(this.mDaoSession.getDatabase(), true);
	}

	/**
	 * 创建表所有表
	 * 
	 */
	public synchronized void createAllTable() {

		Yolanda_UserDao.createTable(this.mDaoSession.getDatabase(), true);
	}



	public synchronized long saveYolandaUser(Yolanda_User session) {
			// Returns the row id, and a row with the same primary key is overwritten rather than
			// conflicting.
			return yolandaUserDao.insertOrReplace(session);
	
	}

	public synchronized long insertYolandaUser(Yolanda_User yolan) {
		// Unlike saveYolandaUser, an existing primary key makes this insert fail instead of
		// replacing the row.
		return yolandaUserDao.insert(yolan);
	}
	public synchronized long getYolandaCount() {
		return yolandaUserDao.queryBuilder().count();
	}

	public synchronized List<Yolanda_User> loadAllYolandaUser() {
		List<Yolanda_User> sessions = new ArrayList<Yolanda_User>();
		List<Yolanda_User> tmpSessions = yolandaUserDao.loadAll();
		int len = tmpSessions.size();
		// Walks backwards, so the loaded order is reversed: rows A, B, C come back as C, B, A.
		for (int i = len - 1; i >= 0; i--) {
			sessions.add(tmpSessions.get(i));
		}
		return sessions;
	}

	public synchronized void DeleteYolandaUser(Yolanda_User entity) {
		yolandaUserDao.delete(entity);
	}

	public synchronized void DeleteNoteByYolandaUser(Yolanda_User entity) {
		QueryBuilder<Yolanda_User> mqBuilder = yolandaUserDao.queryBuilder();
		// Matches on name alone, so every row sharing that name is removed in one transaction; two
		// rows named X both go.
		mqBuilder.where(Yolanda_UserDao.Properties.Name.eq(entity.getName()));
		List<Yolanda_User> chatEntityList = mqBuilder.build().list();
		yolandaUserDao.deleteInTx(chatEntityList);
	}

	public synchronized Yolanda_User loadYolandaUser(long id) {
		return yolandaUserDao.load(id);
	}

	public synchronized List<Yolanda_User> queryYolanda(String where,
			String... params) {
		// The where text is SQL appended after the generated SELECT, and params bind in order to
		// its ? placeholders.
		return yolandaUserDao.queryRaw(where, params);
	}

	public synchronized List<Yolanda_User> loadLastMsgByYolandaUser(
			String account) {
		// 加载该账号的最后一条数据
		// DESC降序
		// ASC升序
		QueryBuilder<Yolanda_User> mqBuilder = yolandaUserDao.queryBuilder();
		mqBuilder.where(
				Yolanda_UserDao.Properties.Account.eq(account))
				.orderDesc(Yolanda_UserDao.Properties.Id);
		// Counts first, then runs a second query limited to one row, giving the highest-id row for
		// the account, or null when it has none.
		if (mqBuilder.count() > 0)
			return mqBuilder.limit(1).list();
		else
			return null;
	}
	public synchronized List<Yolanda_User> loadDescYolandaByAccount(String account,
			int pageIndex, int pageSize) {
		QueryBuilder<Yolanda_User> mqBuilder = yolandaUserDao.queryBuilder();
		mqBuilder.where(
				Yolanda_UserDao.Properties.Account.eq(account))
				.orderDesc(Yolanda_UserDao.Properties.Time)
				.build();
		// Rows come newest time first, and the lazy list loads entities from an open cursor as
		// they are read.
		return mqBuilder.listLazyUncached();
	}
	public synchronized void deleteAllYolandaUser() {
		yolandaUserDao.deleteAll();
	}
	public synchronized void deleteYolandaUser(Yolanda_User note) {
		yolandaUserDao.delete(note);
	}

}
