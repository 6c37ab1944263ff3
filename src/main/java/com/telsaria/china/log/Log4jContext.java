package com.telsaria.china.log;

import android.os.Environment;

import java.io.File;

/**
 * Configuration shared by the loggers that write one log file.
 * <ul>
 * <li>{@code folderPath}, {@code fileName}: the log file; with {@code sdFolderName} set and
 * external storage mounted the file goes to that folder of external storage instead;</li>
 * <li>{@code pattern}: layout of a file line with log4j conversion characters: %d (date in
 * {@code dateFormat}), %p (level), %c (logger name), %t (thread), %m (message), %n (line end),
 * %% (percent sign); a width such as %-5p pads (minus: on the right);</li>
 * <li>{@code messageFormat}, {@code shortDateFormat}: a Crashlytics breadcrumb line, formatted
 * with {@link String#format} from 1$ the date in {@code shortDateFormat}, 2$ the level,
 * 3$ the logger name and 4$ the message;</li>
 * <li>{@code maxFileSize} (bytes), {@code maxBackupFiles}: when the file grows past the size it
 * is renamed to fileName.1 (the older ones shift up to fileName.maxBackupFiles, the oldest is
 * dropped) and a new file is started;</li>
 * <li>{@code maxLogLength}: longer messages are cut to this many characters (0: no limit).</li>
 * </ul>
 */
public class Log4jContext {

    public String folderPath;
    public String fileName;
    public String sdFolderName;
    public String pattern = "%d %-5p [%c] %m%n";
    public String messageFormat = "%1$s %2$s/%3$s: %4$s";
    public String dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
    public String shortDateFormat = "HH:mm:ss";
    public int maxFileSize;
    public int maxBackupFiles;
    public int maxLogLength;

    private Log4jFileAppender appender;

    /**
     * @return the current log file, or null when no file is configured
     */
    @SuppressWarnings("deprecation")
    public File getLogFile() {
        if (fileName == null) {
            return null;
        }
        if (sdFolderName != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(new File(Environment.getExternalStorageDirectory(), sdFolderName), fileName);
        }
        return folderPath == null ? null : new File(folderPath, fileName);
    }

    /**
     * @return the log file and its backups that exist, newest first
     */
    public File[] getLogFiles() {
        File file = getLogFile();
        if (file == null) {
            return new File[0];
        }
        java.util.List<File> files = new java.util.ArrayList<>();
        for (int i = 0; i <= maxBackupFiles; i++) {
            File f = i == 0 ? file : new File(file.getPath() + "." + i);
            if (f.exists()) {
                files.add(f);
            }
        }
        return files.toArray(new File[files.size()]);
    }

    synchronized Log4jFileAppender getAppender() {
        if (appender == null) {
            File file = getLogFile();
            if (file == null) {
                return null;
            }
            appender = new Log4jFileAppender(this, file);
        }
        return appender;
    }
}
