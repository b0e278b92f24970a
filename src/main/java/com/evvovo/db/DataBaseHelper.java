/*
 * Keeps the app's zzwb.db SQLite file through ORMLite, with one table for each of four response
 * bean classes. getInstance hands every caller one static helper. getDao hands out DAOs and caches
 * each one by the entity class's simple name, so repeated lookups reuse the same object. onCreate
 * builds the four tables. onUpgrade drops and rebuilds them, so any version bump discards every
 * stored row.
 */
package com.evvovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evvovo.responbean.GetAtlasDetialRsp;
import com.evvovo.responbean.GetNewsDetialRsp;
import com.evvovo.responbean.GetNextcolumnListRsp;
import com.evvovo.responbean.SetMemberLoginRsp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper{

	private static final String databaseName = "zzwb.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which empties all four tables.
	 */
	private static final int databaseVersion = 4;
	/**
	 * 构造函数
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}
	/**
	 * 将已经取出的Dao实体对象按类名放入容器
	 */
	private Map<String,Dao> maps = new HashMap<String, Dao>();
	/**
	 * 单例
	 */
	private static DataBaseHelper instance;
	
	/**
	 * 获取DataBaseHelper类的实例化对象
	 * @return instance
	 */
	public static synchronized DataBaseHelper getInstance(Context context) {
		// The method is synchronized on the class, so only the first caller's context builds the
		// helper; later calls get that same instance and their context is ignored.
		if (null == instance) {
			synchronized (DataBaseHelper.class) {
				if (null == instance) {
					instance = new DataBaseHelper(context);
				}
			}
		}
		return instance;
	}
	/**
	 * 获取DAO的实例化对象,并且将实例化对象缓存至hashMap中
	 */
	@Override
	public synchronized Dao getDao(Class clazz) throws SQLException {
		Dao dao = null;
		// The first lookup for a name goes to ORMLite and is stored; later lookups for the same
		// simple name return the stored DAO.
		String className = clazz.getSimpleName();
		
		if (maps.containsKey(className)) {
			dao = maps.get(className);
		} else {
			dao = super.getDao(clazz);
			maps.put(className, dao);
		}
		return dao;
	}
	
	@Override
	public void close() {
		super.close();
		for (String key : maps.keySet()) {
			Dao dao = maps.get(key);
		}
	}
	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		 // All four calls share one try, so if one table fails, its error is printed and the
		 // tables after it are not created.
		 try {
			 TableUtils.createTable(connectionSource, GetNextcolumnListRsp.class);
			 TableUtils.createTable(connectionSource, GetNewsDetialRsp.class);
			 TableUtils.createTable(connectionSource, GetAtlasDetialRsp.class);
			 TableUtils.createTable(connectionSource, SetMemberLoginRsp.class);
	      } catch (SQLException e) {
	       e.printStackTrace();
	      }
	}
	/**
	 * 表数据库升级：删除旧表后重新创建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,int oldVersion, int newVersion) {
		try {
			// The true flag tells ORMLite to ignore errors, such as a table that does not exist
			// yet.
			TableUtils.dropTable(connectionSource, GetNextcolumnListRsp.class, true);
			TableUtils.dropTable(connectionSource, GetNewsDetialRsp.class, true);
			TableUtils.dropTable(connectionSource, GetAtlasDetialRsp.class, true);
			TableUtils.dropTable(connectionSource, SetMemberLoginRsp.class, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// This runs outside the try, so the tables are rebuilt even if a drop threw; for example,
		// going from version 3 to 4 leaves all four tables empty.
		onCreate(db, connectionSource);
	}

}
