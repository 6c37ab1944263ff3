// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta;

/**
 * Value created on the first get() and kept until release().
 */
public interface Lazy<T> {

    T get();

    /**
     * @return true once get() has created the value and release() has not dropped it since
     */
    boolean isPresent();

    /**
     * Drops the held value so the next get() creates a new one.
     *
     * @return the value held until now, or null
     */
    T release();
}
