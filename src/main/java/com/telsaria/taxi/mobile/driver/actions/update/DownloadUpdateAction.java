package com.telsaria.taxi.mobile.driver.actions.update;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.common.hash.Hashing;
import com.google.common.io.Closeables;
import com.google.common.io.Files;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateResponse;
import com.telsaria.taxi.mobile.driver.utils.DriverSystemUtils;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the update APK the server names as the target build, reporting progress as it goes,
 * and returns the installer URI of the file, or null when there is no update to load. The file is
 * checked against the server's checksum. One action serves several attempts: after a failed or
 * interrupted download, setResume(true) makes the next run ask the server only for the bytes not
 * yet written ("?offset=N") and append them. close() stops a running download.
 */
public class DownloadUpdateAction extends DriverRestAction<Uri> {
    protected int timeout = 30000;
    protected Application application;
    protected SharedPreferences prefs;
    protected Availability availability;
    protected Logger logger;

    protected final ProgressListener listener;

    protected boolean resume;
    protected volatile long writtenBytes;
    protected volatile boolean closed;
    protected volatile URLConnection connection;
    protected volatile InputStream input;

    /**
     * The build the written bytes belong to; a different target starts the file over.
     */
    protected long loadingBuildNumber;

    public interface ProgressListener {
        void onProgress(long fullSize, long loadedSize);
    }

    public DownloadUpdateAction(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the next run continues the bytes already written instead of starting over.
     */
    public void setResume(boolean resume) {
        this.resume = resume;
    }

    /**
     * Bytes of the current file written so far.
     */
    public long getWrittenBytes() {
        return writtenBytes;
    }

    /**
     * Stops the download: a running run ends with a network error, and later runs fail at once.
     */
    public void close() {
        closed = true;
        URLConnection conn = connection;
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).disconnect();
        }
        try {
            Closeables.close(input, true);
        } catch (IOException ignored) {
            // swallowed by Closeables
        }
    }

    @Override
    protected Uri execute(DriverRestManager rest) throws RestError {
        if (closed) {
            throw new RestNetworkError("download closed");
        }

        RestActionResult<CheckUpdateResponse> check = executeAction(new CheckUpdatesAction());
        if (!check.isSuccessful()) {
            throw check.getError();
        }
        long targetBuildNumber = check.value.targetBuildNumber == null ? 0 : check.value.targetBuildNumber;
        if (!availability.shouldDownloadUpdate(prefs.getLong("APP_BUILD_NUMBER", 0), targetBuildNumber,
                BooleanUtils.isTrue(check.value.forceUpdate))) {
            return null;
        }

        String fileName = String.format("update_%s.apk", targetBuildNumber);
        File file = application.getFileStreamPath(fileName);
        boolean append = resume && loadingBuildNumber == targetBuildNumber && writtenBytes > 0
                && file.exists() && file.length() == writtenBytes;
        if (!append) {
            writtenBytes = 0;
        }
        loadingBuildNumber = targetBuildNumber;

        String urlPart = RestHelper.getWorkingUri() + "/driver-ws/update/load/" + prefs.getString("ANDROID_ID", null);
        FileOutputStream out = null;
        try {
            out = append ? new FileOutputStream(file, true) : DriverSystemUtils.openFileOutput(application, fileName);
            download(urlPart, out, check.value.updateSize);
        } catch (IOException e) {
            throw new RestNetworkError(e);
        } finally {
            try {
                Closeables.close(out, true);
            } catch (IOException ignored) {
                // swallowed by Closeables
            }
        }

        checkHashSum(check.value.updateChecksum, file);
        resume = false;
        return DriverSystemUtils.getUriForFile(application, file);
    }

    /**
     * Reads from the server into out from writtenBytes on. A broken transfer that already brought
     * bytes is resumed at its offset, up to ten attempts; one that brought none fails at once.
     */
    protected void download(String urlPart, FileOutputStream out, long updateSize) throws RestNetworkError {
        int attempts = 10;
        while (attempts-- > 0) {
            long before = writtenBytes;
            String loadUrl = writtenBytes > 0 ? urlPart + "?offset=" + writtenBytes : urlPart;
            try {
                logger.d("downloading update from '" + loadUrl + "'...");
                URLConnection conn = new URL(loadUrl).openConnection();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                connection = conn;
                long contentLength = conn.getContentLength();
                long fullSize = updateSize > 0 ? updateSize : (contentLength >= 0 ? writtenBytes + contentLength : -1);

                input = new BufferedInputStream(conn.getInputStream());
                byte[] data = new byte[10240];
                int read;
                while (!closed && (read = input.read(data)) > 0) {
                    out.write(data, 0, read);
                    writtenBytes += read;
                    listener.onProgress(fullSize, writtenBytes);
                }
                if (closed) {
                    throw new IOException("download closed");
                }
                logger.i("update downloaded successfully (%d bytes)", writtenBytes);
                return;
            } catch (IOException e) {
                logger.w("downloading failed, error: " + e);
                if (closed || writtenBytes == before || attempts == 0) {
                    throw new RestNetworkError(e);
                }
                logger.i("try to resume downloading...");
            } finally {
                try {
                    Closeables.close(input, true);
                } catch (IOException ignored) {
                    // swallowed by Closeables
                }
                input = null;
                connection = null;
            }
        }
    }

    /**
     * A file that does not match the server's checksum is deleted, so the next run starts over.
     */
    protected void checkHashSum(String checksum, File file) throws RestNetworkError {
        if (StringUtils.isBlank(checksum)) {
            return;
        }
        String fileHash;
        try {
            fileHash = String.valueOf(Files.hash(file, Hashing.md5()));
        } catch (IOException e) {
            throw new RestNetworkError("failed to get file checksum");
        }
        logger.d("downloaded file checksum = " + fileHash);
        if (!checksum.equals(fileHash)) {
            logger.w("checksums aren't equal. downloaded file checksum = " + fileHash);
            file.delete();
            writtenBytes = 0;
            throw new RestNetworkError("checksums aren't equal");
        }
    }
}
