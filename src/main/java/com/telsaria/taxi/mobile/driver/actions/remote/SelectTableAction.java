/*
 * Renders the full contents of one named table as text. The output is a header row of column
 * names, a dashed rule, then one line per row. Any error is returned as its message instead of
 * being thrown.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import android.database.Cursor;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.inject.Inject;

public class SelectTableAction extends Action<String> {
    @Inject
    protected DbManager dbManager;

    public String tableName;

    public SelectTableAction(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String execute() {
        StringBuilder result = new StringBuilder();
        Cursor c = null;
        try {
            // The table name is placed directly into the query text.
            String query = "select * from " + tableName;
            c = dbManager.executeRawQuery(query);

            for (String colName : c.getColumnNames()) {
                result.append("   ").append(colName).append("   |");
            }

            result.append('\n');
            // One more dash is written than the text so far holds. For example, columns id and
            // name make a header of 20 characters plus a newline, which gives 22 dashes.
            for (int i = result.length(); i >= 0; i--) {
                result.append('-');
            }
            result.append('\n');

            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    result.append("   ").append(c.getString(i)).append("   ");
                }
                result.append('\n');
            }
        } catch (Exception e) {
            // After a failure, the partial output built so far is followed by the error message.
            result.append(e.getMessage());
        } finally {
            // The cursor is closed on success and on failure.
            if (c != null) {
                c.close();
            }
        }
        return result.toString();
    }
}
