/*
 * ORMLite table of past search strings; the database generates each row's id on insert.
 */
package com.evvovo.responbean;

import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.field.DatabaseField;

@DatabaseTable
public class SearchHistory {
	/**独立编号*/
	@DatabaseField(generatedId = true)
	public int id;
	/**搜索词*/
	@DatabaseField()
	public String searchStr;
}
