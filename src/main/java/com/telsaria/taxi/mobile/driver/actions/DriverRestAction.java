/*
 * Base class for actions that make one REST call through the injected DriverRestManager and wrap
 * either the value or the error in a RestActionResult. Subclasses implement
 * execute(DriverRestManager), and the no-argument execute sorts the failures. Server errors with
 * code 502 or above, and network errors, go to processRestError unless ignoreRestNetworkError is
 * set. processRestError reruns the call against a URI that RestHelper supplies. Other server
 * errors are returned as results, and any other RestError becomes an IllegalStateException.
 */
package com.telsaria.taxi.mobile.driver.actions;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

public abstract class DriverRestAction<T> extends Action<RestActionResult<T>> {

    /**
     * Filled by DriverRestAction_Metacode.inject when the scope is assignable to DriverAppScope.
     */
    protected DriverRestManager rest;

    /**
     * When true, no error triggers a retry; server and network errors come straight back as
     * results.
     */
    protected boolean ignoreRestNetworkError = false;

    @Override
    protected RestActionResult<T> execute() {
        try {
            return new RestActionResult<>(execute(rest));
        } catch (RestServerError e) {
            // Example with the flag false: a 503 goes to the retry path, while a 500 or 404 is
            // returned at once as an error result.
            if ((!ignoreRestNetworkError) && (e.getResponseCode() >= 502)) {
                return processRestError(e);
            } else {
                return new RestActionResult<>(e);
            }
        } catch (RestNetworkError e) {
            if (ignoreRestNetworkError) {
                return new RestActionResult<>(e);
            } else {
                return processRestError(e);
            }
        } catch (RestError e) {
            throw new IllegalStateException(getRestErrorMessage(e));
        }
    }

    private String getRestErrorMessage(RestError restError) {
        return "unhandled rest error " + restError.getClass().getCanonicalName();
    }

    protected RestActionResult<T> processRestError(RestError e) {
        RestActionResult<T> result;
        try {
            // The callback repoints the endpoint to workingUri + "/driver-ws" and then reruns the
            // same subclass call. A server error from that rerun is returned as a result.
            result = RestHelper.processRestNetworkError(rest, new RestHelper.RestAction<RestActionResult<T>>() {
                @Override
                public RestActionResult<T> call(String workingUri) throws RestError {
                    rest.setEndpoint(workingUri + "/driver-ws");

                    return new RestActionResult<>(execute(rest));
                }
            });
        } catch (RestServerError e1) {
            return new RestActionResult<>(e1);
        } catch (RestError e1) {
            throw new IllegalStateException(getRestErrorMessage(e1));
        }

        // If the helper returns null, the original error is rewrapped by its concrete type. Any
        // other RestError type throws.
        if (result != null) {
            return result;
        } else {
            if (e instanceof RestServerError) {
                return new RestActionResult<>((RestServerError) e);
            } else if (e instanceof RestNetworkError) {
                return new RestActionResult<>((RestNetworkError) e);
            } else {
                throw new IllegalStateException(getRestErrorMessage(e));
            }
        }
    }

    /**
     * Makes the actual request. Any RestError it throws is classified by execute().
     */
    protected abstract T execute(DriverRestManager rest) throws RestError;

}
