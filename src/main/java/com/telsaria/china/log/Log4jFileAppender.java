package com.telsaria.china.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Appends the lines of one {@link Log4jContext} to its file and rolls the file over.
 */
class Log4jFileAppender {

    private final Log4jContext context;
    private final File file;
    private final SimpleDateFormat dateFormat;
    private Writer writer;
    private long size;

    Log4jFileAppender(Log4jContext context, File file) {
        this.context = context;
        this.file = file;
        this.dateFormat = new SimpleDateFormat(context.dateFormat, Locale.US);
    }

    synchronized void setTimeZone(TimeZone timeZone) {
        dateFormat.setTimeZone(timeZone);
    }

    synchronized void append(Date date, String level, String name, String thread, String message) {
        String line = layout(date, level, name, thread, message);
        try {
            if (writer == null) {
                open();
            }
            writer.write(line);
            writer.flush();
            size += line.getBytes(Charset.forName("UTF-8")).length;
            if (context.maxFileSize > 0 && size > context.maxFileSize) {
                rollOver();
            }
        } catch (IOException e) {
            android.util.Log.e("Log4jFileAppender", "can't write log file " + file, e);
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
            writer = null;
        }
    }

    private void open() throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        size = file.length();
        writer = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"));
    }

    private void rollOver() throws IOException {
        writer.close();
        writer = null;
        if (context.maxBackupFiles > 0) {
            new File(file.getPath() + "." + context.maxBackupFiles).delete();
            for (int i = context.maxBackupFiles - 1; i >= 1; i--) {
                File from = new File(file.getPath() + "." + i);
                if (from.exists()) {
                    from.renameTo(new File(file.getPath() + "." + (i + 1)));
                }
            }
            file.renameTo(new File(file.getPath() + ".1"));
        } else {
            file.delete();
        }
        open();
    }

    /**
     * Builds the line from {@link Log4jContext#pattern}.
     */
    private String layout(Date date, String level, String name, String thread, String message) {
        String pattern = context.pattern;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i++);
            if (c != '%' || i >= pattern.length()) {
                sb.append(c);
                continue;
            }
            boolean left = pattern.charAt(i) == '-';
            if (left) {
                i++;
            }
            int width = 0;
            while (i < pattern.length() && Character.isDigit(pattern.charAt(i))) {
                width = width * 10 + (pattern.charAt(i++) - '0');
            }
            if (i >= pattern.length()) {
                break;
            }
            char conversion = pattern.charAt(i++);
            String value;
            switch (conversion) {
                case 'd':
                    SimpleDateFormat format = dateFormat;
                    if (i < pattern.length() && pattern.charAt(i) == '{') {
                        int end = pattern.indexOf('}', i);
                        format = new SimpleDateFormat(pattern.substring(i + 1, end), Locale.US);
                        format.setTimeZone(dateFormat.getTimeZone());
                        i = end + 1;
                    }
                    value = format.format(date);
                    break;
                case 'p':
                    value = level;
                    break;
                case 'c':
                    value = name;
                    break;
                case 't':
                    value = thread;
                    break;
                case 'm':
                    value = message;
                    break;
                case 'n':
                    value = "\n";
                    break;
                default:
                    value = String.valueOf(conversion);
            }
            if (value.length() < width) {
                StringBuilder padding = new StringBuilder();
                for (int p = value.length(); p < width; p++) {
                    padding.append(' ');
                }
                value = left ? value + padding : padding + value;
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
