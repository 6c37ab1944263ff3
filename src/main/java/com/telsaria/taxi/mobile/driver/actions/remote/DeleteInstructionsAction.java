/*
 * Deletes every stored Instruction row in one call and returns the count that the delete reports.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;

public class DeleteInstructionsAction extends Action<Integer> {
    @Inject
    protected DbManager dbManager;

    @Override
    public Integer execute() {
        try {
            // The delete builder has no where clause, so it matches all rows. SQL errors are
            // rethrown unchecked.
            return dbManager.getDao(Instruction.class).deleteBuilder().delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
