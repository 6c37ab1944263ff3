/*
 * Loads one ExtraTemplate by its id through the OrmLite DAO, wrapping SQLException in an unchecked
 * exception.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;

import java.sql.SQLException;
import java.util.UUID;

public class GetExtraTemplateAction extends Action<ExtraTemplate> {
    protected DbManager dbManager;

    public UUID id;

    public GetExtraTemplateAction(UUID id) {
        this.id = id;
    }

    @Override
    public ExtraTemplate execute() {
        Preconditions.checkNotNull(id, "id");
        try {
            // queryForId returns null when no template has this id, so callers get null rather
            // than an error.
            return dbManager.getDao(ExtraTemplate.class).queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
