/*
 * Loads every stored CancelReason row through the injected DbManager and returns them as the
 * action's result. A SQLException from the query is rethrown unchecked as a RuntimeException.
 */
package com.telsaria.taxi.mobile.driver.actions.job.templates;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.CancelReason;

import java.sql.SQLException;
import java.util.List;

public class GetCancelReasonsAction extends Action<List<CancelReason>> {

    /**
     * Set by GetCancelReasonsAction_Metacode.inject, which must run before execute does.
     */
    protected DbManager dbManager;

    @Override
    protected List<CancelReason> execute() {
        try {
            // A query builder with no conditions added returns every row in the table.
            return dbManager.getDao(CancelReason.class).queryBuilder().query();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
