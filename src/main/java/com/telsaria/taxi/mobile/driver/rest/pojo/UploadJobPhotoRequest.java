/*
 * Pairs a photo id with the photo content, held as a String.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class UploadJobPhotoRequest {

    public UUID photoId;

    public String photo;
}
