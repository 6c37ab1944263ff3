/*
 * Uploads files tied to a job as multipart POSTs. Each call sends the file in a part named file.
 * The job id, and for two of the three calls a passenger id, travel as URL path segments.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;

import java.util.UUID;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface SignatureRestService {

    @Multipart
    @POST("/files/uploadSignature/{jobId}/{signaturePassengerId}")
    Boolean uploadSignature(@Path("jobId") UUID jobId,
                            @Path("signaturePassengerId") UUID signaturePassengerId,
                            @Part("file") TypedFile file) throws RestError;

    @Multipart
    @POST("/files/uploadVoucher/{jobId}")
    Boolean uploadVoucher(@Path("jobId") UUID jobId,
                          @Part("file") TypedFile file) throws RestError;

    /**
     * Has the same shape as uploadSignature but posts to the uploadDeliveryPhoto path.
     */
    @Multipart
    @POST("/files/uploadDeliveryPhoto/{jobId}/{signaturePassengerId}")
    Boolean uploadPhotoSignature(@Path("jobId") UUID jobId,
                                 @Path("signaturePassengerId") UUID signaturePassengerId,
                                 @Part("file") TypedFile file) throws RestError;
}
