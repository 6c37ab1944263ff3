/*
 * Request body holding a single photo string for a job image upload.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment;

public class JobImageUploadRequest {

    public String photo;

}
