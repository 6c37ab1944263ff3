/*
 * Lets the driver choose the address of a job stop on a map, by typed or spoken text or by map
 * location, and adds stop-type rules on top of the base search-map fragment. The job id and stop
 * come in through newInstance and survive recreation only through the saved-state bundle. One
 * search token is created on first use and shared by string searches and detail lookups until a
 * detail lookup is accepted. Typed searches run on a new thread and feed the base class callback.
 * A chosen address passes through onSearchComplete, which may fetch details first and blocks
 * pick-ups at addresses not open for pick-up. An empty location search posts a confirm dialog,
 * whose answer returns through onDialogEvent.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.address.SearchAddressesAction;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetAddressDetailsAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByLocationAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SearchAddressesByStringAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.fragments.map.SearchAddressMapFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import org.brooth.jeta.Provider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditStopFragment extends SearchAddressMapFragment {

    /**
     * Bundle key for the search token, so that a recreated fragment keeps using the same token.
     */
    public static final String SEARCH_ADDRESS_TOKEN_EXTRA_KEY = "SEARCH_ADDRESS_TOKEN";

    /**
     * Supplies the Address that onDialogEvent fills in as a placeholder; the injector sets the
     * implementation, which asks the app scope's producer on each call.
     */
    interface MetaFactory {
        Address getAddress();
    }

    /**
     * Set by the static injection in the block below; newInstance calls it, so a DriverAppScope
     * must already be available when the class loads.
     */
    protected static Provider<EditStopFragment> provider;

    static { MetaHelper.injectStatic(EditStopFragment.class); }

    /**
     * Null when the fragment was opened without a stop; the search actions then get a null stop
     * type id, and the marker falls back to the generic pin.
     */
    @Nullable
    protected Stop stop;
    protected SharedPreferences prefs;
    protected Logger logger;
    /**
     * A second logger, injected under the host activity's name, used to log the search key press.
     */
    protected Logger daLogger;

    //  Оставляем для выполнения конкретной задачи - генерации токена поиска адреса
    protected UUID searchAddressToken;
    /**
     * Sent with every string search, location search and detail lookup.
     */
    protected UUID jobId;

    protected MetaFactory factory;

    /**
     * Looked up in onActivityCreated and filled by onActivityResult with the recognised speech.
     */
    private EditText searchEditText;

    /**
     * Kept public and empty because the producer creates the fragment with new, and Android needs
     * a no-argument constructor to recreate a fragment.
     */
    public EditStopFragment() {
    }

    /**
     * Sets fields directly rather than through fragment arguments, so onSaveInstanceState and
     * onCreate must carry them across recreation.
     */
    public static EditStopFragment newInstance(UUID jobId, @Nullable Stop stop) {
        EditStopFragment result = provider.get();

        result.jobId = jobId;
        result.stop = stop;
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are restored before super.onCreate runs; without this a recreated fragment
        // would have a null job id and stop.
        if (savedInstanceState != null) {
            jobId = (UUID) savedInstanceState.getSerializable("JOB_ID");
            stop = (Stop) savedInstanceState.getSerializable("RETAIN_CONTEXT");
            searchAddressToken = (UUID) savedInstanceState.getSerializable(SEARCH_ADDRESS_TOKEN_EXTRA_KEY);
            // The stop entry is removed after reading, so the bundle handed to super.onCreate no
            // longer carries it.
            savedInstanceState.remove("RETAIN_CONTEXT");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys must match the ones read back in onCreate.
        outState.putSerializable("RETAIN_CONTEXT", stop);
        outState.putSerializable("JOB_ID", jobId);
        outState.putSerializable(SEARCH_ADDRESS_TOKEN_EXTRA_KEY, searchAddressToken);
    }

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();
        final GoogleMap map = getMap();
        // Traffic is shown when the setting has never been saved.
        map.setTrafficEnabled(prefs.getBoolean(getString(R.string.settings_ui_show_traffic_key), true));
        // The map type is stored as a string and parsed here, with "0" when unset; a stored value
        // that is not a number makes parseInt throw NumberFormatException.
        int mapType = Integer.parseInt(prefs.getString(getString(R.string.settings_ui_map_type_key), "0"));
        map.setMapType(mapType);

        // Animation defaults to on when the setting is missing.
        animateByDefault = prefs.getBoolean(getString(R.string.settings_ui_map_animate_key), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are looked up in the host activity, not in this fragment's view, so the
        // activity layout must contain them; if any is missing the fragment fails at once.
        searchEditText = (EditText) getActivity().findViewById(R.id.editStopFragment_searchEditText);
        final ImageButton searchButton = (ImageButton) getActivity().findViewById(R.id.editStopFragment_searchButton);
        AppCompatImageView voiceTypingButton = (AppCompatImageView) getActivity().findViewById(R.id.editStopFragment_voiceRecognitionButton);
        if (searchEditText == null || searchButton == null || voiceTypingButton == null) {
            throw new IllegalStateException("include fragment__edit_stop layout");
        }

        voiceTypingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice input starts only if some installed activity handles speech recognition;
                // otherwise the driver gets a toast.
                if (isSpeechRecognitionActivityPresented()) {
                    startRecognitionActivity();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.editStopFragment_voiceTypingUnavailableMsg), Toast.LENGTH_LONG).show();
                }
            }
        });

        // The button starts disabled and is enabled only while the text is not blank, so "   "
        // keeps it off; the click handler below therefore does no blank check of its own.
        searchButton.setEnabled(false);
        searchEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                final String text = editable.toString();
                searchButton.setEnabled(StringUtils.isNotBlank(text));
            }
        });

        // Returns true, consuming the key, only for the search action with non-blank text; any
        // other action or blank text returns false and is left to default handling.
        searchEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
            @Override
            public boolean onOneEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                daLogger.v("'edit stop fragment' fragment. 'search by string' go click");
                //  3 == EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    String address = searchEditText.getText().toString();
                    if (StringUtils.isNotBlank(address)) {
                        doSearch(searchEditText);
                        return true;
                    }
                }
                return false;
            }
        });


        searchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                doSearch(searchEditText);
            }
        });

        // An existing stop address becomes the map's start point, and pick-up stops also start the
        // base class position task.
        if (stop != null) {
            if (stop.address != null) {
                startLocation = new LatLng(stop.address.latitude, stop.address.longitude);
            }
            if (stop.type == StopType.PICK_UP) {
                startPositionTask();
            }
        }
        returnOneAddress = false;
    }

    /**
     * Created on first use and then reused by every search and detail lookup; it is cleared only
     * when a detail lookup result is accepted, so the next search gets a new token.
     */
    protected UUID getSearchAddressToken() {
        if (searchAddressToken == null) {
            searchAddressToken = UUID.randomUUID();
        }
        return searchAddressToken;
    }

    /**
     * The text is read on the main thread before the switch, since views must not be touched from
     * the worker thread; the action runs on a new thread and its result comes back on the main
     * thread to the base class callback.
     */
    protected void doSearch(final EditText editText) {
        showSearchProgressDialog();
        final String searchString = editText.getText().toString();

        Observable
                .fromCallable(new Callable<Address[]>() {
                    @Override
                    public Address[] call() {
                        // Names the worker thread so it is easy to tell apart in logs and thread
                        // dumps.
                        Thread.currentThread().setName("search-address-by-string-async-task");
                        return executor.execute(
                                new SearchAddressesByStringAction(
                                        jobId,
                                        getSearchAddressToken(),
                                        searchString,
                                        stop == null ? null : stop.type.getId()
                                )
                        );
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Address[]>() {
                    @Override
                    public void call(Address[] addresses) {
                        searchAddressesCallback.onComplete(addresses);
                    }
                });
    }

    @Override
    protected SearchAddressesAction<Address> getSearchAddressesAction() {
        // The base class uses this for searches by map location, with the same null stop type id
        // rule as the string search.
        return new SearchAddressesByLocationAction(
                jobId,
                stop == null ? null : stop.type.getId()
        );
    }

    @Override
    protected int getMarkerDrawableResId() {
        // A missing stop or type gives the generic pin, pick-up and drop-off get their own pins,
        // and any other type also gets the generic pin.
        if (stop == null || stop.type == null) {
            return R.drawable.icon__stop_pin;
        }
        if (stop.type == StopType.PICK_UP) {
            return R.drawable.pin_pickup;
        }
        return stop.type == StopType.DROP_OFF ? R.drawable.pin_dropoff : R.drawable.icon__stop_pin;
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        // When both the stop's start point and the device position are known, the camera is fitted
        // to show both points.
        if ((startLocation != null) & (currentPosition != null)) {
            ArrayList<LatLng> list = new ArrayList<>();
            list.add(startLocation);
            list.add(new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude()));
            showBounds(list, true);
        }
    }

    private boolean isSpeechRecognitionActivityPresented() {
        PackageManager pm = getActivity().getPackageManager();
        // True when at least one activity resolves the speech recognition intent.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return activities.size() != 0;
    }

    /**
     * Request code used to match the speech result in onActivityResult.
     */
    private static final int VOICE_RECOGNITION_REQUEST_CODE = 121;

    private void startRecognitionActivity() {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Asks for a web-search style model and at most one result, so only the first entry is
        // used.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

        startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other requests, or a cancelled recogniser, are ignored.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (thingsYouSaid.size() > 0) {
                // The best match is put in the field with the cursor at its end and the keyboard
                // shown; the driver still starts the search by hand, and empty text changes
                // nothing.
                String text = thingsYouSaid.get(0);
                if (StringUtils.isNotEmpty(text)) {
                    searchEditText.setText(text);
                    searchEditText.setSelection(text.length());
                    delegator.showKeyboard(searchEditText);
                }
            }
        }
    }

    @Override
    protected void onSearchComplete(final Address inputAddress) {
        if (inputAddress != null) {
            // Pick-up is decided from the "STOP" extra of the activity intent, not from this
            // fragment's stop field.
            final boolean isPickup = getActivity().getIntent().hasExtra("STOP") && ((Stop) getActivity().getIntent().getSerializableExtra("STOP")).type == StopType.PICK_UP;
            // A details lookup runs for every pick-up and for any address without coordinates; for
            // example, a drop-off with latitude and longitude set skips the lookup and goes
            // straight to the base class.
            if (isPickup || inputAddress.longitude == null || inputAddress.latitude == null) {
                showSearchProgressDialog();
                Observable
                        .fromCallable(new Callable<RestActionResult<Address>>() {
                            @Override
                            public RestActionResult<Address> call() {
                                return executor.execute(
                                        new GetAddressDetailsAction(
                                                jobId,
                                                getSearchAddressToken(),
                                                inputAddress
                                        )
                                );
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RestActionResult<Address>>() {
                            @Override
                            public void call(RestActionResult<Address> actionResult) {
                                // The dialog is dismissed before the result is checked, so it
                                // closes on both success and failure.
                                dialogManager.dismiss("SEARCH_ADDRESSES_PROGRESS");
                                if (actionResult.isSuccessful()) {
                                    // The result is accepted when the lookup returned no value,
                                    // when the stop is not a pick-up, or when the input address
                                    // allows pick-up. The flag is read from the returned value,
                                    // not from inputAddress.
                                    if (actionResult.value == null || !isPickup || (isPickup && actionResult.value.availableForPickUp)) {
                                        searchAddressToken = null;
                                        // Calls the base class directly; calling this override
                                        // again would, for a pick-up, start another details
                                        // lookup.
                                        EditStopFragment.super.onSearchComplete(actionResult.value);
                                    } else {
                                        uiUtils.showToast(R.string.editStopFragment_getAddressDetails_notAvailableForPickup, Toast.LENGTH_LONG);
                                    }
                                } else {
                                    uiUtils.showToast(R.string.editStopFragment_getAddressDetails_failedMessage, Toast.LENGTH_LONG);
                                }
                            }
                        });
                // Returns so that the base class is called only from the async result, not also
                // right away.
                return;
            }
        }
        super.onSearchComplete(inputAddress);
    }

    @Override
    protected void onEmptySearchAddressesResult() {
        // A pick-up with no address at the chosen location only shows a toast; other stops get a
        // confirm dialog whose topic onDialogEvent matches.
        boolean isPickup = getActivity().getIntent().hasExtra("STOP") && ((Stop) getActivity().getIntent().getSerializableExtra("STOP")).type == StopType.PICK_UP;
        if (isPickup) {
            uiUtils.showToast(R.string.editStopFragment_getAddressDetails_notAvailableForPickup, Toast.LENGTH_LONG);
        } else {
            dialogManager.post(ConfirmDialogFragment.newInstance(
                    R.string.editStopFragment_emptySearchAddressesDialog_title,
                    R.string.editStopFragment_emptySearchAddressesDialog_msg,
                    R.string.common_ok,
                    R.string.common_cancel
            ), "NO_ADDRESS_BY_LOCATION");
        }
    }

    /**
     * Gets every dialog event posted on the bus and acts only on the topic posted above; OK builds
     * a placeholder address at the chosen point, Cancel falls back to the base class handling.
     */
    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        if ("NO_ADDRESS_BY_LOCATION".equals(event.topic())) {
            if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
                final Address address = factory.getAddress();
                // A drop-off placeholder gets a full address caption, and any other stop gets an
                // auto-name format instead.
                if (getActivity().getIntent().hasExtra("STOP") && ((Stop) getActivity().getIntent().getSerializableExtra("STOP")).type == StopType.DROP_OFF) {
                    address.setFullAddress(getString(R.string.jobEditorFragment_noLocationAddress_caption));
                } else {
                    address.autoNameOrderFormat = getString(R.string.jobEditorFragment_stopAndWait_autoName);
                }

                LatLng latLng = getSelectedOrCurrentPosition();
                // With no selected or current position nothing is returned, and the dialog answer
                // is dropped.
                if (latLng == null) return;

                address.latitude = latLng.latitude;
                address.longitude = latLng.longitude;
                // Goes through this class's onSearchComplete, so the pick-up lookup rule still
                // applies; a non-pick-up with coordinates set goes straight to the base class.
                this.onSearchComplete(address);
            } else if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
                super.onEmptySearchAddressesResult();
            }
        }
    }
}
