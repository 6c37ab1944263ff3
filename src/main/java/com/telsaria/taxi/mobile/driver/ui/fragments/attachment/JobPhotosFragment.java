/*
 * Shows the photos attached to a job in a two-column grid and lets the driver add, browse and
 * delete them. Every load, file and network step is handed to a JobPhotosPresenter, and the
 * fragment redraws itself from the State objects the presenter pushes back through onStateChanged.
 * Taking a photo runs a chain of checks in takePhoto. A failing check either opens a dialog or
 * asks the presenter to create the target file, and the resulting PHOTO_FILE_CREATED state calls
 * takePhoto again. The camera result arrives in onActivityResult, which uploads or rolls back. For
 * as long as the fragment exists it swallows NotificationAlertEvent on the bus.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.ScopeEventHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment.NotificationAlertEvent;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.io.File;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.Message;
import org.brooth.jeta.observer.EventObserver;

public class JobPhotosFragment extends ChinaFragment implements JobPhotosPresenter.View, ScopeEventHandler {

    /**
     * Filled by MetaHelper.injectStatic in the static block below; newInstance reads it, so it
     * must be set before any instance is requested.
     */
    protected static Provider<JobPhotosFragment> provider;

    protected Logger logger;

    protected JobPhotosPresenter presenter;

    protected Availability availability;

    protected UiUtils uiUtils;


    protected FloatingActionButton addPhotoButton;

    protected RecyclerView photosRecyclerView;

    protected AppCompatTextView noPhotosTextView;


    /**
     * True when onCreateView received a saved state; onStateChanged consumes it once to redraw the
     * cached photo list after the fragment is rebuilt.
     */
    protected Boolean configurationChanged = false;

    static {
        // Runs once when the class loads, so provider is already set by the time newInstance is
        // first called.
        MetaHelper.injectStatic(JobPhotosFragment.class);
    }

    public static JobPhotosFragment newInstance() {
        // Instances come only from the injected provider, not from a constructor call here.
        return provider.get();
    }

    @Override
    public int getEventScope(Message event) {
        return -1;
    }

    /* ***********************************************************************************************************************************************************
    // OVERRIDE
    // *********************************************************************************************************************************************************** */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means Android is recreating the fragment from saved state, for example
        // after a rotation.
        this.configurationChanged = savedInstanceState != null;
        if (this.configurationChanged) {
            logger.d("configuration changed");
        }
        return inflater.inflate(R.layout.fragment__job_photos, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        JobPhotosActivity activity = ((JobPhotosActivity) requireActivity());
        // Injection from the activity's screen happens before the super call, so the injected
        // fields are already filled when the base class continues; the cast throws
        // ClassCastException if the fragment is hosted by any other activity.
        MetaHelper.inject(this, activity.getScreen());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        this.addPhotoButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                takePhoto();
            }
        });

        // The selection listener stores the chosen photo in presenter.selectedPhoto. The
        // item-click listener then looks that photo up by equality in the adapter's current list
        // and passes its position to browsePhoto, so browsing depends on the selection having been
        // recorded first.
        this.photosRecyclerView.setAdapter(new JobPhotosAdapter()
                .setContext(this)
                .setItemClickListener(view -> {
                    JobPhotosAdapter adapter = (JobPhotosAdapter) photosRecyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    int photoIndex = adapter.getData().indexOf(presenter.selectedPhoto);
                    presenter.browsePhoto(photoIndex);
                })
                .setOptionsClickListener(view -> showOptionsDialog())
                .setPhotoSelectedListener((position, photo) -> presenter.selectedPhoto = photo)
        );

        // Two photos per row.
        this.photosRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        // Kept hidden until a load result decides between the grid and the empty text.
        this.noPhotosTextView.setVisibility(View.GONE);
        // With a cache, for example after recreation, no request is sent; the cached list is drawn
        // from onStateChanged via configurationChanged instead.
        if (!this.presenter.hasCache()) {
            this.presenter.loadJobPhotos();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Interception runs from onCreate to onDestroy, so alerts are swallowed even while the
        // fragment is paused.
        startInterceptNotificationEvents();
    }

    @Override
    public void onResume() {
        super.onResume();

        // State callbacks reach the fragment only between this attach and the detach in onPause.
        this.presenter.attach(this);
    }

    @Override
    public void onPause() {
        // Detaching first stops further state callbacks, then any open full-screen viewer is
        // dismissed so it does not stay on screen while paused.
        this.presenter.detach(this);

        if (this.photoViewer != null) {
            this.photoViewer.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //возобнавляем посылку событий о входящем уведомлении
        stopInterceptNotificationEvents();
        // If at least one alert was swallowed, a new empty NotificationAlertEvent is published
        // after interception stops, so other subscribers can react to it; the caught event itself
        // is not forwarded.
        if (lastInterceptedNotificationEvent != null) {
            MetaHelper.bus().publish(new NotificationAlertEvent());
        }
    }

    @Override
    public void onStateChanged(JobPhotosPresenter.State state) {
        logger.d("onStateChanged : " + state.status.name());
        // On the first state after recreation, the cached list is drawn once before the switch,
        // and the flag is cleared so later states do not redraw it. For example, after a rotation
        // that arrives with PHOTO_UPLOADING, the grid is filled and then the upload progress is
        // shown.
        if (this.presenter.hasCache() && this.configurationChanged) {
            this.configurationChanged = false;
            onJobPhotosLoaded(state.photosRestResult);
        }

        switch (state.status) {
            case PHOTOS_LOADING:
                onJobPhotosLoading();
                break;
            case PHOTOS_LOADED:
                onJobPhotosLoaded(state.photosRestResult);
                break;
            case PHOTO_FILE_CREATED:
                onPhotoFileCreated(state.createPhotoFileRestResult);
                break;
            case PHOTO_UPLOADING:
                onPhotoUploading();
                break;
            case PHOTO_UPLOADED:
                onPhotoUploaded(state.uploadPhotoRestResult);
                break;
            case PHOTO_DELETING:
                onPhotoDeleting();
                break;
            case PHOTO_DELETED:
                onPhotoDeleted(state.deletePhotoRestResult);
                break;
            case BROWSE_PHOTO:
                // Browsing needs both the loaded photo list and the index held in the browse
                // result.
                browseImage(state.photosRestResult.value, state.browsePhotoRestResult.value);
                break;
        }
    }

    /* ***********************************************************************************************************************************************************
    // HANDLE STATE CHANGING
    // *********************************************************************************************************************************************************** */
    private void onJobPhotosLoading() {
        showProgress(R.string.jobPhotosActivity_loadPhotos_progressDialogMsg);
    }

    private void onJobPhotosLoaded(RestActionResult<List<Photo>> result) {
        // The grid shows only for a successful, non-empty result; a failure or an empty list both
        // show the no-photos text.
        if (result.isSuccessful() && ArrayUtils.isNotEmpty(result.value)) {
            this.noPhotosTextView.setVisibility(View.GONE);
            this.photosRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.noPhotosTextView.setVisibility(View.VISIBLE);
            this.photosRecyclerView.setVisibility(View.GONE);
        }

        // The retry button reloads the photos; the other button returns the presenter to idle.
        if (!result.isSuccessful()) {
            showError(
                    R.string.jobPhotosActivity_downloadFailedDialog_msg,
                    R.string.jobPhotosActivity_downloadFailedDialog_yes,
                    R.string.jobPhotosActivity_downloadFailedDialog_no,
                    view -> {
                        presenter.loadJobPhotos();
                        hideInfoOverlay();
                    }, view -> {
                        presenter.idle();
                        hideInfoOverlay();
                    }
            );
        }

        JobPhotosAdapter adapter = (JobPhotosAdapter) this.photosRecyclerView.getAdapter();
        // The adapter gets result.value even on failure. The overlay is hidden only on success, so
        // the error dialog opened above stays up.
        adapter.updateData(result.value);
        if (result.isSuccessful()) {
            hideInfoOverlay();
        }
    }

    private void onPhotoFileCreated(RestActionResult<File> result) {
        if (result.isSuccessful()) {
            // The created file is attached to the pending photo, and takePhoto then re-runs every
            // check with the file in place.
            this.presenter.newPhoto.setFile(result.value);
            takePhoto();
        } else {
            showTakePhotoErrorDialog();
        }
    }

    private void onPhotoUploading() {
        showProgress(R.string.jobPhotosActivity_uploadPhoto_progressDialogMsg);
    }

    private void onPhotoUploaded(RestActionResult<Photo> result) {
        if (result.isSuccessful()) {
            this.uiUtils.showToast(R.string.jobPhotosActivity_photoUploadedMsg, Toast.LENGTH_SHORT);
            // Reloading makes the new photo appear in the grid.
            this.presenter.loadJobPhotos();
        } else {
            showError(
                    R.string.jobPhotosActivity_uploadFailedDialog_msg,
                    R.string.jobPhotosActivity_uploadFailedDialog_yes,
                    R.string.jobPhotosActivity_uploadFailedDialog_no,
                    view -> {
                        // The retry button uploads the same pending photo again; the other button
                        // asks the presenter to undo the upload preparation.
                        presenter.uploadPhoto();
                        hideInfoOverlay();
                    }, view -> {
                        presenter.rollbackUploadChanges();
                        hideInfoOverlay();
                    }
            );
        }
    }

    private void onPhotoDeleting() {
        showProgress(R.string.jobPhotosActivity_deletePhoto_progressDialogMsg);
    }

    private void onPhotoDeleted(RestActionResult<Boolean> result) {
        if (result.isSuccessful()) {
            this.uiUtils.showToast(R.string.jobPhotosActivity_photoDeletedMsg, Toast.LENGTH_SHORT);
            this.presenter.loadJobPhotos();
        } else {
            showError(
                    R.string.jobPhotosActivity_deleteFailedDialog_msg,
                    R.string.jobPhotosActivity_deleteFailedDialog_yes,
                    R.string.jobPhotosActivity_deleteFailedDialog_no,
                    view -> {
                        // Retry deletes the same selectedPhoto that failed before.
                        this.presenter.deletePhoto(this.presenter.selectedPhoto);
                        hideInfoOverlay();
                    }, view -> {
                        presenter.idle();
                        hideInfoOverlay();
                    }
            );
        }
    }

    /* ***********************************************************************************************************************************************************
    // BROWSE PHOTO
    // *********************************************************************************************************************************************************** */
    private StfalconImageViewer<Photo> photoViewer = null;

    private void browseImage(List<Photo> photos, int selectedPhotoIndex) {
        // selectedPhotoIndex must be a valid position in photos, because get() is called on it
        // before the viewer is built.
        logger.d("browseImage: " + photos.get(selectedPhotoIndex).getFile().getPath());

        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // Inflated with no parent because the viewer hosts it as its overlay view.
        ConstraintLayout browserOverlay = (ConstraintLayout) inflater.inflate(R.layout.layout__photo_browser_overlay, null);

        // Each page loads the photo's local file with Glide. Page changes are reported to the
        // presenter, and swipe-to-dismiss is off, so the overlay's back button is the exit that
        // also idles the presenter.
        this.photoViewer = new StfalconImageViewer.Builder<>(
                requireContext(),
                photos,
                (view, image) -> Glide.with(this)
                        .load(image.getFile())
                        .into(view)
        )
                .withStartPosition(selectedPhotoIndex)
                .withBackgroundColorResource(R.color.black)
                .withOverlayView(browserOverlay)
                .withImageChangeListener(position -> presenter.updateCurrentBrowsePhotoIndex(position))
                .allowSwipeToDismiss(false)
                .build();

        AppCompatImageView backButton = browserOverlay.findViewById(R.id.photoBrowserOverlay_backButton);
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Closing the viewer and then idling moves the presenter out of BROWSE_PHOTO.
                photoViewer.close();
                presenter.idle();
            }
        });

        photoViewer.show(true);
    }

    /* ***********************************************************************************************************************************************************
    // OPTIONS POPUP MENU
    // *********************************************************************************************************************************************************** */
    private static final int PHOTO_DELETE = 0;

    private void showOptionsDialog() {
        // Posted under the OPTIONS_MENU tag; the chosen item comes back as an event handled by
        // onMenuItemClickEvent.
        this.dialogManager.postOnce(
                MenuDialogFragment.newInstance(
                        -1,
                        R.string.jobPhotosActivity_optionsDialog_title,
                        getMenuItems()
                ),
                "OPTIONS_MENU"
        );

        // The presenter is idled right after posting; the menu's outcome arrives separately as an
        // event.
        this.presenter.idle();
    }

    private MenuDialogFragment.MenuItem[] getMenuItems() {
        // A single delete entry whose id is PHOTO_DELETE, with its icon taken from the current
        // theme attribute.
        return new MenuDialogFragment.MenuItem[]{
                new MenuDialogFragment.MenuItem(
                        PHOTO_DELETE,
                        this.delegator.getStyledResourceId(R.attr.icon__delete_photo),
                        R.string.jobPhotosActivity_optionsDialog_delete,
                        true
                ),
        };
    }

    /**
     * Deletes the photo last stored by the adapter's selection listener; any id other than
     * PHOTO_DELETE is ignored.
     */
    void onMenuItemClickEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
        logger.v("onMenuItemClickEvent()" + event.getId());

        switch (event.getId()) {
            case PHOTO_DELETE: {
                this.presenter.deletePhoto(this.presenter.selectedPhoto);
                break;
            }
        }
    }

    /* ***********************************************************************************************************************************************************
    // TAKE PHOTO : PERMISSIONS
    // *********************************************************************************************************************************************************** */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Matches the request code passed to requestPermissions in
            // checkCameraPermissionGranted.
            case 200: {
                // Starts false for an empty array, as when the request is cancelled, and every
                // entry must be granted. For example, [GRANTED] gives true and [] gives false.
                boolean permissionGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    permissionGranted = permissionGranted && (grantResult == PackageManager.PERMISSION_GRANTED);
                }

                if (permissionGranted) {
                    logger.i("Permissions for camera granted");
                    // takePhoto runs all of its checks again, not only the permission check.
                    takePhoto();
                } else {
                    logger.i("Permissions for camera not granted");
                }
                break;
            }
        }
    }

    /* ***********************************************************************************************************************************************************
    // TAKE PHOTO : START CAPTURE IMAGE
    // *********************************************************************************************************************************************************** */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Matches the request code used by startActivityForResult in takePhoto.
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera app wrote into the pending photo's file through EXTRA_OUTPUT, so
                    // the returned intent is not read.
                    this.presenter.uploadPhoto();
                } else {
                    this.presenter.rollbackUploadChanges();
                }
                break;

            default:
                // Other request codes go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public void takePhoto() {
        // The && chain short-circuits, so checks run in this order and stop at the first failure;
        // each failing check has already started its own follow-up. For example, with no camera
        // only the no-camera dialog appears and no permission is requested. A missing file
        // triggers asynchronous creation that re-enters takePhoto later.
        if (checkCameraAvailable() && checkCameraPermissionGranted() && checkPhotoFileExists() && checkIntentCaptureImageHandlerExists()) {
            Context context = requireContext();
            // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
            // matches a provider registered for the package.
            String authority = context.getPackageName() + ".fileprovider";

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final Uri photoUri = FileProvider.getUriForFile(
                    context,
                    authority,
                    this.presenter.newPhoto.getFile()
            );
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // On API 21 and lower, URI grant flags reach the camera app only through ClipData, so
            // the output URI is attached there as well.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", photoUri));
            }
            // setFlags replaces any existing flags, and these grants let the camera app write the
            // output file.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, 128);

            // Idling after launching leaves the presenter ready for the result that arrives in
            // onActivityResult.
            this.presenter.idle();
        }
    }

    private boolean checkCameraAvailable() {
        // A failure shows a single OK dialog: -1 for the negative text and a null listener leave
        // no second button action.
        boolean cameraAvailable = this.availability.cameraAvailable();
        if (!cameraAvailable) {
            showError(
                    R.string.jobPhotosActivity_takePhoto_noCamera,
                    R.string.common_ok,
                    -1,
                    view -> {
                        hideInfoOverlay();
                        presenter.idle();
                    }, null
            );
        }

        return cameraAvailable;
    }

    private boolean checkIntentCaptureImageHandlerExists() {
        // resolveActivity returns null when no installed app handles image capture.
        boolean handlerExists = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .resolveActivity(requireContext().getPackageManager()) != null;

        if (!handlerExists) {
            showTakePhotoErrorDialog();
        }

        return handlerExists;
    }

    private boolean checkPhotoFileExists() {
        // The pending photo is created lazily for the job and reused on the later passes through
        // takePhoto.
        if (this.presenter.newPhoto == null) {
            this.presenter.newPhoto = new Photo().init(this.presenter.jobId);
        }

        Photo newPhoto = this.presenter.newPhoto;

        // check is folder exists
        File appPhotosDir = C.PHOTOS_DIR;
        File appJobPhotosDir = new File(appPhotosDir, this.presenter.jobId.toString());
        File appJobPhotoFile = new File(appPhotosDir, newPhoto.getFileName());

        // All three paths must exist; otherwise creation is requested by file name and false stops
        // takePhoto until PHOTO_FILE_CREATED arrives.
        boolean photoFileExists = appPhotosDir.exists() && appJobPhotosDir.exists() && appJobPhotoFile.exists();
        if (!photoFileExists) {
            this.presenter.createPhotoFile(newPhoto.getFileName());
        }
        return photoFileExists;
    }

    private boolean checkCameraPermissionGranted() {
        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        boolean shouldShowCameraPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA);

        // Whichever branch runs, the presenter is idled and false is returned. A grant from the
        // system dialog comes back through onRequestPermissionsResult, which calls takePhoto
        // again.
        if (!cameraPermissionGranted) {
            if (shouldShowCameraPermissionRationale) {
                // Пользователь при предыдущем запросе разрешений отказал в их предоставлении, но не заклинил чекбоксом "больше не спрашивать"
                // Пояснить пользователю зачем нам нужно его собственное разрешение, и предложить ему зайти в настройки и предоставить
                this.dialogManager.postOnce(
                        ConfirmDialogFragment.newInstance(
                                R.string.noCameraPermissionDialog_title,
                                R.string.noCameraPermissionDialog_message,
                                R.string.noCameraPermissionDialog_positiveButton,
                                R.string.noCameraPermissionDialog_negativeButton
                        ),
                        "NO_CAMERA_PERMISSION"
                );
            } else {
                // показываем системный диалог с запросом разрешения
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
            }

            this.presenter.idle();
        }

        return cameraPermissionGranted;
    }

    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        // Only the positive button of the NO_CAMERA_PERMISSION dialog opens this app's system
        // settings page, where the user can grant the camera permission; other topics and buttons
        // are ignored.
        if (event.topic().equals("NO_CAMERA_PERMISSION") && event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(intent);
        }
    }

    private void showTakePhotoErrorDialog() {
        // Shared by the failed file creation and the missing capture app; OK idles the presenter
        // and hides the overlay.
        showError(R.string.jobPhotosActivity_takePhoto_error, R.string.common_ok, -1, view -> {
            this.presenter.idle();
            this.hideInfoOverlay();
        }, null);
    }

    /* ***********************************************************************************************************************************************************
    // SHOW INFO
    // *********************************************************************************************************************************************************** */
    public void showProgress(int messageId) {
        ((JobPhotosActivity) requireActivity()).showMessage(-2, messageId, -1, -1, null, null);
    }

    /**
     * Returns silently when the fragment is no longer attached, while showProgress uses
     * requireActivity and throws in that case.
     */
    public void showError(int messageId, int positiveButtonTextId, int negativeButtonTextId, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        JobPhotosActivity activity = (JobPhotosActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.showMessage(R.drawable.icon__exception, messageId, positiveButtonTextId, negativeButtonTextId, positiveClickListener, negativeClickListener);
    }

    public void hideInfoOverlay() {
        // Does nothing when the fragment has no activity.
        JobPhotosActivity activity = (JobPhotosActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.hideInfoOverlay();
    }

    /* ***********************************************************************************************************************************************************
    // LOADING MASK
    // *********************************************************************************************************************************************************** */
    public boolean isLoading() {
        // True only for the three in-progress statuses: loading, uploading and deleting.
        JobPhotosPresenter.State.Status status = this.presenter.state.status;
        return status == JobPhotosPresenter.State.Status.PHOTO_DELETING ||
                status == JobPhotosPresenter.State.Status.PHOTO_UPLOADING ||
                status == JobPhotosPresenter.State.Status.PHOTOS_LOADING;
    }

    /* ***********************************************************************************************************************************************************
    // INTERCEPT NOTIFICATION ALERT EVENTS
    // *********************************************************************************************************************************************************** */
    private NotificationAlertEvent lastInterceptedNotificationEvent = null;

    private void startInterceptNotificationEvents() {
        // Registered with priority 100 and stored under the event class, so
        // stopInterceptNotificationEvents can remove it by that same key.
        this.subscriptionHandler.add(NotificationAlertEvent.class,
                MetaHelper.bus().register(NotificationAlertEvent.class,
                        this.notificationEventInterceptor,
                        100) //высокий приоритет, перехватывает все события
        );
    }

    private void stopInterceptNotificationEvents() {
        this.subscriptionHandler.unregister(NotificationAlertEvent.class);
    }


    /**
     * Only the latest event is kept, with earlier ones overwritten, because onDestroy only checks
     * whether any event was caught; the field is set during construction, before onCreate
     * registers it.
     */
    private final EventObserver<NotificationAlertEvent> notificationEventInterceptor = event -> {
        logger.v("intercept NotificationAlertEvent");
        this.lastInterceptedNotificationEvent = event;
        event.handle(); //не посылаем дальше
    };
}
