/*
 * Drives an app update download screen. requestDownload starts a background task that settles the
 * target build (from the launching intent or by asking the server), returns a local file Uri when
 * that build is already preloaded, and otherwise runs a download action while reporting progress.
 * Results reach the view as commands passed through the presenter's observable, and progress
 * reuses one mutable command object. The download action is kept across tasks so a later request
 * can resume it, and finish closes it.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.os.ChinaAsyncTask;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded;
import com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction;
import com.telsaria.taxi.mobile.driver.actions.update.DownloadUpdateAction;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateResponse;
import com.telsaria.taxi.mobile.driver.utils.DriverSystemUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdatePresenter extends ScreenPresenter<UpdatePresenter.View> {

    protected Application application;
    protected ActionExecutor executor;
    protected SharedPreferences prefs;
    Logger logger;

    protected DownloadUpdateAction action;
    protected DownloadUpdateAsyncTask downloadUpdateAsyncTask;

    /**
     * Zero means the build is not yet known. doInBackground then asks the server and stores the
     * answer here, so later tasks skip that check.
     */
    protected long targetBuildNumber = 0;

    /**
     * This single instance is overwritten by every progress update. requestDownload reads its
     * sizes to replay the latest progress when a download is already running.
     */
    protected final ProgressViewCommand updateProgressViewCommand;

    public interface View {

        void onProgress(long fullSize, long loadedSize);

        void onDownloadStarted();

        void onDownloadFinish(RestActionResult<Uri> apkResult);
    }

    public UpdatePresenter(ScreenScope scope) {
        super(scope);

        // Bundle.getLong returns 0 when the key is absent, which leaves the build to be found by
        // the server check.
        Bundle bundle = scope.getScreen().getIntent().getExtras();
        if (bundle != null) {
            targetBuildNumber = bundle.getLong("UPDATE_BUILD_NUMBER");
        }

        updateProgressViewCommand = new ProgressViewCommand();
    }

    // under backpressure progress commands are dropped, other commands are posted again
    @Override
    protected Observable<ViewCommand<View>> getObservable() {
        return observable.onBackpressureDrop(new Action1<ViewCommand<View>>() {
            @Override
            public void call(ViewCommand<View> viewCommand) {
                // A dropped progress command can be discarded because the shared command object is
                // refreshed by the next update.
                if (viewCommand instanceof ProgressViewCommand) {
                    // do nothing...
                } else {
                    observable.post(viewCommand);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only a RUNNING task counts. A finished task lets requestDownload start a fresh one.
     */
    protected boolean isDownloading() {
        return downloadUpdateAsyncTask != null && downloadUpdateAsyncTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    public void requestDownload(View view) {
        logger.v("requestDownload()");

        if (isDownloading()) {
            logger.d("update task already running...");
            // re-send current progress information
            view.onProgress(updateProgressViewCommand.fullSize, updateProgressViewCommand.loadedSize);
            return;
        }

        // Each request gets a new task, while the action field outlives it so the next task can
        // continue a partial download.
        downloadUpdateAsyncTask = new DownloadUpdateAsyncTask();
        downloadUpdateAsyncTask.executeFromPool();

        // The sticky start command stays alive only while isDownloading() holds, so it is tied to
        // the running task.
        observable.post(new StickyViewCommand<View>() {
            @Override
            public boolean alive() {
                return isDownloading();
            }

            @Override
            public void run(View view) {
                view.onDownloadStarted();
            }
        });
    }

    @Override
    public void finish() {
        logger.v("finish()");
        super.finish();

        // The action is created only inside the background task, so it is null when no download
        // began, for example when the build was preloaded or the server check failed.
        if (action != null) {
            action.close();
        }
    }

    protected static class ProgressViewCommand implements ViewCommand<View> {

        protected long fullSize;
        protected long loadedSize;

        @Override
        public void run(View view) {
            view.onProgress(fullSize, loadedSize);
        }
    }

    protected class DownloadUpdateAsyncTask
            extends ChinaAsyncTask<Void, Long, RestActionResult<Uri>>
            implements DownloadUpdateAction.ProgressListener {

        @Override
        protected RestActionResult<Uri> doInBackground(Void... params) {
            Thread.currentThread().setName("load-update");

            // For example, when the screen is opened without the extra, the value is 0 and
            // CheckUpdatesAction runs. A failed check returns its error wrapped as a
            // RestNetworkError and nothing is downloaded.
            if (targetBuildNumber == 0) {
                RestActionResult<CheckUpdateResponse> result = executor.execute(new CheckUpdatesAction());
                if (result.isSuccessful()) {
                    targetBuildNumber = result.value.targetBuildNumber;
                } else {
                    return new RestActionResult<Uri>(new RestNetworkError(result.getError()));
                }
            }

            boolean preloaded = executor.execute(new CheckUpdateIsPreloaded(targetBuildNumber));
            if (preloaded) {
                logger.i("update is preloaded. install from file..");
                // The file name comes from the build number, so build 512 gives
                // preload_512_update.apk in the app's private files directory.
                Uri uri = DriverSystemUtils.getUriForFile(application, application.getFileStreamPath(String.format("preload_%s_update.apk", targetBuildNumber)));
                return new RestActionResult<Uri>(uri);
            }

            // The first run creates the action with this task as listener. Later runs reuse it and
            // turn on resume only if some bytes were written before.
            if (action == null) {
                action = new DownloadUpdateAction(this);
            } else {
                action.setResume(action.getWrittenBytes() > 0);
            }
            return executor.execute(action);
        }

        @Override
        public void onProgress(long fullSize, long loadedSize) {
            // This is called during the download on the background thread. publishProgress hands
            // the values to onProgressUpdate on the UI thread.
            publishProgress(fullSize, loadedSize);
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            // values[0] is the full size and values[1] the loaded size, in the order they were
            // passed to publishProgress.
            updateProgressViewCommand.fullSize = values[0];
            updateProgressViewCommand.loadedSize = values[1];

            observable.run(updateProgressViewCommand);
        }

        @Override
        protected void onPostExecute(final RestActionResult<Uri> result) {
            // Both success and error results reach the view through this one command.
            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.onDownloadFinish(result);
                }
            });
        }
    }

}
