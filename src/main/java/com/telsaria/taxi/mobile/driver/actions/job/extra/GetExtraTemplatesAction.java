/*
 * Lists stored extra templates, either all of them or only those flagged available. The flag is
 * fixed at construction, and the no-argument constructor sets it to false.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class GetExtraTemplatesAction extends Action<List<ExtraTemplate>> {
    protected DbManager dbManager;

    protected boolean availableOnly;

    public GetExtraTemplatesAction() {
        availableOnly = false;
    }

    public GetExtraTemplatesAction(boolean availableOnly) {
        this.availableOnly = availableOnly;
    }

    @Override
    public List<ExtraTemplate> execute() {
        try {
            QueryBuilder<ExtraTemplate, UUID> queryBuilder = dbManager.getDao(ExtraTemplate.class).queryBuilder();
            // Without the filter no where clause is added, so every row is returned; neither
            // branch sets an order.
            if (availableOnly) {
                queryBuilder.where().eq("AVAILABLE", true);
            }
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
