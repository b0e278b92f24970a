/*
 * Keeps a second SQLite file, shops.db, holding the cart-detail and search-history tables, with
 * the same pattern as the main helper. It has one static instance and a DAO cache keyed by simple
 * class name. Creation builds both tables. An upgrade drops both and rebuilds them from empty.
 */
package com.evvovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.responbean.SearchHistory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情的（购物车清单等等）
 *
 */
public class GoodsDataBaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String databaseName = "shops.db";
	/**
	 * onUpgrade runs only when this value is raised above the version stored in an existing file.
	 */
	private static final int databaseVersion = 1;
	/**
	 * 构造函数
	 * @param context
	 */
	public GoodsDataBaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}
	/**
	 * 将已经取出的Dao实体对象按类名放入容器
	 */
	private Map<String,Dao> maps = new HashMap<String, Dao>();
	/**
	 * 单例
	 */
	private static GoodsDataBaseHelper instance;
	
	/**
	 * 获取GoodsDataBaseHelper类的实例化对象
	 * @return instance
	 */
	public static synchronized GoodsDataBaseHelper getInstance(Context context) {
		if (null == instance) {
			synchronized (GoodsDataBaseHelper.class) {
				if (null == instance) {
					// Only the first caller's context is used; later callers get this same helper
					// back.
					instance = new GoodsDataBaseHelper(context);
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
		// Every caller asking for the same entity class shares one DAO, so the cart and history
		// wrappers each reuse a single cached object.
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
		 try {
			 TableUtils.createTable(connectionSource, GetGoodsCartDetails.class);
			 TableUtils.createTable(connectionSource, SearchHistory.class);
	      } catch (SQLException e) {
	       e.printStackTrace();
	      }
	}
	/**
	 * 表数据库升级：删除旧表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connectionSource, GetGoodsCartDetails.class, true);
			TableUtils.dropTable(connectionSource, SearchHistory.class, true);
			// The rebuild sits inside the try, so if a drop throws, onCreate is skipped and the
			// tables are not recreated.
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
