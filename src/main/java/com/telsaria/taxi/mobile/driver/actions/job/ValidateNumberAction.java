/*
 * Asks the job REST service to validate a number and returns the server's string result. A 404
 * from the server is turned into a null result; any other RestError is passed on to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;

import org.brooth.jeta.inject.Inject;

import javax.annotation.Nullable;

public class ValidateNumberAction extends DriverRestAction<String> {

    @Inject
    protected Logger logger;

    protected String number;

    public ValidateNumberAction(String number) {
        this.number = number;
    }

    @Override
    @Nullable
    protected String execute(DriverRestManager rest) throws RestError {
        try {
            // The service's result is returned unchanged.
            return rest.getService(JobRestService.class).validateNumber(number);
        } catch (RestError e) {// API of older version doesn't have this request, so we have to catch 404 and skip validation on the client side
           // Only a 404 is logged as a warning and mapped to null. Callers must therefore treat a
           // null result as meaning no validation was done.
           if (e.getResponseCode() == 404) {
               logger.w("404 Not Found: maybe using old version of server API");
               return null;
           } else {
               throw e;
           }
        }
    }
}
