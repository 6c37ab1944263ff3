package com.telsaria.china.actions.sys;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the application's private files ({@link Context#getFileStreamPath}).
 * Answers the saved file, or null when the download failed; {@link #networkProblems} then tells
 * whether the server could not be reached (as opposed to refusing the file).
 */
public class DownloadFileAction extends Action<File> {

    protected Logger logger;

    protected final Context context;
    protected final String uri;
    protected final String fileName;
    protected final int timeout;

    public boolean networkProblems;

    /**
     * @param timeout connect and read timeout in milliseconds
     */
    public DownloadFileAction(Context context, String uri, String fileName, int timeout) {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.timeout = timeout;
    }

    @Override
    protected File execute() {
        networkProblems = false;
        File file = context.getFileStreamPath(fileName);
        File partFile = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                logger.w("can't download %s: %d %s", uri, code, connection.getResponseMessage());
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partFile);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!partFile.renameTo(file)) {
                throw new IllegalStateException("can't rename " + partFile + " to " + file);
            }
            return file;
        } catch (IOException e) {
            logger.w("can't download %s", e, uri);
            networkProblems = true;
            partFile.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
