/*
 * Keeps a history of viewed areas in a local SQLite table keyed by area and sigungu codes, with
 * names, language, a save date and seven per-category counts. The base class opens the database,
 * and the constructor creates the table if it is absent. saveArea inserts a row and falls back to
 * updateArea when the insert fails, so saving an existing key refreshes its row and date.
 * queryAreas reads rows back in date order, optionally filtered by area, and queryAllAreas is its
 * unfiltered form.
 */
package com.torbetra.tourguide.korea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.model.AreaItem;

import java.util.ArrayList;

public class AreaStore extends SqlTable {
    @Override
    public String getTableName() {
        return "AREAHISTORY";
    }

    @Override
    public String getDbName() {
        return "KtgArea.db";
    }

    @Override
    public int getDbVersion() {
        // The base constructor passes this to openOrCreateDatabase as its mode argument, where 0
        // is the private mode.
        return 0;
    }

    public AreaStore(Context context) {
        super(context);

        // This column order fixes the cursor positions queryAreas reads, 0 for area through 12 for
        // dining, so any reordering must be matched there. The composite key allows one row per
        // sigungu within an area.
        String sql = "area integer, "
                + "sigungu integer, " + "areaName text, " + "sigunguName text, "
                + "language text, " + "date text, "
                + "tourist integer, " + "culturalfacilities integer, " + "festivals integer, " + "leisure integer,"
                + " accommodation integer, " + "shopping integer, " + "dining integer, "
                + "PRIMARY KEY(area, sigungu)";

        // Because the statement uses "if not exists", a table that already exists keeps its old
        // schema even if this column list changes.
        createTable(sql);
    }

    public ArrayList<AreaItem> queryAreas(String areaCode, boolean ascending) {

        String tableName = getTableName();
        // Reached only if a subclass returns no table name; callers then get null rather than an
        // empty list.
        if (tableName == null) {
            return null;
        }

        ArrayList<AreaItem> items = new ArrayList<AreaItem>();
        Cursor c = null;
        AreaItem item = null;

        if (areaCode != null) {
            StringBuilder selection = new StringBuilder();
            selection.append("SELECT * FROM ").append(tableName);
            // LIKE compares the integer area as text: "1" selects area 1 but not 11, while "1%"
            // selects both. Dates sort as strings.
            selection.append(" WHERE area").append(" like ?").append(" ORDER BY date ");
            selection.append((ascending) ? "ASC" : "DESC");
            c = database.rawQuery(selection.toString(), new String[]{areaCode});
        } else {
            // With no filter every row comes back, ordered by the date text.
            c = database.query(tableName, null, null, null, null, null, "date " + ((ascending) ? "ASC" : "DESC"));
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
                        // Each value is read by its position in schema order. A null or
                        // non-numeric value in an integer column throws NumberFormatException out
                        // of the method, since only SQLException is caught.
                        item = new AreaItem(Integer.parseInt(c.getString(0)),
                                Integer.parseInt(c.getString(1)),
                                c.getString(2),
                                c.getString(3),
                                c.getString(4),
                                c.getString(5),
                                Integer.parseInt(c.getString(6)),
                                Integer.parseInt(c.getString(7)),
                                Integer.parseInt(c.getString(8)),
                                Integer.parseInt(c.getString(9)),
                                Integer.parseInt(c.getString(10)),
                                Integer.parseInt(c.getString(11)),
                                Integer.parseInt(c.getString(12)));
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

    public ArrayList<AreaItem> queryAllAreas(boolean ascending) {
        return this.queryAreas(null, ascending);
    }

    public void saveArea(AreaItem item) {
        ContentValues listvalues = new ContentValues();
        listvalues.put("area", item.area);
        listvalues.put("sigungu", item.sigungu);
        listvalues.put("areaName", item.areaName);
        listvalues.put("sigunguName", item.sigunguName);
        listvalues.put("language", item.language);
        // Stamped from DateUtil.getToday, so rows saved on the same day share one date value and
        // queries order only by that text.
        listvalues.put("date", DateUtil.getToday());
        listvalues.put("tourist", item.tourist);
        listvalues.put("culturalfacilities", item.culturalFacilities);
        listvalues.put("festivals", item.festivals);
        listvalues.put("leisure", item.leisure);
        listvalues.put("accommodation", item.accommodation);
        listvalues.put("shopping", item.shopping);
        listvalues.put("dining", item.dining);
        // SQLiteDatabase.insert returns -1 on failure, such as a clash on (area, sigungu). For
        // example, saving area 1, sigungu 2 a second time takes the update path and rewrites that
        // row with today's date. The base insert returns 0 when there is no table name, which
        // skips this fallback.
        long result = this.insert(listvalues);
        if (result == -1) {
            this.updateArea(item);
        }
    }

    public void updateArea(AreaItem item) {
        ContentValues listvalues = new ContentValues();
        listvalues.put("area", item.area);
        listvalues.put("sigungu", item.sigungu);
        listvalues.put("areaName", item.areaName);
        listvalues.put("sigunguName", item.sigunguName);
        listvalues.put("language", item.language);
        listvalues.put("date", DateUtil.getToday());
        listvalues.put("tourist", item.tourist);
        listvalues.put("culturalfacilities", item.culturalFacilities);
        listvalues.put("festivals", item.festivals);
        listvalues.put("leisure", item.leisure);
        listvalues.put("accommodation", item.accommodation);
        listvalues.put("shopping", item.shopping);
        listvalues.put("dining", item.dining);
        // Matches on both key columns, so the key fields in the values are rewritten with the same
        // numbers; an item with no stored row updates nothing.
        this.update(listvalues, "area=? AND sigungu=?", new String[]{String.valueOf(item.area), String.valueOf(item.sigungu)});
    }
}
