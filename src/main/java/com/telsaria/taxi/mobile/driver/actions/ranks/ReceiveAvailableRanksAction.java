/*
 * Fetches the available rank zones from RankZoneRestService.getAvailable for a collection loader.
 * A null reply body becomes an empty list, while a RestError becomes null, so the two outcomes
 * stay distinct. The whole list comes from one call whatever loadAfter and count hold.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.fragments.list.LoadCollectionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ReceiveAvailableRanksAction extends LoadCollectionAction<RankZone> {
    protected RestManager rest;

    @Override
    protected @Nullable Collection<RankZone> execute(@Nullable RankZone loadAfter, int count) {
        try {
            List<RankZone> result = rest.getService(RankZoneRestService.class).getAvailable();
            return result != null ? result : Collections.<RankZone>emptyList();
        } catch (RestError e) {
            return null;
        }
    }
}
