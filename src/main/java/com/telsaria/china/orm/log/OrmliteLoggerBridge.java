package com.telsaria.china.orm.log;

import com.j256.ormlite.logger.Log;
import com.j256.ormlite.logger.LoggerFactory;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Field;

/**
 * ORMLite log that writes to the application's logger, from {@link #LOGGER_LEVEL} up. ORMLite has
 * no public way to name its log class, so {@link #enable()} points its Android log type at this
 * class; the ORMLite loggers made after that write here.
 */
public class OrmliteLoggerBridge implements Log {

    public static volatile Log.Level LOGGER_LEVEL = Log.Level.WARNING;

    private final Logger logger;

    public OrmliteLoggerBridge(String className) {
        logger = MetaHelper.loggerProvider().get();
        logger.setName("ORMLite." + LoggerFactory.getSimpleClassName(className));
    }

    /**
     * Makes ORMLite create its logs as OrmliteLoggerBridge.
     */
    public static void enable() {
        try {
            Field logClassName = LoggerFactory.LogType.class.getDeclaredField("logClassName");
            logClassName.setAccessible(true);
            logClassName.set(LoggerFactory.LogType.ANDROID, OrmliteLoggerBridge.class.getName());
            Field logType = LoggerFactory.class.getDeclaredField("logType");
            logType.setAccessible(true);
            logType.set(null, LoggerFactory.LogType.ANDROID);
        } catch (ReflectiveOperationException e) {
            MetaHelper.loggerProvider().get().w("ORMLite logging stays as it is", e);
        }
    }

    @Override
    public boolean isLevelEnabled(Log.Level level) {
        return LOGGER_LEVEL.isEnabled(level);
    }

    @Override
    public void log(Log.Level level, String message) {
        switch (level) {
            case TRACE:
                logger.v(message);
                break;
            case DEBUG:
                logger.d(message);
                break;
            case INFO:
                logger.i(message);
                break;
            case WARNING:
                logger.w(message);
                break;
            default:
                logger.e(message);
                break;
        }
    }

    @Override
    public void log(Log.Level level, String message, Throwable throwable) {
        switch (level) {
            case TRACE:
                logger.v("%s: %s", message, throwable);
                break;
            case DEBUG:
                logger.d("%s: %s", message, throwable);
                break;
            case INFO:
                logger.i("%s: %s", message, throwable);
                break;
            case WARNING:
                logger.w(message, throwable);
                break;
            default:
                logger.e(message, throwable);
                break;
        }
    }
}
