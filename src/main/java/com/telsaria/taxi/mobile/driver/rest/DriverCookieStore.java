/*
 * Keeps HTTP cookies in memory for a CookieManager, keyed by cookie name alone. Every method takes
 * one lock, so the cookie map and the set of host URIs change together. Reads copy their results
 * out under that lock and purge expired cookies along the way. The URI argument only feeds the
 * recorded URI set; get and remove ignore it, so cookies from all hosts share one namespace.
 */
package com.telsaria.taxi.mobile.driver.rest;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class DriverCookieStore implements CookieStore {

    /**
     * One cookie per name: a later cookie with the same name, from any URI, replaces the earlier
     * one.
     */
    private Map<String, HttpCookie> cookieJar = new HashMap<String, HttpCookie>();
    /**
     * Normalized URIs seen by add. This set holds null after add receives a null URI.
     */
    private Set<URI> uris = new HashSet<URI>();

    /**
     * A non-fair lock that guards both collections.
     */
    private ReentrantLock lock = new ReentrantLock(false);

    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A null cookie fails before the lock is taken; a null URI is accepted.
        Objects.requireNonNull(cookie, "cookie is null");

        lock.lock();
        try {
            cookieJar.put(cookie.getName(), cookie);
            uris.add(getEffectiveURI(uri));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        List<String> toRemove = new ArrayList<String>();

        lock.lock();
        try {
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                // Expired names are only collected here and removed after the loop, because
                // removing inside the entrySet iteration would throw
                // ConcurrentModificationException.
                if (entry.getValue().hasExpired()) {
                    toRemove.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }

            for (String name : toRemove) {
                cookieJar.remove(name);
            }
        } finally {
            lock.unlock();
        }

        // Returns a mutable copy built under the lock, so callers can iterate it without holding
        // the lock.
        return cookies;
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        List<String> toRemove = new ArrayList<String>();

        lock.lock();
        try {
            for (Map.Entry<String, HttpCookie> entry : cookieJar.entrySet()) {
                if (entry.getValue().hasExpired()) {
                    toRemove.add(entry.getKey());
                } else {
                    cookies.add(entry.getValue());
                }
            }

            for (String name : toRemove) {
                cookieJar.remove(name);
            }
        } finally {
            lock.unlock();
        }

        // Runs the same purge-and-copy scan as get, but wraps the result as unmodifiable.
        return Collections.unmodifiableList(cookies);
    }

    @Override
    public List<URI> getURIs() {
        lock.lock();
        try {
            List<URI> arrayList = new ArrayList<>(uris);
            // Drops the null that add(uri = null) leaves behind. A set holds at most one null, and
            // ArrayList.remove(Object) removes one.
            arrayList.remove(null);

            return Collections.unmodifiableList(arrayList);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        Objects.requireNonNull(cookie, "cookie is null");

        lock.lock();
        try {
            // Returns true only if a cookie with that name was present. The URI is ignored and the
            // URI set is left as is.
            return cookieJar.remove(cookie.getName()) != null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeAll() {
        lock.lock();
        try {
            // The result reflects only the cookies; the URI set is cleared either way.
            boolean result = !cookieJar.isEmpty();
            cookieJar.clear();
            uris.clear();
            return result;
        } finally {
            lock.unlock();
        }
    }

    private URI getEffectiveURI(URI uri) {
        if (uri == null)
            return null;

        try {
            // Keeps only the host, under scheme http, and drops any port, path and query. For
            // example, https on host h with path /a becomes http with authority h. On
            // URISyntaxException the URI passed in is returned.
            uri = new URI("http", uri.getHost(), null, null, null);
        } catch (URISyntaxException ignored) {
        }

        return uri;
    }
}
