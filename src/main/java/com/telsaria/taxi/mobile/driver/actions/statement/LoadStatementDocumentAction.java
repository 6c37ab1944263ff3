/*
 * Loads a statement document: either an existing one by its id, or one the server generates for a
 * statement and report.
 */
package com.telsaria.taxi.mobile.driver.actions.statement;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StatementRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementDocumentPojo;

import java.util.UUID;

import javax.annotation.Nullable;

public class LoadStatementDocumentAction extends DriverRestAction<StatementDocumentPojo> {
    private String documentId;
    private String reportId;
    private String statementId;

    public LoadStatementDocumentAction(@Nullable UUID documentId, @Nullable UUID reportId, UUID statementId) {
        // Both optional ids stay null when not given; execute uses a null documentId to choose
        // generation over lookup.
        if (documentId != null) {
            this.documentId = documentId.toString();
        }

        if (reportId != null) {
            this.reportId = reportId.toString();
        }

        this.statementId = statementId.toString();
    }

    @Override
    protected StatementDocumentPojo execute(DriverRestManager rest) throws RestError {
        StatementDocumentPojo document;
        // Without a document id, the server is asked to generate one from statementId and
        // reportId, where reportId may still be null. With one, only documentId is sent and the
        // other two ids go unused.
        if (documentId == null) {
            document = rest.getService(StatementRestService.class)
                    .generateDocument(statementId, reportId);
        } else {
            document = rest.getService(StatementRestService.class)
                    .getDocument(documentId);
        }

        return document;
    }
}
