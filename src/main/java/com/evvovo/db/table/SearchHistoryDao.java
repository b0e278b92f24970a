/*
 * Wraps the search-history DAO from the shared shops.db helper with add, delete and list calls. It
 * prints any SQLException instead of passing it on.
 */
package com.evvovo.db.table;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.evvovo.db.GoodsDataBaseHelper;
import com.evvovo.responbean.SearchHistory;

import java.sql.SQLException;
import java.util.List;

/**
 * 搜索记录
 *
 */
public class SearchHistoryDao {

	private GoodsDataBaseHelper helper;
	private Dao<SearchHistory, Integer> historyDaoOpe;
	private Context context;
	
	public SearchHistoryDao(Context context) {
		this.context = context;
		try {
			helper = GoodsDataBaseHelper.getInstance(context);
			// If this fails, historyDaoOpe stays null and each later call throws a
			// NullPointerException.
			historyDaoOpe = helper.getDao(SearchHistory.class);
		} catch (SQLException e) {
			e.printStackTrace();
			System.err.println("*************");
		}
	}
	
	/**
	 * 插入一条记录
	 * @param tt
	 */
	public void add(SearchHistory tt) {
		try {
			historyDaoOpe.create(tt);
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 刪除一条记录
	 * 
	 * @param tt
	 */
	public void delete(SearchHistory tt) {
		try {
			// The row is matched by the entity's id; if this fails, the caller is not told.
			historyDaoOpe.delete(tt);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询全部数据
	 * 
	 * @return 出错时为null
	 */
	public List<SearchHistory> queryAll() {
		List<SearchHistory> uList = null;
		try {
			// An empty table gives an empty list; null means the query threw.
			uList = historyDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uList;
	}
}
