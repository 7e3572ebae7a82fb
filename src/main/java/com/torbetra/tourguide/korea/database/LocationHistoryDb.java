/*
 * Keeps a history of map points in one SQLite table, with one row per coordinate pair holding two
 * area names, a language, a date stamp and seven integer category values. The constructor passes
 * the column list to createTable in SqlTable. saveLocation writes a point stamped with the current
 * date and calls updateLocation when insert returns -1, so a point whose insert fails rewrites the
 * row at its coordinates instead. queryHistory reads rows back in date order as PointItem objects,
 * and queryAllHistory is its unfiltered form.
 */
package com.torbetra.tourguide.korea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.model.PointItem;

import java.util.ArrayList;

public class LocationHistoryDb extends SqlTable {

	public LocationHistoryDb(Context context) {
		super(context);
		// The composite primary key on (mapX, mapY) allows at most one row per coordinate pair.
		// queryHistory reads these columns by position, so adding or reordering a column means
		// changing the indexes there too.
		String sql = "mapX double, "
				+ "mapY double, "
				+ "area1Name text, "
				+ "area2Name text, "
				+ "language text, "
				+ "date text, " 
				+ "tourist integer, "
				+ "culturalfacilities integer, "
				+ "festivals integer, "
				+ "leisure integer, "
				+ "accommodation integer, " 
				+ "shopping integer, "
				+ "dining integer, "
				+ "PRIMARY KEY(mapX, mapY)";
		createTable(sql);
	}

	@Override
	public String getTableName() {
		return "LOCATIONHISTORY";
	}

	/**
	 * Returns null only when getTableName gives null; otherwise it returns a list, which is empty
	 * when no row matches. Rows are sorted by the text of the date column, so ASC and DESC follow
	 * the string order of whatever DateUtil.getCurrentDate wrote.
	 */
	public ArrayList<PointItem> queryHistory(String mapX, String mapY, boolean ascending) {
		String tbName = getTableName();
		if (tbName == null) {
			return null;
		}

		ArrayList<PointItem> result = new ArrayList<PointItem>();

		Cursor cursor = null;
		// Filtering needs both coordinates; if either is null, the else branch returns every row.
		// Both are bound as LIKE patterns, so % and _ inside them act as wildcards.
		if (mapX != null && mapY != null) {
			String querySql = "SELECT * FROM " + tbName + " WHERE " + "mapX"
					+ " like ? AND " + "mapY" + " like ?"
					+ " ORDER BY date " + (ascending ? "ASC" : "DESC");

			cursor = database.rawQuery(querySql, new String[] { mapX, mapY });
		} else {
			String orderBy = "date " + (ascending ? "ASC" : "DESC");
			cursor = database.query(tbName, null, null, null, null, null,
					orderBy);
		}

		try {
			if (cursor != null && cursor.moveToFirst()) {
				StringBuilder strBuilder = new StringBuilder();

				String separator = " | ";
				int i;

				String line = "--------------------------------\n";
				strBuilder.append(line);
				for (i = 0; i < cursor.getColumnCount(); i++) {
					strBuilder.append(cursor.getColumnName(i)).append(separator);
				}
				strBuilder.append("\n");
				for (i = 0; i < cursor.getColumnCount(); i++) {
					strBuilder.append(cursor.getString(i)).append(separator);
				}

				// Columns are read by index: 0 and 1 are parsed as doubles, 2 to 5 are taken as
				// text, and 6 to 12 are parsed as ints, so every numeric column must hold numeric
				// text. Only SQLException is caught; a parse exception propagates after the
				// finally block closes the cursor.
				do {
					PointItem locationHistory = new PointItem(Double.parseDouble(cursor.getString(0)),
							Double.parseDouble(cursor.getString(1)),
							cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5),
							Integer.parseInt(cursor.getString(6)),
							Integer.parseInt(cursor.getString(7)),
							Integer.parseInt(cursor.getString(8)),
							Integer.parseInt(cursor.getString(9)),
							Integer.parseInt(cursor.getString(10)),
							Integer.parseInt(cursor.getString(11)),
							Integer.parseInt(cursor.getString(12)));

					result.add(locationHistory);
				} while (cursor.moveToNext() && cursor != null);
			}
		} catch (SQLException e) {
		} finally {
			// Runs on every exit from the try, so the cursor is released even when reading a row
			// throws.
			cursor.close();
		}

		return result;
	}
	
	public ArrayList<PointItem> queryAllHistory(boolean ascending) {

		return queryHistory(null, null, ascending);

	}

	public void saveLocation(PointItem loc) {
		ContentValues values = new ContentValues();
		values.put("mapX", loc.mapX);
		values.put("mapY", loc.mapY);
		values.put("area1Name", loc.area1Name);
		values.put("area2Name", loc.area2Name);
		values.put("language", loc.language);

		String date = DateUtil.getCurrentDate();
		values.put("date", date);
		
		values.put("tourist", loc.tourist);
		values.put("culturalfacilities", loc.culturalFacilities);
		values.put("festivals", loc.festivals);
		values.put("leisure", loc.leisure);
		values.put("accommodation", loc.accommodation);
		values.put("shopping", loc.shopping);
		values.put("dining", loc.dining);
		
		long result = insert(values);
		// A -1 from insert leads to updateLocation, which writes the same values, with a newly
		// taken date, over the row whose coordinates match.
		if (result == -1) {
			updateLocation(loc);
		}		
	}

	public void updateLocation(PointItem loc) {
		ContentValues values = new ContentValues();
		values.put("mapX", loc.mapX);
		values.put("mapY", loc.mapY);
		values.put("area1Name", loc.area1Name);
		values.put("area2Name", loc.area2Name);
		values.put("language", loc.language);

		String date = DateUtil.getCurrentDate();
		values.put("date", date);
		
		values.put("tourist", loc.tourist);
		values.put("culturalfacilities", loc.culturalFacilities);
		values.put("festivals", loc.festivals);
		values.put("leisure", loc.leisure);
		values.put("accommodation", loc.accommodation);
		values.put("shopping", loc.shopping);
		values.put("dining", loc.dining);

		String whereClause = "mapX=? AND mapY=?";
		// The coordinates are bound as the text String.valueOf produces; for example, 37.5 becomes
		// "37.5".
		update(values, whereClause, new String[] { String.valueOf(loc.mapX), String.valueOf(loc.mapY) });
	}
	
	@Override
	public String getDbName() {

		return "KtgArea.db";
	}

	@Override
	public int getDbVersion() {

		return 0;
	}
}
