package com.telsaria.china.orm;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base of the entities whose primary key is a UUID, in the column ID. Two entities are equal when
 * they are of the same class and have the same non-null id.
 */
public class UuidEntity implements Serializable {

    public static final String ID_COLUMN = "ID";

    @DatabaseField(id = true, columnName = ID_COLUMN)
    public UUID id;

    /**
     * Gives the entity a new random id.
     *
     * @return this entity
     */
    public UuidEntity genarateId() {
        id = UUID.randomUUID();
        return this;
    }

    /**
     * @return this entity, with the id given
     */
    public UuidEntity withId(UUID id) {
        this.id = id;
        return this;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id != null && id.equals(((UuidEntity) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
