/*
 * Reads statements, their available reports and their documents through GET calls that pass every
 * input as a query parameter.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.AvailableStatementReportPojo;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementDocumentPojo;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementPojo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface StatementRestService {

    /**
     * from and till are sent as strings in whatever format the caller builds. Retrofit 1 leaves
     * out a query parameter whose value is null.
     */
    @GET("/statements")
    List<StatementPojo> getStatementList(@Query("from") String from, @Query("till") String till) throws RestError;

    /**
     * This method and the two below declare no checked exception, unlike getStatementList.
     */
    @GET("/statement/reports")
    List<AvailableStatementReportPojo> getReportList(@Query("statementId") String statementId);

    @GET("/statement/document/generate")
    StatementDocumentPojo generateDocument(@Query("statementId") String statementId, @Query("reportId") String reportId);

    @GET("/statement/document/load")
    StatementDocumentPojo getDocument(@Query("documentId") String documentId);

}
