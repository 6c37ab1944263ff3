/*
 * Replaces the whole ExtraTemplate table with a supplied list. The DAO is fetched before the
 * transaction starts, and the delete and the inserts run inside a single callInTransaction call.
 */
package com.telsaria.taxi.mobile.driver.actions.job.extra;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UpdateExtraTemplatesAction extends Action<Void> {
    protected DbManager dbManager;

    protected List<ExtraTemplate> templates;

    public UpdateExtraTemplatesAction(List<ExtraTemplate> templates) {
        this.templates = templates;
    }

    @Override
    protected Void execute() {
        try {
            final Dao<ExtraTemplate, UUID> dao = dbManager.getDao(ExtraTemplate.class);
            // replace all stored templates with the given ones
            return dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // A delete builder with no where clause removes every row, including templates
                    // absent from the new list.
                    dao.deleteBuilder().delete();
                    // An empty list leaves the table empty; each template is inserted as given,
                    // with no id generated here.
                    for (ExtraTemplate et : templates) {
                        dao.create(et);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
