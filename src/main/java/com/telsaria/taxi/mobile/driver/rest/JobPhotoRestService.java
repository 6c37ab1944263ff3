/*
 * Declares Retrofit calls for a job's photos: list them, upload one, and delete one by image id.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment.JobImageUploadRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment.JobPhotoPojo;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface JobPhotoRestService
{
    @GET("/files/jobPhoto/list/{jobId}")
    List<JobPhotoPojo> loadPhotos(@Path("jobId") UUID jobId) throws RestNetworkError, RestServerError;

    /**
     * Uploads to the job named in the path and returns the UUID of the stored image.
     */
    @POST("/files/jobPhoto/upload/{jobId}")
    UUID uploadPhoto(@Path("jobId") UUID jobId, @Body JobImageUploadRequest request) throws RestNetworkError, RestServerError;

    /**
     * This uses the image's own id, not the job id used by the other two calls.
     */
    @DELETE("/files/jobPhoto/delete/{jobImageId}")
    Boolean removeJobImage(@Path("jobImageId") UUID jobImageId) throws RestNetworkError, RestServerError;
}
