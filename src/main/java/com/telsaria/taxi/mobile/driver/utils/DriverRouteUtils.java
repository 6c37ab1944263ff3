/*
 * Fetches a route for a set of map points through the inherited executor and a
 * DriverGetMapRouteAction. The request runs on a new thread and the point list is handed back to
 * the caller on the Android main thread.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.fragments.map.ChinaMapFragment;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.taxi.mobile.driver.actions.map.DriverGetMapRouteAction;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DriverRouteUtils extends RouteUtils {

    @Override
    public void getRoute(final LatLng[] points, final ChinaMapFragment.GetRouteCallback callback) {
        // This is the inherited argument check; when it returns true nothing is requested and the
        // callback is not invoked.
        if (checkRouteRequestArguments(points, callback)) return;
        Observable.fromCallable(new Callable<RestActionResult<List<LatLng>>>() {
            @Override
            public RestActionResult<List<LatLng>> call() {
                return executor.execute(new DriverGetMapRouteAction(Arrays.asList(points)));
            }
        }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<RestActionResult<List<LatLng>>>() {
              @Override
              public void call(RestActionResult<List<LatLng>> listRestActionResult) {
                  // A fresh list goes to the callback and stays empty when the action result is
                  // not successful, so callers see a failed request as an empty route.
                  List<LatLng> resultList = Lists.newArrayList();
                  if (listRestActionResult.isSuccessful()) {
                      resultList.addAll(listRestActionResult.value);
                  }
                  callback.callback(resultList);
              }
          });

    }
}
