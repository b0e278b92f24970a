package com.evvovo.responbean;

import com.j256.ormlite.d.a_2;
import com.j256.ormlite.field.d;

/**
 * Stores one search word per instance, separate from any server response.
 */
@a_2
public class SearchHistory {
	/**独立编号*/
	@d(g = true)
	public int id;
	/**搜索词*/
	@d()
	public String searchStr;
}
