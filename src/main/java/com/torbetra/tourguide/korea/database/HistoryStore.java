/*
 * Records tour items the user has viewed in the HISTORY table of the shared item database, one row
 * per content id with its last view date. saveHistory inserts a row and, when the insert fails on
 * an existing id, rewrites that row through updateHistory. Revisiting a place therefore moves it
 * within the date order. queryHistory returns rows as TourItem objects sorted by date in either
 * direction, optionally filtered by content id, and queryAllHistory is its unfiltered form.
 */
package com.torbetra.tourguide.korea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

public class HistoryStore extends SqlTable {
    @Override
    public String getDbName() {
        return "KtgItem.db";
    }

    @Override
    public int getDbVersion() {
        return 0;
    }

    @Override
    public String getTableName() {
        return "HISTORY";
    }

    public HistoryStore(Context context) {
        super(context);

        // Same layout as the FAVORITE table in the same file; cursor positions 0 to 10 in
        // queryHistory follow this order, and the key allows one row per content id.
        String sql = "contentid integer not null, "
                + "contenttype integer, " + "title text, " + "category text, "
                + "image text, " + "addr text, " + "tel text, "
                + "mapx real, " + "mapy real, " + "language text, "
                + "date text, "
                + "PRIMARY KEY(contentid)";
        // An existing HISTORY table keeps its schema, so a changed column list has no effect on a
        // device that already created it.
        createTable(sql);
    }

    public ArrayList<TourItem> queryHistory(String contentId, boolean ascending) {

        String tableName = getTableName();
        if (tableName == null) {
            return null;
        }

        ArrayList<TourItem> items = new ArrayList<TourItem>();
        Cursor c = null;
        TourItem item = null;

        if (contentId != null) {
            StringBuilder selection = new StringBuilder();
            selection.append("SELECT * FROM ").append(tableName);
            // LIKE on the integer id compares text, so "12" matches only id 12, while "12%" would
            // also match 123.
            selection.append(" WHERE contentid").append(" like ?").append(" ORDER BY date ");
            selection.append((ascending) ? "ASC" : "DESC");
            c = database.rawQuery(selection.toString(), new String[]{contentId});
        } else {
            // Orders by the date text, so entries saved on the same day have no defined order
            // among themselves.
            c = database.query(tableName, null, null, null, null, null,
                    "date " + ((ascending) ? "ASC" : "DESC"));
        }

        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    // column and first-row dump, built but not used
                    String debug = "--------------------------------\n";
                    int index = 0;
                    while (index < c.getColumnCount()) {
                        debug += c.getColumnName(index) + " | ";
                        index++;
                    }
                    debug += "\n";

                    int dbIndex = 0;
                    while (dbIndex < c.getColumnCount()) {
                        debug += c.getString(dbIndex) + " | ";
                        dbIndex++;
                    }

                    do {
                        // Reads by schema position and parses numbers from text. A null or
                        // malformed id, type or coordinate throws out of the method, since only
                        // SQLException is caught.
                        item = new TourItem(Integer.parseInt(c.getString(0)),
                                Integer.parseInt(c.getString(1)), c.getString(2),
                                c.getString(3), c.getString(4), c.getString(5),
                                c.getString(6), Double.parseDouble(c.getString(7)),
                                Double.parseDouble(c.getString(8)),
                                c.getString(9), c.getString(10));
                        items.add(item);
                    } while (c.moveToNext() && c != null);
                }
            }
        } catch (SQLException e) {
            // return the rows read so far
        } finally {
            c.close();
        }
        return items;
    }

    public ArrayList<TourItem> queryAllHistory(boolean ascending) {
        return this.queryHistory(null, ascending);
    }

    public void saveHistory(TourItem item) {
        ContentValues listvalues = new ContentValues();
        // SQLite matches column names case-insensitively, so these mixed-case keys fill the
        // lowercase schema columns.
        listvalues.put("ContentId", item.contentId);
        listvalues.put("ContentType", item.contentTypeId);
        listvalues.put("Title", item.title);
        listvalues.put("Category", item.category);
        listvalues.put("Image", item.imageUrl);
        listvalues.put("Addr", item.address);
        listvalues.put("Tel", item.tel);
        listvalues.put("MapX", item.mapX);
        listvalues.put("MapY", item.mapY);
        listvalues.put("Language", item.language);
        listvalues.put("Date", DateUtil.getToday());
        // A duplicate contentid makes insert return -1. For example, viewing item 100 again takes
        // the update path, which refreshes its fields and date so it lists first in descending
        // queries. The base insert returns 0 without a table name, which skips the fallback.
        long result = this.insert(listvalues);
        if (result == -1) {
            this.updateHistory(item);
        }
    }

    public void updateHistory(TourItem item) {
        ContentValues listvalues = new ContentValues();
        listvalues.put("ContentId", item.contentId);
        listvalues.put("ContentType", item.contentTypeId);
        listvalues.put("Title", item.title);
        listvalues.put("Category", item.category);
        listvalues.put("Image", item.imageUrl);
        listvalues.put("Addr", item.address);
        listvalues.put("Tel", item.tel);
        listvalues.put("MapX", item.mapX);
        listvalues.put("MapY", item.mapY);
        listvalues.put("Language", item.language);
        listvalues.put("Date", DateUtil.getToday());
        // Updates by contentid only, so an item that was never inserted updates nothing.
        this.update(listvalues, "contentid=?", new String[]{String.valueOf(item.contentId)});
    }

}
