/*
 * Downloads the preloaded update package into app-private storage once the server confirms an
 * update is wanted, and returns a Uri for the saved file. execute first runs CheckUpdatesAction
 * and asks Availability whether to download. It then streams the file in chunks, resuming from the
 * received byte count after a network error. It checks the file's MD5 against the server checksum
 * and records it through UpdatePreloadMetaAction. Any failure deletes the partial file and
 * surfaces as a RestNetworkError.
 */
package com.telsaria.taxi.mobile.driver.actions.update;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.common.hash.Hashing;
import com.google.common.io.Closeables;
import com.google.common.io.Files;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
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
import java.net.URL;
import java.net.URLConnection;

import lombok.SneakyThrows;

public class DownloadPreloadUpdateAction extends DriverRestAction<Uri> {
    protected int timeout = 30000;
    protected Application application;
    protected TimeProvider time;
    protected Logger logger;
    protected Availability availability;
    protected SharedPreferences prefs;
    protected ActionExecutor executor;

    protected long preloadUpdateBuildNumber;
    /**
     * Retry budget, set to 10 by the constructor and decremented by each pass of the download
     * loop.
     */
    protected int attempts;

    public DownloadPreloadUpdateAction(long preloadUpdateBuildNumber) {
        this.preloadUpdateBuildNumber = preloadUpdateBuildNumber;
        this.attempts = 10;
    }

    @Override
    @SneakyThrows
    protected Uri execute(DriverRestManager rest) throws RestError {
        RestActionResult<CheckUpdateResponse> result = executor.execute(new CheckUpdatesAction());
        // A failed update check ends the action with the check's own error, before any file is
        // opened.
        if (!result.isSuccessful()) {
            throw result.getError();
        }

        // Compares the stored build number with the server's preload build and force flag; null is
        // returned when Availability says no download is needed.
        boolean updateNeeded = availability.shouldDownloadUpdate(
                prefs.getLong("APP_BUILD_NUMBER", 0),
                result.value.preloadBuildNumber,
                result.value.forceUpdate);

        if (!updateNeeded) {
            return null;
        }

        //url part without offset. full url = urlPart, urlPart?offset=xxx
        String urlPart = RestHelper.getWorkingUri() + "/driver-ws/update/preload/" +
                prefs.getString("ANDROID_ID", null);
        String destinationFilename = String.format("preload_%s_update.apk", preloadUpdateBuildNumber);
        String loadUrl = urlPart;
        long count = 0;
        FileOutputStream out = null;
        BufferedInputStream buf = null;
        try {
            // The output stream is opened once and kept across all passes, so bytes from a resumed
            // request are appended after those already written.
            out = DriverSystemUtils.openFileOutput(application, destinationFilename);
            // Starting from 10, the loop runs at most ten passes. Each pass ends by breaking on
            // success, by throwing, or by retrying after a resumable failure.
            while (attempts-- > 0) {
                try {
                    try {
                        logger.d("downloading preload from '" + loadUrl + "'...");
                        URL url = new URL(loadUrl);
                        URLConnection conn = url.openConnection();
                        conn.setConnectTimeout(timeout);
                        conn.setReadTimeout(timeout);

                        int read;
                        byte[] data = new byte[10240];
                        buf = new BufferedInputStream(conn.getInputStream());
                        // Reads 10 KB at a time until the stream reports no more bytes; count
                        // keeps the total across passes and becomes the resume offset.
                        while ((read = buf.read(data)) > 0) {
                            out.write(data, 0, read);
                            count += read;
                        }
                        logger.i("file downloaded successfully");
                        break;
                    } catch (IOException e) {
                        logger.w("downloading failed, error: " + e.toString());
                        // Resumes only when some bytes arrived and budget remains; a failure
                        // before the first byte, or on the last pass, ends the download. For
                        // example, a drop after 3000000 bytes waits 10 seconds and retries with
                        // ?offset=3000000.
                        if (count > 0 && attempts > 0) {
                            try {
                                Thread.sleep(10000l);
                            } catch (InterruptedException ie) {
                                logger.w("failed to sleep thread between 'resume downloading' attempts.");
                                throw new RestNetworkError(e);
                            }

                            logger.i("try to resume downloading...");
                            loadUrl = (urlPart + "?offset=" + String.valueOf(count)).trim();
                        } else {
                            throw new RestNetworkError(e);
                        }
                    }
                } finally {
                    // Closes the input quietly after every pass and clears the reference, so the
                    // next pass starts with a new stream.
                    Closeables.close(buf, true);
                    buf = null;
                }
            }

            File downloadedFile = application.getFileStreamPath(destinationFilename);
            checkHashSum(result, downloadedFile);
            executeAction(new UpdatePreloadMetaAction(downloadedFile));
            Uri updateFileUri = DriverSystemUtils.getUriForFile(application, downloadedFile);
            return updateFileUri;
        } catch (Exception e) {
            try {
                File downloadedFile = application.getFileStreamPath(destinationFilename);
                if ((downloadedFile != null) && (downloadedFile.exists()) && (downloadedFile.delete())) {
                    logger.i("broken file deleted");
                }
            } catch (Exception ex) {
                logger.w("failed to delete partially downloaded file, error = %s",e.toString());
            }
            throw new RestNetworkError(e);
        } finally {
            // Closed quietly whatever the outcome, after the delete attempt above.
            Closeables.close(out, true);
        }
    }

    /**
     * Verification is skipped when the server sends no checksum. Guava's MD5 string is lowercase
     * hex and is compared with a case-sensitive equals, so the server value must be in that form.
     */
    protected void checkHashSum(RestActionResult<CheckUpdateResponse> result, File file) throws RestNetworkError {
        if (StringUtils.isNotBlank(result.value.preloadChecksum)) {
            try {
                String fileHashString = String.valueOf(Files.hash(file, Hashing.md5()));
                logger.d("downloaded file checksum = " + fileHashString);
                if (!result.value.preloadChecksum.equals(fileHashString)) {
                    logger.w("checksums aren't equal. downloaded file checksum = " + fileHashString);
                    throw new RestNetworkError("checksums aren't equal");
                }
            } catch (IOException e) {
                throw new RestNetworkError("failed to get file checksum");
            }
        }
    }
}
