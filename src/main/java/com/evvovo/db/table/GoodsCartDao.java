/*
 * Wraps the cart-detail DAO taken from the shared shops.db helper. Each method catches
 * SQLException and prints it. Callers learn of a failure only through a false or null result, or
 * not at all for add and update.
 */
package com.evvovo.db.table;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evvovo.db.GoodsDataBaseHelper;
import com.evvovo.responbean.GetGoodsCartDetails;

import java.sql.SQLException;
import java.util.List;

/**
 * 	购物车清单
 */
public class GoodsCartDao {
	
	private GoodsDataBaseHelper helper;
	private Dao<GetGoodsCartDetails, Integer> cartDaoOpe;
	private Context context;

	public GoodsCartDao(Context context) {
		this.context = context;
		try {
			helper = GoodsDataBaseHelper.getInstance(context);
			// If this throws, cartDaoOpe stays null and every later method call ends in a
			// NullPointerException, which the catch blocks do not handle.
			cartDaoOpe = helper.getDao(GetGoodsCartDetails.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 插入一条记录
	 * @param tt
	 */
	public void add(GetGoodsCartDetails tt) {
		try {
			cartDaoOpe.create(tt);
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 更新一条记录
	 * 
	 * @param tt
	 */
	public void update(GetGoodsCartDetails tt) {
		try {
			// ORMLite finds the row to update by the entity's id field, so tt must carry the id it
			// was stored with.
			cartDaoOpe.update(tt);
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 刪除一条记录
	 * 
	 * @param tt
	 * @return 是否删除成功
	 */
	public boolean delete(GetGoodsCartDetails tt) {
		try {
			cartDaoOpe.delete(tt);
			// true means only that no exception occurred; the count of deleted rows is ignored, so
			// deleting an entity with no stored row still returns true.
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 查询全部数据
	 * 
	 * @return 出错时为null
	 */
	public List<GetGoodsCartDetails> queryAll() {
		List<GetGoodsCartDetails> uList = null;
		try {
			uList = cartDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return uList;
	}
	
    /**
     * 按cartid查询记录，按id降序排列
     * 
     * @return 出错时为null
     */
	public List<GetGoodsCartDetails> queryByID(String cartid) {
		List<GetGoodsCartDetails> allMessageList = null;
		try {
			QueryBuilder<GetGoodsCartDetails, Integer> queryBuilder = cartDaoOpe
					.queryBuilder();
			// false gives descending order, so rows with ids 3, 7 and 5 come back as 7, 5, 3.
			queryBuilder.orderBy("id", false);
			Where<GetGoodsCartDetails, Integer> where = queryBuilder.where();
			where.eq("cartid", cartid);
			// If no row has the given cartid, this is an empty list; null comes back only after an
			// exception.
			allMessageList = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return allMessageList;
	}
}
