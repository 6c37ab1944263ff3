package com.telsaria.china.log;

/**
 * Application logger. Messages are printf-style formats ({@link String#format}) with their
 * arguments; without arguments the message is taken as it is.
 */
public interface Logger {

    /**
     * Names the logger; named loggers (one per class, see jeta's Log annotation) are made from the
     * app scope's Logger producer and then named.
     */
    void setName(String name);

    void v(String msg, Object... args);

    void d(String msg, Object... args);

    void i(String msg, Object... args);

    void w(String msg, Object... args);

    void w(String msg, Throwable t, Object... args);

    void e(String msg, Object... args);

    void e(String msg, Throwable t, Object... args);
}
