/*
 * Drives the job photos screen: each operation publishes a busy status, does its work, then
 * publishes a finished status together with that operation's RestActionResult. Loading, upload and
 * delete run on a new RxJava thread, while file creation runs inline on the caller's thread. Every
 * published state is a fresh shallow copy of the current State, swapped in through updateState,
 * which hands the same snapshot to the view. Loading uses the local job first and asks the server
 * only when the job has no photos. The public newPhoto field, set by the caller, is what
 * uploadPhoto sends and what rollbackUploadChanges undoes.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.job.attachment.DeletePhotoAction;
import com.telsaria.taxi.mobile.driver.actions.job.attachment.LoadPhotosAction;
import com.telsaria.taxi.mobile.driver.actions.job.attachment.RollbackUploadPhotoAction;
import com.telsaria.taxi.mobile.driver.actions.job.attachment.UploadPhotoAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.schedulers.Schedulers;

public class JobPhotosPresenter extends ScreenPresenter<JobPhotosPresenter.View> {
    /**
     * The view receives every published State through this one callback and tells operations apart
     * by its status.
     */
    public static interface View {
        void onStateChanged(State state);
    }

    /**
     * Snapshot of the screen: status says which operation last changed it, and each result field
     * keeps its own operation's outcome across later operations, since copies carry those fields
     * forward.
     */
    public static class State {
        public static enum Status {
            IDLE, PHOTOS_LOADING, PHOTOS_LOADED, PHOTO_FILE_CREATED, PHOTO_UPLOADING, PHOTO_UPLOADED, PHOTO_DELETING, PHOTO_DELETED, BROWSE_PHOTO
        }

        public Status status = Status.IDLE;
        public RestActionResult<List<Photo>> photosRestResult;
        public RestActionResult<File> createPhotoFileRestResult;
        public RestActionResult<Photo> uploadPhotoRestResult;
        public RestActionResult<Boolean> deletePhotoRestResult;
        public RestActionResult<Integer> browsePhotoRestResult;
        public String driverName;

        /**
         * Shallow copy: the result objects are shared with the original, so an in-place change
         * such as updateCurrentBrowsePhotoIndex shows up in both.
         */
        public State copy() {
            State copy = new State();
            copy.status = status;
            copy.photosRestResult = photosRestResult;
            copy.createPhotoFileRestResult = createPhotoFileRestResult;
            copy.uploadPhotoRestResult = uploadPhotoRestResult;
            copy.deletePhotoRestResult = deletePhotoRestResult;
            copy.browsePhotoRestResult = browsePhotoRestResult;
            return copy;
        }

    }

    protected ActionExecutor executor;
    protected JobProvider jobs;

    protected Logger logger;

    /**
     * Volatile because background subscribers replace it; the whole object is swapped, so a reader
     * should take one reference and work with that.
     */
    public volatile State state = new State();
    public Photo selectedPhoto = null;
    /**
     * Photo that uploadPhoto sends and that rollbackUploadChanges passes to the rollback action;
     * callers set it, and a successful load or a rollback resets it to null.
     */
    public Photo newPhoto = null;
    public UUID jobId;


    protected JobPhotosPresenter(ScreenScope __scope__) {
        super(__scope__);
    }

    protected JobPhotosPresenter(ScreenScope __scope__, UUID jobId) {
        super(__scope__);
        this.jobId = jobId;
    }

    @Override
    public void attach(View view) {
        super.attach(view);
        // Replays the current state to the newly attached view, so it can render without waiting
        // for the next change.
        observable.post(view1 -> view1.onStateChanged(state));
    }

    public void idle() {
        // Changes the status on the current object in place and notifies no one, so the view only
        // sees it with the next published state or the next attach.
        state.status = State.Status.IDLE;
    }

    public boolean hasCache() {
        // Reads the volatile field once, so the null check and isSuccessful act on the same
        // result; a failed load counts as no cache.
        RestActionResult<List<Photo>> photosRestResult = state.photosRestResult;
        return photosRestResult != null && photosRestResult.isSuccessful();
    }

    public void loadJobPhotos() {
        logger.d("loadJobPhotos");
        // The busy state is published before the background work starts, so the view can show
        // progress at once.
        final State state = this.state.copy();
        state.status = State.Status.PHOTOS_LOADING;
        updateState(state);
        Observable
                .fromCallable(() -> {
                    RestActionResult<List<Photo>> result;
                    logger.d("loadJobPhotos local");
                    jobs.invalidate(jobId);
                    result = new RestActionResult<>(jobs.get(jobId).getPhotos());
                    // An empty or missing local list triggers the server load; a non-empty local
                    // list is returned as a successful result with no network call.
                    if (ArrayUtils.isEmpty(result.value)) {
                        logger.d("loadJobPhotos server");
                        result = executor.execute(new LoadPhotosAction(jobId));
                    }
                    return result;
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(photosRestResult -> {
                    logger.d("onJobPhotoLoaded");
                    if (!photosRestResult.isSuccessful()) {
                        logger.w(photosRestResult.getError().getMessage());
                    } else {
                        // Only a successful load clears newPhoto; a failed one leaves it as it
                        // was.
                        newPhoto = null;
                    }
                    // Copies the state current at completion, not the one captured before the
                    // work, so changes made in the meantime are kept.
                    final State state1 = this.state.copy();
                    state1.status = State.Status.PHOTOS_LOADED;
                    state1.photosRestResult = photosRestResult;
                    updateState(state1);
                });
    }


    /**
     * Runs synchronously and always ends in PHOTO_FILE_CREATED, also on failure, so the view has
     * to check createPhotoFileRestResult.isSuccessful before it uses the file.
     */
    public void createPhotoFile(String filename) {
        logger.d("createPhotoFile: " + filename);
        File photo = null;
        RestActionResult<File> result = null;
        try {
            File photosDir = createPhotosDir();
            photo = createPhotoFile(photosDir, filename);
        } catch (IOException e) {
            // Wrapping the IOException as a RestNetworkError lets file errors travel in the same
            // result type as the REST operations.
            result = new RestActionResult<>(new RestNetworkError(e.getMessage()));
        }
        // result is still null only when no exception was thrown, so this wraps the file as a
        // success.
        if (result == null)
            result = new RestActionResult<>(photo);
        if (!result.isSuccessful()) {
            logger.w(result.getError().getMessage());
        }
        final State state = this.state.copy();
        state.status = State.Status.PHOTO_FILE_CREATED;
        state.createPhotoFileRestResult = result;
        updateState(state);
    }

    /**
     * Creates the photos directory and a subdirectory named after jobId, each only if absent;
     * mkdir does not create missing parents, so the parent of C.PHOTOS_DIR must already exist.
     */
    private File createPhotosDir() throws IOException {
        File photos = C.PHOTOS_DIR;
        if (!photos.exists()) {
            if (!photos.mkdir())
                throw new IOException("Can't create /photos directory");
            logger.d("/photos directory created");
        }

        File jobPhotos = new File(photos, jobId.toString());
        if (!jobPhotos.exists()) {
            if (!jobPhotos.mkdir())
                throw new IOException("Can't create /photos/+" + jobId.toString() + " directory");
            logger.d("job /photos/" + jobId.toString() + " directory created");
        }

        return photos;
    }

    /**
     * An existing file is reused as it is; IOException is raised only when the file is absent and
     * createNewFile fails.
     */
    private File createPhotoFile(File photos, String filename) throws IOException {
        File photo = new File(photos, filename);
        if (!photo.exists()) {
            if (photo.createNewFile()) {
                logger.d("Photo file created");
            } else {
                throw new IOException("Image creation failed");
            }
        }
        return photo;
    }


    /**
     * newPhoto is read inside the callable on the worker thread, so its value at that moment is
     * what gets uploaded; PHOTO_UPLOADED is published whether or not the upload succeeded.
     */
    public void uploadPhoto() {
        logger.d("uploadPhoto");
        final State state = this.state.copy();
        state.status = State.Status.PHOTO_UPLOADING;
        updateState(state);
        Observable
                .fromCallable(() -> (RestActionResult<Photo>) executor.execute(new UploadPhotoAction(jobId, newPhoto)))
                .subscribeOn(Schedulers.newThread())
                .subscribe(uploadPhotoRestResult -> {
                    logger.d("onJobPhotoUploaded");
                    if (!uploadPhotoRestResult.isSuccessful()) {
                        logger.w(uploadPhotoRestResult.getError().getMessage());
                    }
                    final State state1 = this.state.copy();
                    state1.status = State.Status.PHOTO_UPLOADED;
                    state1.uploadPhotoRestResult = uploadPhotoRestResult;
                    updateState(state1);
                });

    }

    /**
     * Runs on the caller's thread and publishes nothing; the action receives newPhoto before it is
     * cleared, and idle only resets the status of the current state.
     */
    public void rollbackUploadChanges() {
        logger.d("rollbackUploadChanges");
        executor.execute(new RollbackUploadPhotoAction(newPhoto));
        idle();
        newPhoto = null;
    }

    /**
     * Same pattern as uploadPhoto: the photo argument is captured by the lambda, and PHOTO_DELETED
     * follows success and failure alike.
     */
    public void deletePhoto(Photo photo) {
        logger.d("deletePhoto");
        final State state = this.state.copy();
        state.status = State.Status.PHOTO_DELETING;
        updateState(state);
        Observable
                .fromCallable(() -> (RestActionResult<Boolean>) executor.execute(new DeletePhotoAction(photo)))
                .subscribeOn(Schedulers.newThread())
                .subscribe(deletePhotoRestResult -> {
                    logger.d("onJobPhotoDeleted");
                    if (!deletePhotoRestResult.isSuccessful()) {
                        logger.w(deletePhotoRestResult.getError().getMessage());
                    }
                    final State state1 = this.state.copy();
                    state1.status = State.Status.PHOTO_DELETED;
                    state1.deletePhotoRestResult = deletePhotoRestResult;
                    updateState(state1);
                });
    }


    /**
     * Writes the index into the current browse result in place without notifying the view; it
     * needs a prior browsePhoto so that result exists, and because the reference is shared,
     * earlier copies see the index too.
     */
    public void updateCurrentBrowsePhotoIndex(int index) {
        state.browsePhotoRestResult.value = index;
    }

    public void browsePhoto(int index) {
        // Requires a finished load, since photosRestResult is dereferenced; after a failed load
        // the call does nothing.
        if (state.photosRestResult.isSuccessful()) {
            final State state = this.state.copy();
            state.status = State.Status.BROWSE_PHOTO;
            state.browsePhotoRestResult = new RestActionResult<>(index);
            updateState(state);
        }
    }


    /**
     * The view gets newState itself rather than a re-read of the field, so it receives exactly
     * this snapshot even if another thread swaps state right after.
     */
    private void updateState(State newState) {
        logger.d("updateState (%s)", newState.status);
        state = newState;
        observable.run(view -> view.onStateChanged(newState));
    }

}
