/*
 * Loads every stored DeclineReason row through the injected DbManager and returns them as the
 * action's result. A SQLException from the query is rethrown unchecked as a RuntimeException.
 */
package com.telsaria.taxi.mobile.driver.actions.job.templates;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;

import java.sql.SQLException;
import java.util.List;

public class GetDeclineReasonsAction extends Action<List<DeclineReason>> {
    /**
     * Set by GetDeclineReasonsAction_Metacode.inject, which must run before execute does.
     */
    protected DbManager dbManager;

    @Override
    protected List<DeclineReason> execute() {
        try {
            // A query builder with no conditions added returns every row in the table.
            return dbManager.getDao(DeclineReason.class).queryBuilder().query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
