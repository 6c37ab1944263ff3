/*
 * A charger compared by lt, ln, maxPower and connectorsCount.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.google.common.base.Objects;

public class ElectricCharger extends Vertex {
    public Double maxPower;
    public int connectorsCount;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        // The exact class check means a subclass instance never equals an ElectricCharger.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ElectricCharger that = (ElectricCharger) other;
        return this.lt == that.lt && this.ln == that.ln && this.connectorsCount == that.connectorsCount
                && Objects.equal(this.maxPower, that.maxPower);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal chargers hash alike.
        return Objects.hashCode(lt, ln, maxPower, connectorsCount);
    }
}
