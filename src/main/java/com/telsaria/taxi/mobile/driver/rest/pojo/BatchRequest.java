/*
 * Wraps a list of UUID-keyed entities with a batch id. Both fields are set only through the
 * constructor and have no getters.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.china.orm.UuidEntity;

import java.util.List;
import java.util.UUID;

public class BatchRequest<T extends UuidEntity> {
    private UUID id = null;
    private List<T> d;

    public BatchRequest(UUID id, List<T> data) {
        this.id = id;
        this.d = data;
    }
}
