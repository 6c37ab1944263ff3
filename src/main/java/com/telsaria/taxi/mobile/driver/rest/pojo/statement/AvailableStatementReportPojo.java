/*
 * Describes an available statement report by its report and document UUIDs plus a file name, and
 * returns that file name as its display name.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.statement;

import com.telsaria.china.HasName;

import java.util.UUID;

public class AvailableStatementReportPojo implements HasName {

    public UUID reportId;

    public UUID documentId;

    public String fileName;

    @Override
    public String getName() {
        return fileName;
    }
}
