package com.telsaria.china.actions.sys;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Log4jContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes the log files of a {@link Log4jContext}, oldest first, into the current entry of a zip
 * stream, which is left open. The result is the number of files written.
 */
public class ReadLog4jLogsAction extends Action<Integer> {

    protected final Log4jContext context;
    protected final ZipOutputStream zipOutputStream;

    public ReadLog4jLogsAction(Log4jContext context, ZipOutputStream zipOutputStream) {
        this.context = context;
        this.zipOutputStream = zipOutputStream;
    }

    @Override
    protected Integer execute() {
        File[] files = context.getLogFiles();
        byte[] buffer = new byte[8192];
        try {
            for (int i = files.length - 1; i >= 0; i--) {
                InputStream in = new FileInputStream(files[i]);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
            zipOutputStream.flush();
        } catch (IOException e) {
            throw new RuntimeException("can't read log files", e);
        }
        return files.length;
    }
}
