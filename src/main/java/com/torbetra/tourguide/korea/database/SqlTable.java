/*
 * Base for the app's single-table stores. Subclasses supply the database file name, the open-mode
 * value and the table name; the constructor opens the database, and the helpers run against the
 * named table. Each helper does nothing when the table name is null.
 */
package com.torbetra.tourguide.korea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torbetra.platform.util.Logger;

public class SqlTable {
	private Context context = null;
	SQLiteDatabase database = null;

	private String dbName = null;
	private int dbVersion = 0;

	public String getDbName() {
		return null;
	}

	public int getDbVersion() {
		return 0;
	}

	public String getTableName() {
		return null;
	}

	public SqlTable(Context context) {
		super();

		this.context = context;
		dbName = getDbName();
		dbVersion = getDbVersion();

		// This runs inside the base constructor, so subclass overrides of getDbName and
		// getDbVersion are called before subclass fields are set and must return constants. The
		// version value is passed as the file mode, where 0 is private.
		database = this.context.openOrCreateDatabase(dbName, dbVersion, null);
	}

	public long insert(ContentValues values) {
		String tableName = getTableName();
		if (tableName == null) {
			return 0;
		}
		return database.insert(tableName, null, values);
	}

	public void createTable(String sql) {
		String tableName = getTableName();
		if (tableName == null) {
			return;
		}
		sql = "create table if not exists " + tableName + " (" + sql + ");";
		try {
			database.execSQL(sql);
		} catch (SQLException e) {
			Logger.error("createTable() error : " + e.toString());
		}
	}

	public void update(ContentValues values, String whereClause,
			String[] whereArgs) {
		String tableName = getTableName();
		if (tableName == null) {
			return;
		}

		database.update(tableName, values, whereClause, whereArgs);
	}

	public void delete(String whereClause, String[] whereArgs) {
		String tableName = getTableName();
		if (tableName == null) {
			return;
		}

		database.delete(tableName, whereClause, whereArgs);
	}
}
