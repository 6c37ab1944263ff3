/*
 * Packs a screenshot, gathered device info and the log4j logs into a temporary ZIP in the
 * application's cache directory and returns that file. execute first runs GatherDeviceInfoAction.
 * It then writes three entries in order, screenshot.jpeg, device_state.txt and log.txt, into one
 * ZipOutputStream, with a BufferedWriter over the same stream for the text entry. The logger, time
 * provider, logger provider and application come from SaveDeviceStateAction_Metacode and must be
 * set before execute.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import android.app.Application;
import android.graphics.Bitmap;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.sys.GatherDeviceInfoAction;
import com.telsaria.china.actions.sys.ReadLog4jLogsAction;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.utils.MapUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SaveDeviceStateAction extends Action<File> {

    public static final String LOG_FILE_NAME = "log.txt";
    public static final String DEVICE_STATE_FILE_NAME = "device_state.txt";
    public static final String SCREENSHOT_FILE_NAME = "screenshot.jpeg";

    protected Bitmap screenshot;

    /**
     * Used for the archive name prefix; hh is the 12-hour clock with no AM/PM marker, so 14:05:09
     * formats as 02:05:09.
     */
    public static final String FILENAME_DATE_FORMAT = "yyyy-MM-dd_hh:mm:ss";

    protected TimeProvider timeProvider;
    protected Logger logger;
    protected DriverLoggerProvider loggerProvider;
    protected Application application;

    public SaveDeviceStateAction(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    protected File execute() {
        logger.v("Creating and saving archive with device state info");

        String deviceInfo = MapUtils.toString(executeAction(new GatherDeviceInfoAction()));

        Date date = timeProvider.getDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat(FILENAME_DATE_FORMAT, Locale.getDefault());

        File zipFile;
        ZipOutputStream zipOutputStream = null;
        BufferedWriter statePackageWriter = null;

        try {
            // createTempFile adds a unique part between the prefix and .zip, so two archives made
            // in the same second still get distinct names.
            zipFile = File.createTempFile(dateFormat.format(date) + "-", ".zip", application.getCacheDir());
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            statePackageWriter = new BufferedWriter(new OutputStreamWriter(zipOutputStream));

            zipOutputStream.putNextEntry(new ZipEntry(SCREENSHOT_FILE_NAME));
            // Quality 100 asks for the highest JPEG quality; the bitmap writes straight to the zip
            // stream, bypassing the writer.
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, zipOutputStream);

            zipOutputStream.putNextEntry(new ZipEntry(DEVICE_STATE_FILE_NAME));
            statePackageWriter.write(deviceInfo);
            // The flush pushes the buffered text into device_state.txt before putNextEntry closes
            // that entry; without it the text would land in log.txt.
            statePackageWriter.flush();

            zipOutputStream.putNextEntry(new ZipEntry(LOG_FILE_NAME));
            // The log action writes directly to the zip stream, filling the log.txt entry.
            executeAction(new ReadLog4jLogsAction(loggerProvider.getLoggerContext(), zipOutputStream));
            statePackageWriter.flush();

        } catch (IOException ex) {
            logger.e("I/O error due saving device state: " + ex.getMessage(), ex);
            // Logged, then rethrown unchecked, so no file is returned on failure.
            throw new RuntimeException(ex);
        } finally {
            // Closing the writer also closes the zip stream under it, which writes the archive's
            // central directory; the separate zip close covers the case where the writer was never
            // created.
            if (statePackageWriter != null) {
                try {
                    statePackageWriter.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return zipFile;
    }
}
