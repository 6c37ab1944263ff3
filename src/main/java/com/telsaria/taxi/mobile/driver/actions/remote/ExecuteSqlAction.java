/*
 * Runs one SQL statement, given as text, against the local database. It reports the outcome as a
 * string instead of throwing.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.inject.Inject;

public class ExecuteSqlAction extends Action<String> {
    @Inject
    protected DbManager dbManager;

    public String sql;

    public ExecuteSqlAction(String sql) {
        this.sql = sql;
    }

    @Override
    public String execute() {
        StringBuilder result = new StringBuilder();
        try {
            dbManager.executeNativeQuery(sql);

            // On success the text is the quoted statement followed by a completion note.
            result.append('"').append(sql).append("\" query compete succesfully");
        } catch (Exception e) {
            // On failure only the exception message is returned. A null message appears as the
            // word null.
            result.append(e.getMessage());
        }

        return result.toString();
    }
}
