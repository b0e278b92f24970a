/*
 * Opens the app's SQLite database through ORMLite and manages the one table mapped from
 * SetMemberLoginBean. The constructor passes the file name and version to the base helper. The
 * base helper calls onCreate when the file is new and onUpgrade when the stored version is older.
 * An upgrade drops the table, losing its rows, then rebuilds it through onCreate.
 */
package com.evvovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evvovo.responbean.SetMemberLoginBean;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    //数据库名
    private static final String DATABASE_NAME = "zzwb.db";
    //数据库版本号
    private static final int DATABASE_VERSION = 3;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // A SQLException is only printed, so a failed create leaves the database without the table
        // and nothing is reported.
        try {
            // 创建表
            TableUtils.createTable(connectionSource, SetMemberLoginBean.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        try {

            // The true flag ignores errors, so the drop still goes on if the table was never
            // created.
            TableUtils.dropTable(connectionSource, SetMemberLoginBean.class, true);
            onCreate(db, connectionSource);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
