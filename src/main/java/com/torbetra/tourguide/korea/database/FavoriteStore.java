/*
 * Stores favourite tour items in the FAVORITE table of the item database, one row per content id.
 * Each row holds the title, category, image, address, phone, map coordinates, language and save
 * date. insertItem adds a row, queryItems reads rows back as TourItem objects (optionally filtered
 * by content id), and deleteItem removes a row by id. The HISTORY table shares this database file
 * and column layout.
 */
package com.torbetra.tourguide.korea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

public class FavoriteStore extends SqlTable {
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
        return "FAVORITE";
    }

    public FavoriteStore(Context context) {
        super(context);

        // Cursor positions 0 to 10 in queryItems follow this column order. The primary key allows
        // a single row per content id.
        String sql = "contentid integer not null, "
                + "contenttype integer, " + "title text, " + "category text, "
                + "image text, " + "addr text, " + "tel text, "
                + "mapx real, " + "mapy real, " + "language text, "
                + "date text, "
                + "PRIMARY KEY(contentid)";
        createTable(sql);
    }

    public void insertItem(TourItem item) {
        ContentValues listvalues = new ContentValues();
        // The keys are mixed case, but SQLite matches column names case-insensitively, so they
        // fill the lowercase schema columns.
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
        // The result is ignored, so inserting an id that is already a favourite fails with -1 and
        // leaves the first row and its date unchanged.
        this.insert(listvalues);
    }

    public ArrayList<TourItem> queryItems(String contentId) {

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
            // LIKE compares the id as text, so "%" and "_" in contentId act as wildcards; without
            // them it selects the single row with that id.
            selection.append(" WHERE contentid like ?");
            c = database.rawQuery(selection.toString(), new String[]{contentId});
        } else {
            // There is no ORDER BY here, so rows come back in whatever order SQLite returns them.
            c = database.query(tableName, null, null, null, null, null, null);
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
                        // Columns are read by schema position, and mapx and mapy are fetched as
                        // text and parsed to doubles. A null or malformed value throws out of the
                        // method, since only SQLException is caught.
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

    public void deleteItem(String contentId) {
        // Deleting an id that has no row changes nothing.
        this.delete("contentid=?", new String[]{contentId});
    }

    public ArrayList<TourItem> queryAll() {
        return this.queryItems(null);
    }
}
