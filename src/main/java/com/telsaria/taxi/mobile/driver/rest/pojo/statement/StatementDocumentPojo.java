/*
 * Holds a statement document's file name together with its raw byte content.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.statement;

public class StatementDocumentPojo {

    public String fileName;

    public byte[] content;

}
