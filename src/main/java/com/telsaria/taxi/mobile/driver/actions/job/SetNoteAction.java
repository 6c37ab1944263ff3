/*
 * Stores a note on a job and flags the job MODIFIED in one UPDATE. Exactly one row must change.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class SetNoteAction extends Action<Void> {

    protected DbManager dbManager;

    public UUID jobId;
    public String note;

    public SetNoteAction(UUID jobId, String note) {
        this.jobId = jobId;
        this.note = note;
    }

    @Override
    public Void execute()
    {
        Preconditions.checkNotNull(jobId, "jobId");
        // A null note is rejected. An empty note is allowed and stored as SQL NULL; for example,
        // "" becomes a NULL column on the next line.
        Preconditions.checkNotNull(note, "note");

        note = StringUtils.isEmpty(note) ? null : note;
        try
        {
            UpdateBuilder updateBuilder = dbManager.getDao(Job.class).updateBuilder();
            // `SelectArg` binds the note as a query parameter instead of inserting its text into
            // the SQL.
            updateBuilder.updateColumnValue("NOTE", new SelectArg(note));
            // With MODIFIED set, `ReceiveTaximeterDataAction` syncs the job before it fetches
            // taximeter data.
            updateBuilder.updateColumnValue("MODIFIED", true);
            updateBuilder.where().idEq(jobId);
            // An update count of 0 (no such job) or more than 1 throws `IllegalStateException`.
            if (updateBuilder.update() != 1)
                throw new IllegalStateException("can't update note");
            return null;
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
