/*
 * Drives the job completion screen where the driver collects passenger confirmation (drawn
 * signature and/or photo), an optional account voucher photo, and, for destination-unknown
 * deliveries, the parcel receiver's name and phone. initViews builds the tabs, contact fields and
 * voucher box from the job. submit() is the single entry point: it first registers a receiver if
 * needed, then checks that every required confirmation and voucher is present, uploads signatures,
 * and uploads the voucher. Each upload runs on a new thread and reports back on the main thread.
 * Failures and skip decisions come back through onDialogEvent, which re-enters submit(), and
 * completion is announced by publishing a CompleteEvent on the bus.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.ui.widgets.LockableScrollView;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.ValidateNumberAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.SavePassengerAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.UploadVoucherAction;
import com.telsaria.taxi.mobile.driver.actions.signature.SetSignatureSkippedAction;
import com.telsaria.taxi.mobile.driver.actions.signature.UploadSignaturesAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PassengerType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.SignatureMethodType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.File;
import java.util.Collection;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignatureFragment extends JobDetailsFragment {

    protected FrameLayout stopsContainer;

    protected TextView onlyOneMethodRequiredTitle;
    protected LockableScrollView scrollView;
    protected TabLayout tabLayout;
    protected ViewPager2 viewPager;

    protected LinearLayout signatureLayout;
    protected EditText stopContactEditText;
    protected EditText stopContactPhoneNumberEditText;
    protected LinearLayout stopContactLayout;

    protected LinearLayout contactBox;
    protected TextView contactTextView;

    protected LinearLayout voucherLayout;
    protected LinearLayout accountBox;
    protected TextView accountTextView;
    protected ImageView voucherPhotoImageView;
    protected TextView paymentTypeView;

    /**
     * Id of the passenger whose confirmation is collected; it is null in destination-unknown
     * delivery mode until addPassenger stores the saved receiver, and every lookup through
     * getSignaturePassenger depends on it.
     */
    protected UUID signaturePassengerId;

    protected Logger logger;
    /**
     * Supplies fresh Passenger and MeetingBoard entities for the receiver created in
     * createDestinationUnknownDeliveryPassenger.
     */
    protected MetaFactory factory;
    /**
     * Set only from the photo activity result; it stays null until a voucher photo is taken, and
     * callers also check exists() before treating the voucher as attached.
     */
    private File voucherFile = null;

    protected TextView jobNumberTextView;

    protected Availability availability;
    protected JobProvider jobs;

    /**
     * Filled by the static injection below and used by newInstance instead of a constructor call.
     */
    protected static Provider<SignatureFragment> provider;

    static {
        MetaHelper.injectStatic(SignatureFragment.class);
    }

    /**
     * Takes the instance from the provider, then sets the job and passenger ids directly on its
     * fields; passing a null passenger id puts a destination-unknown delivery into receiver-entry
     * mode.
     */
    public static SignatureFragment newInstance(UUID jobId, UUID signaturePassengerId) {
        SignatureFragment signatureFragment = provider.get();
        signatureFragment.jobId = jobId;
        signatureFragment.signaturePassengerId = signaturePassengerId;
        return signatureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before the base class builds the view, which is why it follows
        // super.onCreate here and not later.
        contentView = R.layout.fragment__signature;
    }

    @Override
    protected TextView inflateExtraView() {
        return (TextView) inflater.inflate(R.layout.item__signature__extra, extrasBox, false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Order matters: the signature tabs, contact fields and voucher box each read the job
        // independently and each returns early when its mode does not apply.
        updateSignatureLayout(getSignaturePassenger());
        updateSignatureContactLayout(jobs.get(jobId));
        updateVoucherLayout(jobs.get(jobId));

        // The helper fragments are added only when neither is already present, so a recreated
        // fragment does not gain duplicates; committing now makes findFragmentByTag return them
        // immediately.
        if (takePhotoFragment() == null && photoBrowserFragment() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(new TakePhotoFragment(), "TAKE_PHOTO_FRAGMENT")
                    .add(new PhotoBrowserFragment(), "PHOTO_BROWSER_FRAGMENT")
                    .commitNowAllowingStateLoss();
        }
    }

    private void updateSignatureLayout(Passenger passenger) {
        // In receiver-entry mode no signature tabs are built; syncJob calls this again after the
        // receiver has been saved.
        if (addDeliveryStopContactForDestinationUnknown(jobs.get(jobId))) {
            return;
        }
        if (passenger == null || passenger.signature == null || ArrayUtils.isEmpty(passenger.signature.getSignatureMethods())) {
            return;
        }
        signatureLayout.setVisibility(View.VISIBLE);
        final Signature signature = passenger.signature;
        final List<SignatureMethod> signatureMethods = signature.getSignatureMethods();
        if (signature.isOnlyOneSignMethodRequired() && signatureMethods.size() > 1) {
            onlyOneMethodRequiredTitle.setVisibility(View.VISIBLE);
        }
        // Keeping every method page alive lets getSignatureTabFragment and
        // getPhotoSignatureTabFragment find both tab fragments among the child fragments when
        // checking whether they are filled; disabling user input means pages change only through
        // the tab layout.
        viewPager.setOffscreenPageLimit(signatureMethods.size());
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new SignatureTabAdapter(this, signatureMethods));

        // Titles are computed per position, so the order of the tabs matches the order of
        // getSignatureMethods().
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            boolean onlyOneRequiredAndIsSingle = signature.isOnlyOneSignMethodRequired() && signatureMethods.size() == 1;
            tab.setText(getTabTitle(signatureMethods.get(position), onlyOneRequiredAndIsSingle));
        }).attach();
    }

    private String getTabTitle(SignatureMethod signatureMethod, boolean onlyOneRequiredAndIsSingle) {
        // A tab is marked with "*" when its method is required, or when only one method is
        // required and there is exactly one; with two optional-choice methods neither tab is
        // starred and the separate title explains the rule instead.
        String mandatory = onlyOneRequiredAndIsSingle || signatureMethod.required ? "*" : "";
        if (signatureMethod.type == SignatureMethodType.SIGNATURE) {
            return getString(R.string.signatureFragment_signatureTabTitle, mandatory);
        } else {
            return getString(R.string.signatureFragment_photoTabTitle, mandatory);
        }
    }

    /**
     * Outside receiver-entry mode both contact fields are made non-editable and non-focusable,
     * with input type 0, so they only display data; the method returns before any listeners are
     * attached.
     */
    private void updateSignatureContactLayout(Job job) {
        if (!addDeliveryStopContactForDestinationUnknown(job)) {
            stopContactEditText.setInputType(0);
            stopContactEditText.setFocusable(false);
            stopContactEditText.setFocusableInTouchMode(false);

            stopContactPhoneNumberEditText.setInputType(0);
            stopContactPhoneNumberEditText.setFocusable(false);
            stopContactPhoneNumberEditText.setFocusableInTouchMode(false);

            return;
        }

        stopContactLayout.setVisibility(View.VISIBLE);

        // Each watcher rebuilds the footer from both fields, reading the other field fresh, so the
        // footer always shows the current name and phone whichever one changed.
        stopContactEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                Editable phoneNumberEditable = stopContactPhoneNumberEditText.getText();
                String phoneNumber = phoneNumberEditable == null ? "" : phoneNumberEditable.toString();
                updateFooterView(getString(R.string.signatureFragment_recipientFooterTextFormat, s.toString(), phoneNumber));
            }
        });

        stopContactPhoneNumberEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                Editable nameEditable = stopContactEditText.getText();
                String name = nameEditable == null ? "" : nameEditable.toString();
                updateFooterView(getString(R.string.signatureFragment_recipientFooterTextFormat, name, s.toString()));
            }
        });

        // On the Done key, focus is moved to the layout by making it focusable only for the
        // request, which takes focus off the phone field, and the keyboard is hidden; other
        // actions are left to the default handling.
        stopContactPhoneNumberEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                stopContactLayout.setFocusableInTouchMode(true);
                stopContactLayout.requestFocus();
                stopContactLayout.setFocusableInTouchMode(false);
                uiUtils.hideKeyboard(requireContext(), stopContactPhoneNumberEditText);
                return true;
            }
            return false;
        });
    }

    /**
     * The voucher box is shown only when the availability rules demand a voucher photo; otherwise
     * no click handler is installed.
     */
    private void updateVoucherLayout(Job job) {
        if (availability.needTakeVoucherPhoto(job)) {
            voucherLayout.setVisibility(View.VISIBLE);
            accountBox.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        voucherPhotoImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Tapping the preview does nothing until a voucher file exists on disk; then the
                // single file is opened in the photo browser at index 0.
                if (voucherFile == null || !voucherFile.exists()) {
                    return;
                }
                PhotoBrowserFragment photoBrowserFragment = photoBrowserFragment();
                if (photoBrowserFragment != null) {
                    photoBrowserFragment.browsePhotos(Lists.newArrayList(voucherFile), 0);
                }
            }
        });
    }

    /**
     * Re-entered after signature upload, after a retry and after a skip. Example with a voucher
     * needed: first call uploads signatures; on success uploadSignatures calls submit again,
     * signatureUploaded is now true, so only uploadVoucher runs.
     */
    public void submit() {
        // The job is reread after invalidating it so the uploaded and skipped flags written by
        // earlier actions are seen.
        jobs.invalidate(jobId);
        Job job = jobs.get(jobId);

        // In receiver-entry mode submit only validates and saves the receiver; signatures are
        // collected on a later submit once a passenger id exists.
        if (addDeliveryStopContactForDestinationUnknown(job)) {
            if (validateDeliveryReceiver()) {
                validateDeliveryReceiverPhoneNumber(job);
            }
            return;
        }

        // Nothing is uploaded while a required signature, photo or voucher is missing; the checks
        // show their own toasts or the skip dialog.
        if (!allFilesAttached()) {
            return;
        }

        boolean fileUploaded = signatureUploaded(getSignaturePassenger());
        if (!fileUploaded) {
            uploadSignatures();
        }
        // The voucher goes up only once signatures are already uploaded, so a single submit never
        // starts both uploads at the same time.
        if (availability.needTakeVoucherPhoto(job) && fileUploaded) {
            uploadVoucher();
        }
    }

    /**
     * Returns true when there is nothing to upload (no passenger, no signature, or no methods).
     * Otherwise: with only one required, any uploaded method suffices; with no required method,
     * any uploaded or skipped method suffices; else every required method must be uploaded.
     * Example: a required SIGNATURE uploaded plus an optional PHOTO not uploaded gives true.
     */
    private boolean signatureUploaded(Passenger passenger) {
        if (passenger == null) {
            return true;
        }
        final Signature signature = passenger.signature;
        if (signature == null || ArrayUtils.isEmpty(signature.getSignatureMethods())) {
            return true;
        }
        List<SignatureMethod> signatureMethods = signature.getSignatureMethods();

        if (signature.isOnlyOneSignMethodRequired()) {
            return signatureMethods.stream().anyMatch(signatureMethod -> signatureMethod.uploaded);
        } else if (signatureMethods.stream().noneMatch(signatureMethod -> signatureMethod.required)) {
            return signatureMethods.stream().anyMatch(signatureMethod -> signatureMethod.uploaded || signatureMethod.skipped);
        } else {
            return signatureMethods.stream()
                    .filter(signatureMethod -> signatureMethod.required)
                    .allMatch(signatureMethod -> signatureMethod.uploaded);
        }
    }

    /**
     * Checks the name before the phone, so only the first missing value gets a toast; returns
     * false without any network call.
     */
    private boolean validateDeliveryReceiver() {
        if (stopContactEditText.getText() == null || StringUtils.isBlank(stopContactEditText.getText().toString())) {
            uiUtils.showToast(R.string.jobEditorFragment_addPassenger_lookupDialog_emptyNameMsg, Toast.LENGTH_SHORT);
            return false;
        }
        if (stopContactPhoneNumberEditText.getText() == null || StringUtils.isBlank(stopContactPhoneNumberEditText.getText().toString())) {
            uiUtils.showToast(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_emptyPhoneMsg, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * The progress dialog is posted before the background validation starts and is dismissed first
     * thing in the callback, even when the fragment is no longer added.
     */
    private void validateDeliveryReceiverPhoneNumber(final Job job) {
        dialogManager.post(
                ProgressDialogFragment.newInstance(
                        R.string.jobEditorFragment_addPassenger_enterPhoneDialog_progressDialogTitle,
                        R.string.jobEditorFragment_addPassenger_enterPhoneDialog_progressDialogMsg),
                "VALIDATE_NUMBER_PROGRESS");

        final String phoneNumber = stopContactPhoneNumberEditText.getText().toString();
        // The validation action runs on a new thread named for logging, and the result is handled
        // on the main thread.
        Observable.fromCallable(() -> {
                    Thread.currentThread().setName("number-validator");
                    return actionExecutor.execute(new ValidateNumberAction(phoneNumber));
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    logger.v("onValidateNumberPostExecute()");
                    dialogManager.dismiss("VALIDATE_NUMBER_PROGRESS");
                    if (!isAdded()) {
                        return;
                    }
                    if (!delegator.checkRestResult(result)) {
                        return;
                    }
                    // An empty returned value means the number was rejected; a non-empty value is
                    // what gets stored as the receiver's phone, not the raw text typed in the
                    // field.
                    if (StringUtils.isEmpty(result.value)) {
                        uiUtils.showToast(R.string.jobEditorFragment_addPassenger_enterPhoneDialog_invalidNumber, Toast.LENGTH_LONG);
                        return;
                    }
                    final Passenger deliveryReceiver = createDestinationUnknownDeliveryPassenger(job, result.value);
                    addPassenger(deliveryReceiver);
                });
    }

    /**
     * Saves the passenger synchronously on the calling thread, here the main thread of the
     * validation callback, and uses the saved entity's id, which leaves receiver-entry mode before
     * the job is synced.
     */
    public void addPassenger(Passenger passenger) {
        logger.v("add destination unknown delivery passenger (passenger.name: %s)", passenger.name);
        passenger = actionExecutor.execute(new SavePassengerAction(passenger));
        signaturePassengerId = passenger.id;
        syncJob();
    }

    /**
     * Posts the commit progress dialog once, runs a full job sync on a new thread, and on success
     * switches the screen into signature mode or finishes.
     */
    private void syncJob() {
        jobs.invalidate(jobId);
        postCommitJobProgressDialog();

        Observable.fromCallable(() -> {
                    Thread.currentThread().setName("job-commiter");
                    SyncJobAction action = new SyncJobAction(jobId, true, true, true);
                    return actionExecutor.execute(action);
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dialogManager.dismiss("COMMIT_PROGRESS");
                    if (result.isSuccessful()) {
                        jobs.invalidate(jobId);
                        Job updatedJob = jobs.get(jobId);
                        // After a successful sync the signature passenger becomes the last
                        // existing passenger of the reloaded job, replacing the id set in
                        // addPassenger.
                        signaturePassengerId = Iterables.getLast(updatedJob.getExistingPassengers()).getId();

                        // When the saved receiver has no signature methods there is nothing to
                        // collect, so completion is published as uploaded; otherwise the tabs are
                        // built and the contact fields become read-only because
                        // signaturePassengerId is now set.
                        if (ArrayUtils.isEmpty(getSignaturePassenger().signature.getSignatureMethods())) {
                            bus.publish(new CompleteEvent(true));
                        } else {
                            updateSignatureLayout(getSignaturePassenger());
                            updateSignatureContactLayout(jobs.get(jobId));
                        }
                    } else {
                        // A failed sync only dismisses the dialog and reports through the
                        // delegator; the user stays in receiver-entry mode and can submit again.
                        delegator.checkRestResult(result);
                    }
                });
    }

    protected void postCommitJobProgressDialog() {
        final ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(
                R.string.jobEditorFragment_commit_progressDialogTitle,
                R.string.jobEditorFragment_commit_progressDialogMsg);
        // postOnce with a fixed tag keeps repeated syncs from stacking commit dialogs; the tag is
        // the one dismissed in syncJob.
        dialogManager.postOnce(dialog, "COMMIT_PROGRESS");
    }

    /**
     * Builds an unsaved PARCEL_RECEIVER from the typed name and the validated phone, with a
     * meeting board showing the same name.
     */
    private Passenger createDestinationUnknownDeliveryPassenger(Job job, String phoneNumber) {
        Passenger deliveryReceiver = factory.getPassenger();
        deliveryReceiver.name = stopContactEditText.getText().toString();
        deliveryReceiver.phone = phoneNumber;
        deliveryReceiver.type = PassengerType.PARCEL_RECEIVER;
        deliveryReceiver.job = jobs.get(jobId);
        // Position is 100 plus the current passenger count, or 100 when the list is null; for
        // example three passengers give position 103.
        deliveryReceiver.position =
                job.passengers != null ?
                        100 + job.passengers.size() :
                        100;

        MeetingBoard meetingBoard = (MeetingBoard) factory.getMeetingBoard().genarateId();
        meetingBoard.text = deliveryReceiver.name;
        deliveryReceiver.meetingBoard = meetingBoard;
        return deliveryReceiver;
    }

    interface MetaFactory {
        MeetingBoard getMeetingBoard();

        Passenger getPassenger();
    }

    /**
     * The signature check runs first and short-circuits, so the voucher toast appears only after
     * the confirmation is complete.
     */
    private boolean allFilesAttached() {
        return signatureAttached(getSignaturePassenger()) && voucherAttached(jobs.get(jobId));
    }

    /**
     * Decides whether the passenger's confirmation may be submitted, and may instead open the skip
     * dialog and return false; that dialog's answer is handled in onDialogEvent.
     */
    private boolean signatureAttached(Passenger passenger) {
        if (passenger == null) {
            return true;
        }
        final Signature signature = passenger.signature;
        if (signature == null || ArrayUtils.isEmpty(signature.getSignatureMethods())) {
            return true;
        }

        //Is confirmation skip allowed?
        List<SignatureMethod> passengerSignatureMethods = signature.getSignatureMethods();
        // Skipping is offered only when not in one-of mode and no method is required or already
        // skipped; after a skip, a method is marked skipped, so the dialog is not shown again.
        boolean skipAllowed = !signature.isOnlyOneSignMethodRequired() &&
                passengerSignatureMethods.stream()
                        .noneMatch(method -> method.required || method.skipped);

        boolean confirmationMethodsFilled = checkConfirmationMethodsFilled(signature);

        // Example: two optional methods, none drawn or photographed and none skipped, opens the
        // skip dialog. After the user confirms, every method is marked skipped, and the next
        // submit returns true through the all-skipped check below.
        if (!confirmationMethodsFilled && skipAllowed) {
            //Is confirmation skip allowed and signature or photo or both not created yet?
            dialogManager.show(ConfirmDialogFragment.newInstance(
                    0,
                    R.string.signatureFragment_skipDialog_title,
                    R.string.signatureFragment_skipDialog_msg,
                    R.string.signatureFragment_skipDialog_yes,
                    R.string.signatureFragment_skipDialog_no,
                    R.drawable.icon_notification_warning),
                    "SKIP_SIGNATURE_CONFIRM"
            );
            return false;
        } else if (!confirmationMethodsFilled) {
            //If confirmation skipped.
            return passengerSignatureMethods.stream().allMatch(signatureMethod -> signatureMethod.skipped);
        }

        return true;
    }

    /**
     * Uses the same three-way rule as signatureUploaded, but on what is currently captured in the
     * tab fragments instead of the stored uploaded flags.
     */
    private boolean checkConfirmationMethodsFilled(Signature signature) {
        List<SignatureMethod> passengerSignatureMethods = signature.getSignatureMethods();
        boolean isConfirmationFilled;

        if (signature.isOnlyOneSignMethodRequired()) {
            isConfirmationFilled = passengerSignatureMethods.stream()
                    .anyMatch(this::checkConfirmationMethodFilled);
        } else if (signature.getSignatureMethods().stream().noneMatch(method -> method.required)) {
            isConfirmationFilled = passengerSignatureMethods.stream()
                    .anyMatch(this::checkConfirmationMethodFilled);
        } else {
            isConfirmationFilled = passengerSignatureMethods.stream()
                    .filter(method -> method.required)
                    .allMatch(this::checkConfirmationMethodFilled);
        }

        // Toasts are a side effect: one-of mode gets one general message, and otherwise only the
        // first unfilled required method is named. With no required method no toast is shown,
        // leaving the prompt to the skip dialog.
        if (!isConfirmationFilled) {
            if (signature.isOnlyOneSignMethodRequired()) {
                uiUtils.showToast(R.string.signatureFragment_emptyConfirmationNotAllowedMsg, Toast.LENGTH_LONG);
            } else if (passengerSignatureMethods.stream().anyMatch(method -> method.required)) {
                passengerSignatureMethods.stream()
                        .filter(method -> method.required && !checkConfirmationMethodFilled(method))
                        .findFirst()
                        .ifPresent(method -> uiUtils.showToast(getEmptyConfirmationNotAllowedMsg(method.type), Toast.LENGTH_LONG));
            }
        }

        return isConfirmationFilled;
    }

    /**
     * Any type other than SIGNATURE is treated as a photo method.
     */
    private boolean checkConfirmationMethodFilled(SignatureMethod signatureMethod) {
        return signatureMethod.type == SignatureMethodType.SIGNATURE ? signatureFilled() : photoFilled();
    }

    private int getEmptyConfirmationNotAllowedMsg(SignatureMethodType signatureMethodType) {
        return signatureMethodType == SignatureMethodType.SIGNATURE ?
                R.string.signatureFragment_emptySignatureNotAllowedMsg :
                R.string.signatureFragment_emptyPhotoNotAllowedMsg;
    }

    /**
     * A missing signature tab fragment counts as not filled.
     */
    private boolean signatureFilled() {
        return getSignatureTabFragment()
                .map(SignatureTabFragment::isSignatureTaken)
                .orElse(false);
    }

    /**
     * Takes the first matching child fragment, so only one tab of each kind is ever consulted.
     */
    private Optional<SignatureTabFragment> getSignatureTabFragment() {
        return getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SignatureTabFragment)
                .map(fragment -> (SignatureTabFragment) fragment)
                .findFirst();
    }

    private boolean photoFilled() {
        return getPhotoSignatureTabFragment()
                .map(PhotoSignatureTabFragment::isPhotoSignatureTaken)
                .orElse(false);
    }

    private Optional<PhotoSignatureTabFragment> getPhotoSignatureTabFragment() {
        return getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PhotoSignatureTabFragment)
                .map(fragment -> (PhotoSignatureTabFragment) fragment)
                .findFirst();
    }

    /**
     * The voucher counts as missing only when all four hold: the account requires one, it is not
     * yet uploaded, the payment type is invoice, and no voucher file exists on disk. Any one
     * failing lets submit continue.
     */
    private boolean voucherAttached(Job job) {
        boolean voucherUnattached = job.account.voucherIsRequired
                && !job.account.voucherUploaded
                && job.price.getPaymentType().isInvoice()
                && (voucherFile == null || !voucherFile.exists());
        if (voucherUnattached) {
            uiUtils.showToast(R.string.signatureActivity_emptyVoucherPhotoMsg, Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    /**
     * Shows the upload progress, uploads only the captured confirmation methods on a new thread,
     * and decides the next step on the main thread.
     */
    protected void uploadSignatures() {
        logger.v("uploadSignatures()");

        dialogManager.show(
                ProgressDialogFragment.newInstance(
                        R.string.signatureFragment_progressDialog_title,
                        R.string.signatureFragment_progressDialog_msg),
                "UPLOAD_SIGNATURE_PROGRESS");

        Observable.fromCallable(() -> {
                    Thread.currentThread().setName("upload-signature");

                    // The upload map is built on the background thread from the tab fragments'
                    // current state.
                    Map<SignatureMethod, Object> signaturesForUpload = getSignaturesForUpload();
                    return actionExecutor.execute(new UploadSignaturesAction(jobId, signaturePassengerId, signaturesForUpload));
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The job is invalidated before the isAdded check, so the stored upload state
                    // is refreshed even when the screen has gone.
                    jobs.invalidate(jobId);
                    if (!isAdded()) {
                        return;
                    }
                    dialogManager.dismiss("UPLOAD_SIGNATURE_PROGRESS");
                    if (result.isSuccessful()) {
                        uiUtils.showToast(R.string.signatureFragment_signatureUploadedMsg, Toast.LENGTH_SHORT);
                        // With a voucher still needed, submit runs again and now reaches
                        // uploadVoucher because the signatures count as uploaded.
                        if (availability.needTakeVoucherPhoto(jobs.get(jobId))) {
                            submit();
                        } else {
                            bus.publish(new CompleteEvent(true));
                        }
                    } else {
                        // A failure opens a retry dialog whose positive answer calls submit again
                        // through onDialogEvent.
                        dialogManager.show(ConfirmDialogFragment.newInstance(
                                0,
                                R.string.signatureFragment_uploadFailedDialog_title,
                                R.string.signatureFragment_uploadFailedDialog_msg,
                                R.string.signatureFragment_uploadFailedDialog_yes,
                                R.string.signatureFragment_uploadFailedDialog_no,
                                R.drawable.icon_notification_error),
                                "UPLOAD_SIGNATURE_FAILED_CONFIRM"
                        );
                    }
                });
    }

    /**
     * Keys are the filled methods only; each maps to the signature file constant or the photo file
     * constant according to its type, so unfilled optional methods are left out of the upload.
     */
    private Map<SignatureMethod, Object> getSignaturesForUpload() {
        Signature signature = getSignaturePassenger().signature;
        return signature.getSignatureMethods().stream()
                .filter(this::checkConfirmationMethodFilled)
                .collect(Collectors.toMap(signatureMethod -> signatureMethod, signatureMethod -> {
                    if (signatureMethod.type == SignatureMethodType.SIGNATURE) {
                        return C.SIGNATURE_FILE;
                    } else {
                        return C.PHOTO_SIGNATURE_FILE;
                    }
                }));
    }

    /**
     * Uploads the current voucherFile for the job's account on a new thread; success publishes
     * completion as uploaded, failure opens the voucher retry dialog.
     */
    public void uploadVoucher() {
        dialogManager.show(ProgressDialogFragment.newInstance(
                R.string.signatureFragment_progressUploadVoucherDialog_title,
                R.string.signatureFragment_progressUploadVoucherDialog_msg),
                "UPLOAD_VOUCHER_PROGRESS");

        Observable.fromCallable(() -> {
                    Thread.currentThread().setName("upload-voucher");
                    return actionExecutor.execute(new UploadVoucherAction(jobId, jobs.get(jobId).account.id, voucherFile));
                }
        ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    jobs.invalidate(jobId);
                    if (!isAdded()) {
                        return;
                    }
                    dialogManager.dismiss("UPLOAD_VOUCHER_PROGRESS");
                    if (result.isSuccessful()) {
                        uiUtils.showToast(R.string.signatureFragment_voucherUploadedMsg, Toast.LENGTH_SHORT);
                        bus.publish(new CompleteEvent(true));
                    } else {
                        dialogManager.show(ConfirmDialogFragment.newInstance(
                                0,
                                R.string.signatureFragment_uploadFailedDialog_title,
                                R.string.signatureFragment_uploadVoucherFailedDialog_msg,
                                R.string.signatureFragment_uploadFailedDialog_yes,
                                R.string.signatureFragment_uploadFailedDialog_no,
                                R.drawable.icon_notification_error),
                                "UPLOAD_VOUCHER_FAILED_CONFIRM"
                        );
                    }
                });
    }

    /**
     * Does nothing if the helper fragment is missing; the result arrives in onActivityResult.
     */
    public void takeVoucherPhoto() {
        TakePhotoFragment takePhotoFragment = takePhotoFragment();
        if (takePhotoFragment != null) {
            takePhotoFragment.takePhoto(getVoucherFile(), 800);
        }
    }

    /**
     * Creates the vouchers directory under the app's internal files directory on first use and
     * only logs if that fails; the name follows the voucher_%s.jpg pattern filled from the job.
     */
    private File getVoucherFile() {
        File vouchersPath = new File(requireContext().getFilesDir(), "vouchers");
        if (!vouchersPath.exists()) {
            boolean created = vouchersPath.mkdir();
            logger.d(created ? "vouchers directory created" : "vouchers directory not created");
        }
        String fileName = new Formatter().format("voucher_%s.jpg", jobs.get(jobId)).toString();
        return new File(vouchersPath, fileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than a successful result for request code 128 with data is passed to the
        // base class.
        if (requestCode != 128 || resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        this.voucherFile = (File) data.getSerializableExtra("TAKEN_PHOTO_FILE");
        // Memory and disk caching are turned off so a retaken photo saved at the same path is
        // shown instead of an earlier cached image.
        Glide.with(this)
                .load(voucherFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(voucherPhotoImageView);
    }

    /**
     * Handles answers from the dialogs opened here, matched by tag; negative answers and unknown
     * tags do nothing.
     */
    void onDialogEvent(BaseDialogFragment.DialogEvent e) {
        logger.v("onDialogEvent(tag: %s, type: %s)", e.topic(), e.getType().toString());

        switch (e.topic()) {
            //Upload failed
            case "UPLOAD_VOUCHER_FAILED_CONFIRM":
            // Both retry dialogs simply rerun submit, which resumes from whatever is still not
            // uploaded.
            case "UPLOAD_SIGNATURE_FAILED_CONFIRM": {
                if (e.getType() == DialogEventType.POSITIVE_BUTTON) {
                    submit();
                }
                break;
            }
            //Skip signature question dialog
            case "SKIP_SIGNATURE_CONFIRM": {
                if (e.getType() == DialogEventType.POSITIVE_BUTTON) {
                    // Marks every signature method of the passenger as skipped, synchronously on
                    // the main thread, then rereads the job so later checks see the skipped flags.
                    actionExecutor.execute(new SetSignatureSkippedAction(
                            getSignaturePassenger().signature.getSignatureMethods().stream()
                                    .map(signatureMethod -> signatureMethod.id)
                                    .collect(Collectors.toList())));
                    jobs.invalidate(jobId);
                    if (availability.needTakeVoucherPhoto(jobs.get(jobId))) {
                        submit();
                    } else {
                        // Completion is published with uploaded false, since the confirmation was
                        // skipped and nothing was uploaded.
                        bus.publish(new CompleteEvent(false));
                    }
                }
                break;
            }
        }
    }

    /**
     * True when either tab fragment reports a captured signature or photo; a missing fragment
     * counts as nothing captured.
     */
    public boolean isSignatureExist() {
        final Optional<SignatureTabFragment> signatureTabFragmentOptional = getSignatureTabFragment();
        final Optional<PhotoSignatureTabFragment> photoSignatureTabFragmentOptional = getPhotoSignatureTabFragment();
        return (signatureTabFragmentOptional.isPresent() && signatureTabFragmentOptional.get().isSignatureTaken())
                || (photoSignatureTabFragmentOptional.isPresent() && photoSignatureTabFragmentOptional.get().isPhotoSignatureTaken());
    }

    @Override
    public void updateViews(Job job) {
        super.updateViews(job);

        jobNumberTextView.setText(getString(R.string.signatureFragment_jobNumberFormat, job.number));
        updateJobContextViews(job);

        paymentTypeView.setText(job.price.getPaymentTypeCaption(job));

        final Passenger signaturePassenger = getSignaturePassenger();
        // In receiver-entry mode the footer starts with an empty name; the contact field watchers
        // fill it as the user types.
        if (signaturePassenger != null || addDeliveryStopContactForDestinationUnknown(jobs.get(jobId))) {
            updateFooterView(signaturePassenger != null ? signaturePassenger.name : "");
        }
        // The destination shown comes from the signature passenger, or nothing in receiver-entry
        // mode, or else the first existing passenger with a drop-off, falling back to the first
        // existing passenger.
        if (signaturePassenger != null) {
            updateDestinationStopViews(job, signaturePassenger);
        } else if (addDeliveryStopContactForDestinationUnknown(job)) {
            updateDestinationStopViews(job, null);
        } else {
            Collection<Passenger> existingPassengers = job.getExistingPassengers();
            if (ArrayUtils.isNotEmpty(existingPassengers)) {
                Optional<Passenger> destinationPassenger = existingPassengers.stream()
                        .filter(passenger -> passenger.dropOff != null)
                        .findFirst();
                if (destinationPassenger.isPresent()) {
                    updateDestinationStopViews(job, destinationPassenger.get());
                } else {
                    updateDestinationStopViews(job, Iterables.get(existingPassengers, 0));
                }
            }
        }

        // The account line is filled only when a voucher is needed, matching when
        // updateVoucherLayout shows the account box.
        if (availability.needTakeVoucherPhoto(job)) {
            accountTextView.setText(getString(R.string.signatureFragment_accountFormat, job.account.number, job.account.name));
        }
    }

    @Override
    public void updateClientPriceView(Job job) {
        // The layout starts visible and is hidden when no price applies: meter pricing with no
        // meter price yet, or a job whose price must not be shown.
        if (clientPriceLayout == null) {
            return;
        }

        if (clientPriceTextView != null) {
            clientPriceLayout.setVisibility(View.VISIBLE);

            if (availability.isClientPriceByMeter(job)) {
                if (job.price.meterPrice != null) {
                    clientPriceTextView.setText(PriceUtils.getFormattedPrice(job.price.currency, job.price.meterPrice));
                } else {
                    clientPriceLayout.setVisibility(View.GONE);
                }
            } else if (availability.showClientPrice(job)) {
                clientPriceTextView.setText(PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice));
            } else {
                clientPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null when no existing passenger matches, including while signaturePassengerId is
     * null.
     */
    protected Passenger getSignaturePassenger() {
        return jobs.get(jobId).getExistingPassengers().stream()
                .filter(passenger -> passenger.id.equals(signaturePassengerId))
                .findFirst()
                .orElse(null);
    }

    /**
     * The signature passenger may be null only in receiver-entry mode of a delivery; the PASSENGER
     * branch reads its drop-off directly.
     */
    protected void updateDestinationStopViews(Job job, Passenger signaturePassenger) {
        Stop destinationStop = null;
        View destinationStopLayout;
        switch (job.service.type) {
            case DELIVERY: {
                // In the DELIVERY branch the passenger's own drop-off is used, except in
                // receiver-entry mode, where the stop comes from the job's last existing stop and
                // must be a DROP_OFF, or the whole stop box is hidden.
                destinationStopLayout = inflater.inflate(R.layout.layout__signature_fragment_destination_address, stopsContainer, true);
                TextView destinationTextView = (TextView) destinationStopLayout.findViewById(R.id.signatureFragment_destinationStopTextView);

                if (addDeliveryStopContactForDestinationUnknown(job)) {
                    destinationStop = null;
                } else {
                    destinationStop = signaturePassenger.dropOff;
                }
                if (destinationStop == null) {
                    destinationStop = Iterables.getLast(job.getExistingStops(), null);
                    if (destinationStop == null || destinationStop.type != StopType.DROP_OFF) {
                        stopsContainer.setVisibility(View.GONE);
                        return;
                    }
                }
                destinationTextView.setText(new AddressSpannable(destinationStop.address, getAddress(destinationStop)));

                stopsContainer.setVisibility(View.VISIBLE);
                break;
            }
            case PASSENGER: {
                destinationStopLayout = inflater.inflate(R.layout.layout__signature_fragment_stops, stopsContainer, true);
                TextView pickUpTextView = (TextView) destinationStopLayout.findViewById(R.id.signatureFragment_pickUpTextView);
                TextView dropOffTextView = (TextView) destinationStopLayout.findViewById(R.id.signatureFragment_dropOffTextView);

                // A passenger job needs a PICK_UP first stop and a destination from the passenger
                // or a DROP_OFF last stop; if either is missing the stop box is hidden. Other
                // service types draw nothing.
                Stop pickUpStop = Iterables.getFirst(job.getExistingStops(), null);
                if (pickUpStop == null || pickUpStop.type != StopType.PICK_UP) {
                    stopsContainer.setVisibility(View.GONE);
                    return;
                }
                destinationStop = signaturePassenger.dropOff;
                if (destinationStop == null) {
                    destinationStop = Iterables.getLast(job.getExistingStops(), null);
                    if (destinationStop == null || destinationStop.type != StopType.DROP_OFF) {
                        stopsContainer.setVisibility(View.GONE);
                        return;
                    }
                }
                pickUpTextView.setText(new AddressSpannable(pickUpStop.address, getAddress(pickUpStop)));
                dropOffTextView.setText(new AddressSpannable(destinationStop.address, getAddress(destinationStop)));
                break;
            }
        }
    }

    protected String getAddress(Stop stop) {
        return stop.address.getAddress();
    }

    /**
     * Does nothing when the signature tab fragment does not exist, for example when the passenger
     * has no signature method.
     */
    protected void updateFooterView(String passengerName) {
        getSignatureTabFragment()
                .ifPresent(signatureTabFragment ->
                        signatureTabFragment.updateFooterView(passengerName, jobs.get(jobId).lineJob));
    }

    protected void updateJobContextViews(Job job) {
        // Shows the first JOB_CONTACT passenger with a non-blank name and hides the box when there
        // is none or the passenger list is null.
        Optional<Passenger> jobContactPassenger = Optional.empty();
        if (job.passengers != null) {
            jobContactPassenger = job.passengers.stream()
                    .filter(passenger -> passenger.type == PassengerType.JOB_CONTACT && StringUtils.isNotBlank(passenger.name))
                    .findFirst();
        }

        if (jobContactPassenger.isPresent()) {
            contactTextView.setText(jobContactPassenger.get().name);
            contactBox.setVisibility(View.VISIBLE);
        } else {
            contactBox.setVisibility(View.GONE);
        }
    }

    private TakePhotoFragment takePhotoFragment() {
        return (TakePhotoFragment) getChildFragmentManager().findFragmentByTag("TAKE_PHOTO_FRAGMENT");
    }

    private PhotoBrowserFragment photoBrowserFragment() {
        return (PhotoBrowserFragment) getChildFragmentManager().findFragmentByTag("PHOTO_BROWSER_FRAGMENT");
    }

    /**
     * True only for a destination-unknown delivery whose receiver has not been saved yet; setting
     * signaturePassengerId in addPassenger turns every check of this mode off.
     */
    private boolean addDeliveryStopContactForDestinationUnknown(Job job) {
        return availability.isDestinationUnknownDelivery(job) && signaturePassengerId == null;
    }

    /**
     * The scroll view is locked while a signature is being drawn so finger strokes are not taken
     * as scrolling.
     */
    public void onDrawSignature(boolean enable) {
        scrollView.setScrollingEnabled(!enable);
    }

    /**
     * Bus message ending the screen; uploaded is true after uploads or when nothing had to be
     * signed, and false after the driver skipped confirmation.
     */
    public static class CompleteEvent extends BaseMessage {
        private boolean uploaded;

        public CompleteEvent(boolean uploaded) {
            this.uploaded = uploaded;
        }

        public boolean isUploaded() {
            return uploaded;
        }
    }

}
