/*
 * Plain data holder that pairs a photo string with the UUID that identifies it.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.job_attachment;

import java.util.UUID;

public class JobPhotoPojo {

    public UUID id;

    public String photo;

}
