/*
 * Replaces the whole stored set of DeclineReason rows with the list given at construction. It
 * empties the table and then inserts each entry, both steps inside one callable handed to
 * DbManager.callInTransaction. A SQLException is rethrown as a RuntimeException, and the action's
 * result is always null.
 */
package com.telsaria.taxi.mobile.driver.actions.job.templates;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class UpdateDeclineReasonsAction extends Action<Void> {
    protected DbManager dbManager;

    /**
     * Package-private, unlike the cancel-reason counterpart's protected field. Only the reference
     * is stored, so whatever the list holds when execute runs is what gets written.
     */
    List<DeclineReason> declineReasons;

    public UpdateDeclineReasonsAction(List<DeclineReason> declineReasons) {
        this.declineReasons = declineReasons;
    }

    @Override
    protected Void execute() {
        try {
            // Fetched outside the callable and made final so the anonymous class can capture it.
            final Dao dao = dbManager.getDao(DeclineReason.class);
            return dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // A delete builder with no where clause removes every row, so an empty list
                    // leaves the table empty. A null list throws in the loop after the delete has
                    // already been issued.
                    dao.deleteBuilder().delete();
                    for (DeclineReason reason : declineReasons) {
                        dao.create(reason);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
