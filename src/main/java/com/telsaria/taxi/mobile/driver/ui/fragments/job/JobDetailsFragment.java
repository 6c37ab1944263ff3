/*
 * Shows one job's details to a driver: status, pickup time, stops, service and luggage, vehicle,
 * account, passengers, route and special instructions, note, prices and extras. updateViews loads
 * the job by jobId from the job provider and runs each section updater in a fixed order. Each
 * updater returns early when its container view is null, so a layout without that section is
 * skipped. Three Runnable timers (offer countdown, as-directed overtime, stop-and-wait minutes)
 * repost themselves on a main-looper Handler. Each timer is cancelled before it is replaced and
 * again in onDestroy. The on...Event methods refresh only the passenger or price sections on the
 * UI thread, and passenger-call clicks go to the Agent.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.Callback;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneClickGlobalAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.china.utils.NumberUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplateAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.SpecialInstruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.PassengerType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;
import com.telsaria.taxi.mobile.driver.services.TaximeterService;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.PassengerChatNotifyFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

/**
 * None of the view fields or the inflater is assigned in this class, which is why every section
 * updater checks its own container for null before touching it. Subclasses can swap the layout
 * through setContentView and override the protected update methods.
 */
public class JobDetailsFragment extends DriverFragment {

    /**
     * The static block's injectStatic call fills this; newInstance depends on it, and nothing else
     * in this class assigns it.
     */
    protected static Provider<JobDetailsFragment> provider;
    /**
     * Formats the asDirectedHours Date as hours and minutes, using the default locale and time
     * zone.
     */
    protected static final SimpleDateFormat AS_DIRECTED_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Static and reassigned on every onCreate. It is set to UTC so that a plain millisecond count,
     * wrapped in a Date, prints as a duration rather than as a wall-clock time.
     */
    protected static SimpleDateFormat JOB_OFFER_SDF;

    public static final String STOP_TYPE_RESOURCE_STRING_PREFIX = "jobDetailsFragment_stop_";
    /**
     * Every timer task posts itself here, so each view update runs on the main thread.
     * removeCallbacks on this same handler is the only way the self-reposting tasks stop while the
     * fragment is still added.
     */
    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the passenger-call button clicks. It is set by newInstance or setAgent and is used
     * without a null check when the button is tapped.
     */
    protected Agent agent;

    /**
     * Key passed to jobs.get on every refresh; the fragment reloads the Job each time instead of
     * keeping one. Only the timer tasks hold their own Job snapshot.
     */
    protected UUID jobId;
    protected Logger logger;
    /**
     * Used only for the user-click trace lines; general lifecycle logging goes to logger.
     */
    protected Logger daLogger;

    /**
     * Default layout inflated by onCreateView; setContentView replaces it.
     */
    protected int contentView = R.layout.fragment__view_job_details;

    protected LayoutInflater inflater;
    protected LinearLayout baseLayout;
    protected LinearLayout statusBox;
    protected LinearLayout alertBox;
    protected LinearLayout routeInstructionsBox;
    protected TextView stateTextView;
    protected TextView lineJobView;
    protected TextView destinationUnknownView;
    protected TextView waitAndReturnView;
    protected TextView asDirectedView;
    protected TextView jobNumberTextView;
    protected RelativeLayout stopsBox;
    protected LinearLayout stopsTable;
    protected TextView pickupTimeView;
    protected LinearLayout accountBox;
    protected TextView accountView;
    protected LinearLayout vehicleBox;
    protected TextView vehicleTextView;
    protected LinearLayout passengersBox;
    protected LinearLayout passengersLayout;

    protected LinearLayout serviceBox;
    protected TextView serviceView;
    protected LinearLayout luggageLayout;
    protected TextView passengerNumberView;

    protected ImageView largeBagImageView;
    protected TextView largeBagNumberView;
    protected ImageView regularBagImageView;
    protected TextView regularBagNumberView;

    protected LinearLayout specialInstructionsLayout;
    protected LinearLayout specialInstructionsBox;
    protected LinearLayout noteBox;
    protected TextView noteView;
    protected TextView paymentTypeView;
    protected RelativeLayout clientPriceLayout;
    protected TextView clientPriceTextView;
    protected TextView setFareTextView;
    protected LinearLayout priceBox;
    protected LinearLayout driverPriceLayout;
    protected TextView driverPriceTextView;
    protected TextView priceExtrasText;
    protected LinearLayout extrasBox;

    /**
     * Present only while an offer is less than one hour away; it is replaced or cancelled by
     * updatePickupTimeViews and onDestroy.
     */
    protected JobOfferedTimerTask jobOfferedTimerTask;
    /**
     * Present only for as-directed jobs whose passenger is on board and whose hours are
     * unmodified.
     */
    protected AsDirectedTimerTask asDirectedTimerTask;
    /**
     * Holds one task per stop row that has a stop-and-wait time. removeStopAndWaitTimerTasks
     * cancels and clears the tasks before the rows are rebuilt and when the fragment is destroyed.
     */
    private final List<StopAndWaitTimerTask> stopAndWaitTimerTasks = Lists.newArrayList();

    protected EventBus bus;
    protected TimeProvider timeProvider;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected InstructionManager fsm;
    protected UiUtils uiUtils;

    protected ActionExecutor actionExecutor;

    protected SessionManager sessionManager;

    protected SharedPreferences prefs;

    protected Availability availability;

    protected DriverFragmentDelegator driverDelegator;

    protected Class<? extends PassengerChatActivity> passengerChatActivityClass;

    static {
        // Runs once, when the class loads, so the static provider is filled before the first
        // newInstance call.
        MetaHelper.injectStatic(JobDetailsFragment.class);
    }

    /**
     * Creating the fragment through the provider means injected dependencies are in place. jobId
     * and agent are stored as plain fields rather than in the fragment's argument Bundle.
     */
    public static JobDetailsFragment newInstance(UUID jobId, Agent agent) {
        ((Logger) MetaHelper.loggerProvider().get()).d("Creating JobDetailsFragment for jobId=" + jobId);
        JobDetailsFragment fragment = provider.get();
        fragment.jobId = jobId;
        fragment.agent = agent;
        return fragment;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing job skips both the permission check and the countdown formatter setup.
        // updateViews also returns early for a missing job.
        Job job = jobs.get(jobId);
        if (job == null) {
            return;
        }

        // IllegalAccessError is an Error rather than an Exception, so fragment creation aborts
        // when the driver may not see this job.
        if (!availability.canSeeJobDetails(job)) {
            throw new IllegalAccessError("not allowed to see job details");
        }

        // The pattern comes from resources and is fixed to Locale.US. With UTC, 90 000 ms formats
        // as 00:01:30 under an HH:mm:ss pattern. In a UTC+2 zone the same value would show
        // 02:01:30.
        JOB_OFFER_SDF = new SimpleDateFormat(getString(R.string.offerJobActivity_countdownDateFormat), Locale.US);
        JOB_OFFER_SDF.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.d("onResume (jobId=%s)", jobId);

        // The chat-notify fragment is added once per fragment manager, and the tag check prevents
        // duplicates. messageToPassenger removes it, and the next onResume puts it back.
        // commitAllowingStateLoss lets the add go through even if the activity state is already
        // saved.
        if (getFragmentManager().findFragmentByTag("PASSENGER_CHAT_NOTIFY") == null) {
            getFragmentManager().beginTransaction()
                    .add(PassengerChatNotifyFragment.newInstance(), "PASSENGER_CHAT_NOTIFY")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.v("onCreateView()");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(contentView, container, false);
    }

    /**
     * Takes effect only if called before onCreateView inflates the layout.
     */
    public void setContentView(int contentView) {
        this.contentView = contentView;
    }

    @Override
    public void updateViews() {
        logger.v("updateViews");
        final Activity activity = getActivity();
        // A null or finishing activity means there are no live views to update, so the refresh is
        // skipped.
        if (activity != null && !activity.isFinishing()) {
            Job job = jobs.get(jobId);
            if (job == null) return;
            updateViews(job);
        }
    }

    /**
     * Every section reads the same Job snapshot. The order matters in one place:
     * updateServiceViews writes a service label into passengerNumberView, and its own luggage
     * branch may then overwrite that label or hide the view.
     */
    public void updateViews(Job job) {
        logger.d("updateViews for job: %s (id=%s)", job.number, jobId);
        updateStatusViews(job);
        updateAlertViews(job);
        updatePickupTimeViews(job);
        updateStopsViews(job);

        updateServiceViews(job);

        updateVehicleView(job);
        updateAccountViews(job);
        updatePassengersViews(job);
        updateRouteInstructionViews(job);
        updateSpecialInstructionsViews(job);
        updateNoteViews(job);

        updatePriceViews(job);
        updateExtrasViews(job);
    }

    protected void updateAlertViews(final Job job) {
        if (alertBox == null) return;

        // The vehicle-mismatch alert is opt-in through a preference that defaults to false.
        if (!prefs.getBoolean("ALERT_WHEN_VEHICLES_NOT_EQUAL", false)) {
            alertBox.setVisibility(View.GONE);
        } else {
            Driver currentDriver = sessionManager.getCurrentDriver();
            if (currentDriver == null) {
                logger.w("no logged in driver to check vehicles");
            } else {
                // A missing vehicle on either side hides the alert. Only two present vehicles that
                // differ by module and registration number show it, worded with the job vehicle's
                // model and registration.
                if (currentDriver.vehicle == null || job.vehicle == null || job.vehicle.equalByModuleAndRegNumber(currentDriver.vehicle)) {
                    alertBox.setVisibility(View.GONE);
                } else {
                    TextView textView = alertBox.findViewById(R.id.jobDetailsFragment_alertTextView);
                    textView.setText(getString(R.string.jobDetailsFragment_alert_vehiclesNotEqual, job.vehicle.model, job.vehicle.regNumber));
                    alertBox.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * At most one route instruction is turned visible, in priority order: as-directed hours,
     * wait-and-return, line job, destination unknown. Once one is found, the later flags are not
     * evaluated.
     */
    protected void updateRouteInstructionViews(final Job job) {
        if (routeInstructionsBox == null) return;
        boolean visible = false;

        if (job.asDirectedHours != null) {
            visible = true;
            boolean updated = false;
            // Any earlier as-directed task is cancelled before deciding again, so a refresh never
            // leaves two tasks reposting into the same view.
            if (asDirectedTimerTask != null) {
                mainThreadHandler.removeCallbacks(asDirectedTimerTask);
                asDirectedTimerTask = null;
            }

            // Once the passenger is on board and the hours were not modified, the last actual POB
            // execution record starts a live overtime display. Otherwise, or if no record exists,
            // the static allowance text below is used.
            if (JobStatus.isPobRelatedStatus(job.status) &&
                    !BooleanUtils.isTrue(job.asDirectedHoursModified)) {
                ExecutionHistory item = actionExecutor.execute(new GetLastActualPobExecutionAction(job.getId()));
                if (item != null) {
                    asDirectedTimerTask = new AsDirectedTimerTask(job, item);
                    // Running the task once renders the text immediately; after that it reposts
                    // itself every 20 seconds.
                    asDirectedTimerTask.run();
                    updated = true;
                }
            }
            if (!updated) {
                asDirectedView.setText(getString(R.string.jobDetailsFragment_asDirected, AS_DIRECTED_SDF.format(job.asDirectedHours)));
            }
        }

        // asDirectedView is always updated here, without a null check, whenever
        // routeInstructionsBox exists.
        asDirectedView.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!visible) {
            visible = BooleanUtils.isTrue(job.waitAndReturn);
            waitAndReturnView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (!visible) {
            visible = BooleanUtils.isTrue(job.lineJob);
            lineJobView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (!visible) {
            visible = BooleanUtils.isTrue(job.destinationUnknown);
            destinationUnknownView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        routeInstructionsBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void updateStatusViews(Job job) {
        if (statusBox == null) return;

        // Offered and taken jobs are labelled with the offer-number string; every other status
        // uses the job-number string.
        boolean byState = job.status == JobStatus.OFFERED || job.status == JobStatus.TAKEN;

        // The string resource name is derived from the enum, and a null status is treated as
        // FINISHED. For example, OFFERED looks up workingStatus_OFFERED. getIdentifier returns 0
        // for an unknown name, and that is turned into an immediate exception.
        String resName = "workingStatus_" + (job.status != null ? job.status : JobStatus.FINISHED).name();
        int resId = getResources().getIdentifier(resName, "string", getActivity().getPackageName());
        if (resId == 0) throw new IllegalStateException("no translate for status: " + resName);
        stateTextView.setText(resId);

        jobNumberTextView.setText(getString((byState ?
                R.string.statusBarFragment_offerNumber :
                R.string.statusBarFragment_jobNumber), job.number));
    }

    protected void updatePickupTimeViews(final Job job) {
        if (pickupTimeView == null) return;
        // The previous countdown is cancelled first, so a status change away from OFFERED stops
        // it.
        if (jobOfferedTimerTask != null) {
            mainThreadHandler.removeCallbacks(jobOfferedTimerTask);
            jobOfferedTimerTask = null;
        }
        if (job.status == JobStatus.OFFERED) {
            // The integer division counts whole hours left until the pickup. 3 600 000 ms or more
            // gives 1 and shows the date. 59 min 59 s, or a pickup already in the past, gives 0 or
            // less and starts the countdown, which stops at zero.
            long different = job.jobDate.getTime() - timeProvider.getTimeMillis();

            if (different / 3600000L >= 1) {
                updateJobDateView(job);
            } else {
                pickupTimeView.setBackgroundResource(R.drawable.bg__pickup_time_offer_day);

                jobOfferedTimerTask = createJobOfferedTimer(job);
                // Running the task once shows the remaining time immediately; after that it
                // reposts itself every second.
                jobOfferedTimerTask.run();
            }
        } else if (job.status == JobStatus.TAKEN) {
            // A taken job shows a fixed offer text with no time in it.
            pickupTimeView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__pickup_time_offer));
            pickupTimeView.setText(Html.fromHtml(getString(R.string.jobDetailsFragment_pickupTimeOffer)));
        } else {
            updateJobDateView(job);
        }
    }

    /**
     * Factory hook so a subclass can supply its own countdown task.
     */
    protected JobOfferedTimerTask createJobOfferedTimer(Job job) {
        return new JobOfferedTimerTask(job);
    }

    private void updateJobDateView(final Job job) {
        // The formatted time is computed up front, but for ASAP jobs it is shown only in history
        // or when the active-time setting is on. Otherwise only the ASAP label appears.
        CharSequence formatTime = getFormattedPickupTime(job.jobDate);

        if (BooleanUtils.isTrue(job.asap)) {
            pickupTimeView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__pickup_time_asap));

            if (availability.isJobHistory(job) || availability.isShowJobActiveTime()) {
                pickupTimeView.setText(Html.fromHtml(getString(R.string.jobDetailsFragment_pickupTimeAsap, formatTime)));
            } else {
                pickupTimeView.setText(Html.fromHtml(getString(R.string.jobDetailsFragment_asap)));
            }
        } else {
            pickupTimeView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__pickup_time_prebook));
            pickupTimeView.setText(Html.fromHtml(getString(R.string.jobDetailsFragment_pickupTimePrebook, formatTime)));
        }
    }

    /**
     * A pickup today shows only the time; any other day prefixes the date. Both parts use the
     * device's date and time formats. For example, a 14:30 pickup shows "14:30" or "2:30 PM"
     * today, and a date plus that time tomorrow.
     */
    protected CharSequence getFormattedPickupTime(Date jobDate) {
        Date today = timeProvider.getDate();
        return DateUtils.isSameDay(today, jobDate) ?
                DateFormat.getTimeFormat(getActivity()).format(jobDate.getTime())
                : DateFormat.getDateFormat(getActivity()).format(jobDate) + " " + DateFormat.getTimeFormat(getActivity()).format(jobDate.getTime());
    }

    protected void updateStopsViews(final Job job) {
        if (stopsBox == null) return;

        // A null stop list skips the availability query and leaves the collection null, which
        // hides the stops box.
        Collection<Stop> availableStops = job.stops == null ? null : availability.getAvailableStops(job);

        if (ArrayUtils.isEmpty(availableStops)) {
            stopsBox.setVisibility(View.GONE);
        } else {
            // Pending countdowns are cancelled before their rows are removed. Without this, the
            // old tasks would keep writing into detached TextViews every 10 seconds and pile up
            // with each refresh.
            removeStopAndWaitTimerTasks();

            stopsTable.removeAllViews();
            for (final Stop stop : availableStops) {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item__job_details__stop, stopsTable, false);

                // Rows of BID jobs are not clickable. For other jobs, a tap opens the map only
                // when the full address is available for the current status and address type.
                if (job.status != JobStatus.BID) {
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            daLogger.v("'base job detailsFragment' fragment. 'stop' item click");
                            boolean addressAvailable = availability.isFullAddressAvailable(job.status, stop.address.type);
                            if (!addressAvailable) return;
                            gotoStopAddressOnMap(stop);
                        }
                    });
                }

                ((ImageView) layout.findViewById(R.id.job_details_stop_icon)).setImageResource(getStopDrawable(stop));

                TextView stopAndWaitTimeView = layout.findViewById(R.id.job_details_stopAndWaitTime);
                // Each stop with a stop-and-wait time gets its own task. The task is tracked for
                // cancellation and run once so the minutes show at once.
                if (stop.stopAndWaitTime != null) {
                    StopAndWaitTimerTask stopAndWaitTimerTask = new StopAndWaitTimerTask(stop, stopAndWaitTimeView);
                    stopAndWaitTimerTasks.add(stopAndWaitTimerTask);
                    stopAndWaitTimerTask.run();
                }

                // A null or zero waiting time leaves the waiting-time view in its layout default
                // state.
                if (!NumberUtils.isNullOrZero(stop.waitingTime)) {
                    TextView waitingTimeView = layout.findViewById(R.id.job_details_stop_waiting_time);
                    waitingTimeView.setText(getString(R.string.jobDetailsFragment_stop_waitingTime, stop.waitingTime.toString()));
                    waitingTimeView.setVisibility(View.VISIBLE);
                }

                ((TextView) layout.findViewById(R.id.job_details_stop_address))
                        .setText(new AddressSpannable(stop.address, availability.getStopAddress(job.status, stop.address)));


                ImageView hintView = layout.findViewById(R.id.job_details_stop_hint);
                int resHint = getStopDrawableHint(stop);
                // 0 means the address type has no hint icon, and the hint view is hidden.
                if (resHint > 0) {
                    hintView.setImageResource(resHint);
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hintView.setVisibility(View.GONE);
                }

                if (StringUtils.isNotEmpty(stop.details)) {
                    TextView detailsView = layout.findViewById(R.id.job_details_stop_details);
                    detailsView.setText(stop.details);
                    detailsView.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isNotEmpty(stop.note)) {
                    TextView noteView = layout.findViewById(R.id.job_details_stop_address_note);
                    noteView.setText(getString(R.string.jobDetailsFragment_stop_note, stop.note));
                    noteView.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isNotEmpty(stop.address.meetingNotes)) {
                    TextView meetingNotesView = layout.findViewById(R.id.job_details_stop_meeting_notes);
                    meetingNotesView.setText(getString(R.string.jobDetailsFragment_stop_meetingNotes, stop.address.meetingNotes));
                    meetingNotesView.setVisibility(View.VISIBLE);
                }

                // The distance unit comes from the DISTANCE_MEASUREMENT preference and falls back
                // to the km resource string.
                if (availability.showEtaAndDistance(job, stop)) {
                    View etaAndDistanceBox = layout.findViewById(R.id.job_details_etaAndDistanceBox);

                    TextView eta = (TextView) etaAndDistanceBox.findViewById(R.id.job_details_etaTextView);
                    eta.setText(getString(R.string.jobDetailsFragment_stop_eta, stop.eta));

                    TextView distance = (TextView) etaAndDistanceBox.findViewById(R.id.job_details_distanceTextView);
                    distance.setText(getString(R.string.jobDetailsFragment_stop_distance, stop.distance,
                            prefs.getString("DISTANCE_MEASUREMENT", getString(R.string.distanceMeasure_km))));

                    etaAndDistanceBox.setVisibility(View.VISIBLE);
                }

                stopsTable.addView(layout);
            }
        }
    }

    /**
     * Pickup and drop-off stops have their own pins; any other type, including null, uses the
     * generic stop pin.
     */
    protected int getStopDrawable(Stop stop) {
        if (stop.type == StopType.PICK_UP) {
            return R.drawable.pin_pickup;
        } else if (stop.type == StopType.DROP_OFF) {
            return R.drawable.pin_dropoff;
        } else return R.drawable.pin_stop;
    }

    /**
     * The airport, train and ship icons are theme attributes resolved through the delegator. Any
     * other address type returns 0, which the caller takes as no hint.
     */
    protected int getStopDrawableHint(Stop stop) {
        int resHint = 0;
        if (stop.address.type == AddressType.AIRPORT) {
            resHint = delegator.getStyledResourceId(R.attr.icon__airport_hint);
        } else if (stop.address.type == AddressType.TRAIN) {
            resHint = delegator.getStyledResourceId(R.attr.icon__train_hint);
        } else if (stop.address.type == AddressType.SHIP) {
            resHint = delegator.getStyledResourceId(R.attr.icon__ship_hint);
        }
        return resHint;
    }

    /**
     * The client price is updated first, then the driver price, then the box visibility. Both
     * sub-updaters return at once for a null price, and hiding priceBox covers that case.
     */
    protected void updatePriceViews(Job job) {
        updateClientPriceView(job);
        updateDriverPriceView(job);

        Price price = job.price;

        if (nonNull(priceBox)) {
            priceBox.setVisibility(isNull(job.price) ? GONE : VISIBLE);
        }

        if (nonNull(price)
                && nonNull(paymentTypeView)) {
            // An empty caption hides the payment-type row rather than showing a blank one.
            String paymentTypeCaption = job.price.getPaymentTypeCaption(job);

            if (paymentTypeCaption.isEmpty()) {
                paymentTypeView.setVisibility(GONE);
            } else {
                paymentTypeView.setVisibility(VISIBLE);
                paymentTypeView.setText(paymentTypeCaption);
            }
        }
    }

    /**
     * The first matching case wins. Cancelled, finishing or on-board jobs hide the driver price.
     * Bids follow availability. Live offers follow the payment type's offer flag, and taximeter
     * offers use the acceptance wording. History outside in-progress and offered statuses follows
     * the history flag. Taximeter jobs before pickup follow the virtual-meter flag. Anything else
     * falls to the meter or active-job rules.
     */
    protected void updateDriverPriceView(Job job) {
        if (isNull(job.price)) return;
        if (driverPriceTextView == null) return;

        if (availability.isJobCancelledOrFinishing(job)
                || JobStatus.isPobRelatedStatus(job.status)) {
            driverPriceTextView.setVisibility(GONE);
        } else if (availability.isJobBids(job)) {
            if (availability.showDriverPriceInBid(job, job.price.getPaymentType())) {
                showDriverPrice(job, job.price.driverPrice);
            } else {
                driverPriceTextView.setVisibility(GONE);
            }
        } else if (job.status == JobStatus.OFFERED && !availability.isJobHistory(job)) {
            if (BooleanUtils.isTrue(job.price.getPaymentType().showDriverPriceInOffers)) {
                if (BooleanUtils.isTrue(job.taximeter)) {
                    showDriverPriceAtOfferAcceptance(job, job.price.driverPrice);
                } else {
                    showDriverPrice(job, job.price.driverPrice);
                }
            } else {
                driverPriceTextView.setVisibility(GONE);
            }
        } else if (availability.isJobHistory(job)
                && !JobStatus.isInProgressRelatedStatus(job.status)
                && !(job.status == JobStatus.OFFERED)) {
            if (BooleanUtils.isTrue(job.price.getPaymentType().showDriverPriceInHistory)) {
                showDriverPrice(job, job.price.driverPrice);
            } else {
                driverPriceTextView.setVisibility(GONE);
            }
        } else if (!JobStatus.isPobRelatedStatus(job.status) && job.taximeter) {
            if (BooleanUtils.isTrue(job.price.getPaymentType().showDriverVirtualMeterPriceBeforePOB)) {
                showDriverPrice(job, job.price.driverPrice);
            } else {
                driverPriceTextView.setVisibility(GONE);
            }
        } else {
            // Driver priced by meter: the line is hidden when the client is also by meter.
            // Otherwise it shows a fixed meter-fare label instead of an amount.
            if (availability.isDriverPriceByMeter(job)) {
                if (availability.isClientPriceByMeter(job)) {
                    driverPriceTextView.setVisibility(GONE);
                } else {
                    driverPriceTextView.setText(R.string.jobDetailsFragment_driverPriceMeterFare);
                    driverPriceTextView.setVisibility(VISIBLE);
                }
            } else {
                if (BooleanUtils.isTrue(job.price.getPaymentType().showDriverPriceInActiveJob)) {
                    showDriverPrice(job, job.price.driverPrice);
                } else {
                    driverPriceTextView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Clamping applies only to bid, offered or taken jobs with an unknown destination. A minimum
     * of -2 shows N/A, and -1 disables the bound it is stored in. With a minimum of 20 and a
     * maximum of 50, a driver price of 15 shows 20, 60 shows 50, and 30 is unchanged. The
     * comparisons read job.price.driverPrice, which is also what every caller passes in.
     */
    private void showDriverPrice(Job job, Double driverPrice) {
        driverPriceTextView.setVisibility(VISIBLE);
        if (job.status == JobStatus.BID || job.status == JobStatus.OFFERED || job.status == JobStatus.TAKEN) {
            if (BooleanUtils.isTrue(job.destinationUnknown) && job.price.minPriceAmount == -2) {
                driverPriceTextView.setText(R.string.jobDetailsFragment_priceNA);
                return;
            } else if (BooleanUtils.isTrue(job.destinationUnknown)
                    && (job.price.minPriceAmount != -1 || job.price.maxPriceAmount != -1)) {

                if (job.price.minPriceAmount != -1 && job.price.driverPrice < job.price.minPriceAmount) {
                    driverPrice = job.price.minPriceAmount;

                } else if (job.price.maxPriceAmount != -1 && job.price.driverPrice > job.price.maxPriceAmount) {
                    driverPrice = job.price.maxPriceAmount;
                }
            }
        }
        driverPriceTextView.setText(getString(R.string.jobDetailsFragment_driverPriceFormat,
                PriceUtils.getFormattedPrice(job.price.currency, driverPrice)));
    }

    /**
     * Used only for live taximeter offers; it formats the amount with the offer-acceptance string.
     */
    private void showDriverPriceAtOfferAcceptance(Job job, Double driverPrice) {
        driverPriceTextView.setVisibility(VISIBLE);
        driverPriceTextView.setText(getString(R.string.jobDetailsFragment_offerDriverPriceFormat,
                PriceUtils.getFormattedPrice(job.price.currency, driverPrice)));
    }

    /**
     * PriceUtils picks one of three modes from the job and payment type. Any other mode leaves the
     * client price views as they were.
     */
    protected void updateClientPriceView(Job job) {
        if (isNull(job.price)) return;
        if (clientPriceLayout == null) return;
        if (clientPriceTextView == null) return;

        switch (PriceUtils.getClientPriceVisibilityMode(job, job.price.getPaymentType())) {
            case SHOW_PRICE:
                showClientPrice(job);
                break;
            case NOT_AVAILABLE:
                showClientPriceNotAvailable();
                break;
            case METER_FARE:
                showClientMeterFare();
                break;
        }
    }

    /**
     * The meter-fare tip replaces the amount, and the set-fare label is hidden.
     */
    private void showClientMeterFare() {
        if (setFareTextView != null) {
            setFareTextView.setVisibility(GONE);
        }
        clientPriceTextView.setText(R.string.jobDetailsFragment_meterPriceTip);
        clientPriceLayout.setBackgroundResource(R.drawable.shape__client_price_box_by_meter);
    }

    /**
     * The amount is always shown. The set-fare background and label appear when availability
     * allows it. History outside in-progress statuses gets the default background. Every other
     * case keeps the meter-style background even though a figure is shown.
     */
    private void showClientPrice(Job job) {
        clientPriceTextView.setText(PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice));

        // Used as a flag: 1 means the set-fare label is shown.
        int visible = 0;
        if (availability.showSetFarePrice(job)) {
            visible = 1;
            clientPriceLayout.setBackgroundResource(R.drawable.shape__client_price_box_set_fare);
        } else if ((availability.isJobHistory(job) && !JobStatus.isInProgressRelatedStatus(job.status))) {
            clientPriceLayout.setBackgroundResource(R.drawable.shape__client_price_box_default);
        } else {
            clientPriceLayout.setBackgroundResource(R.drawable.shape__client_price_box_by_meter);
        }
        if (setFareTextView != null) {
            if (visible != 0) {
                setFareTextView.setVisibility(View.VISIBLE);
            } else {
                setFareTextView.setVisibility(View.GONE);
            }
        }
    }

    private void showClientPriceNotAvailable() {
        if (setFareTextView != null) {
            setFareTextView.setVisibility(GONE);
        }
        clientPriceTextView.setText(R.string.jobDetailsFragment_priceNA);
        clientPriceLayout.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__price_box));
    }

    /**
     * The extras rows are rebuilt on every refresh. Each visible extra triggers a synchronous
     * template lookup on the caller's thread, so the refresh cost grows with the number of extras.
     */
    protected void updateExtrasViews(Job job) {
        if (extrasBox == null) return;
        if (job.price == null) return;

        Price jobPrice = job.price;

        List<Extra> extras = jobPrice.getVisibleExtras();
        boolean showExtras = ArrayUtils.isNotEmpty(jobPrice.getVisibleExtras());

        // The "extras" caption follows whether any visible extra exists.
        priceExtrasText.setVisibility(showExtras ? VISIBLE : GONE);

        extrasBox.removeAllViews();

        if (ArrayUtils.isNotEmpty(extras)) {
            for (Extra extra : extras) {
                ExtraTemplate extraTemplate = actionExecutor.execute(new GetExtraTemplateAction(extra.jobExtraTemplate));

                TextView textView = inflateExtraView();
                textView.setText(getString(R.string.jobDetailsFragment_price_extraFormat,
                        PriceUtils.getFormattedPrice(jobPrice.currency, extra.amount),
                        extraTemplate != null ? extraTemplate.name : getString(R.string.jobDetailsFragment_price_extra_noExtraTemplate)));

                extrasBox.addView(textView);
            }
        }
    }

    /**
     * Inflated with extrasBox as parent so the row gets layout params; it is not attached until
     * addView.
     */
    protected TextView inflateExtraView() {
        return (TextView) inflater.inflate(R.layout.item__job_details__extra, extrasBox, false);
    }

    /**
     * The box is shown when either the service name or the luggage section is visible.
     */
    protected void updateServiceViews(Job job) {
        if (serviceBox == null) return;

        boolean visible = false;
        Service service = job.service;
        // The service name shows only when both the service and its name exist and the
        // SHOW_SERVICE_NAME preference, default false, is on.
        if (service != null && job.service.name != null && prefs.getBoolean("SHOW_SERVICE_NAME", false)) {
            passengerNumberView.setText(R.string.jobDetailsFragment_service);
            serviceView.setText(job.service.name);
            serviceView.setVisibility(View.VISIBLE);
            visible = true;
        } else {
            serviceView.setVisibility(View.GONE);
        }

        // The luggage row appears when the setting allows it and at least one of the three counts
        // is non-null. Each count then shows only when above zero, so counts that are all zero
        // leave an empty luggage row.
        if (availability.isShowNumberOfPassengersAvailable() && !((job.numberOfPassengers == null) && (job.numberOfLargeBags == null) && (job.numberOfRegularBags == null))) {
            visible = true;
            luggageLayout.setVisibility(View.VISIBLE);
            if (job.numberOfPassengers != null && job.numberOfPassengers > 0) {
                passengerNumberView.setText(getString(R.string.jobDetailsFragment_numberOfPassengers, job.numberOfPassengers));
                passengerNumberView.setVisibility(View.VISIBLE);
            } else {
                passengerNumberView.setVisibility(View.GONE);
            }

            if (job.numberOfLargeBags != null && job.numberOfLargeBags > 0) {
                largeBagNumberView.setText(getString(R.string.jobDetailsFragment_numberOfBags, job.numberOfLargeBags));
                largeBagNumberView.setVisibility(View.VISIBLE);
                largeBagImageView.setVisibility(View.VISIBLE);
            } else {
                largeBagNumberView.setVisibility(View.GONE);
                largeBagImageView.setVisibility(View.GONE);
            }

            if (job.numberOfRegularBags != null && job.numberOfRegularBags > 0) {
                regularBagNumberView.setText(getString(R.string.jobDetailsFragment_numberOfBags, job.numberOfRegularBags));
                regularBagNumberView.setVisibility(View.VISIBLE);
                regularBagImageView.setVisibility(View.VISIBLE);
            } else {
                regularBagNumberView.setVisibility(View.GONE);
                regularBagImageView.setVisibility(View.GONE);
            }
        } else {
            luggageLayout.setVisibility(View.GONE);
        }

        serviceBox.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void updateVehicleView(Job job) {
        if (vehicleBox == null) return;

        // A vehicle with a blank model is treated like no vehicle.
        if (job.vehicle == null || StringUtils.isBlank(job.vehicle.model)) {
            vehicleBox.setVisibility(View.GONE);
        } else {
            vehicleBox.setVisibility(View.VISIBLE);
            vehicleTextView.setText(getString(R.string.jobDetailsFragment_vehicleValueFormat, job.vehicle.model, job.vehicle.regNumber));
        }
    }

    protected void updateAccountViews(Job job) {
        if (accountBox == null) return;

        // Account details need a non-empty account number and the SHOW_ACCOUNT_INFO preference,
        // which defaults to false.
        if (job.account == null || StringUtils.isEmpty(job.account.number) ||
                !prefs.getBoolean("SHOW_ACCOUNT_INFO", false)) {
            accountBox.setVisibility(View.GONE);
        } else {
            accountView.setText(getString(R.string.jobDetailsFragment_accountFormat, job.account.number, job.account.name));
            accountBox.setVisibility(View.VISIBLE);
        }
    }

    protected void updatePassengersViews(final Job job) {
        logger.d("updateViews for job: %s (id=%s)", job.number, jobId);
        if (passengersBox == null) return;

        // Hidden when availability forbids passengers for this job or the list is empty.
        if (!availability.showPassengers(job) || ArrayUtils.isEmpty(job.passengers)) {
            passengersBox.setVisibility(View.GONE);
            return;
        }
        passengersBox.setVisibility(View.VISIBLE);

        // The rows are rebuilt on each refresh, which also drops any click listeners set earlier.
        passengersLayout.removeAllViews();
        for (final Passenger passenger : getPassengers(job)) {
            // Inflated with passengersBox as parent for layout params, but added to
            // passengersLayout below.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item__job_details__passenger, passengersBox, false);

            TextView passengerType = (TextView) layout.findViewById(R.id.job_details_passenger);
            TextView passengerName = (TextView) layout.findViewById(R.id.job_details_passenger_name);
            TextView passengerPhone = (TextView) layout.findViewById(R.id.job_details_passenger_phone);

            Button meetingBoardImageView = (Button) layout.findViewById(R.id.job_details_passenger_meetingBoardButton);
            Button signatureImageView = (Button) layout.findViewById(R.id.job_details_passenger_signatureButton);
            Button passengerChatButton = (Button) layout.findViewById(R.id.job_details_passenger_chatButton);
            Button passengerCallImageView = (Button) layout.findViewById(R.id.job_details_passenger_callButton);

            passengerType.setText(getPassengerTypeResId(passenger));

            passengerName.setText(passenger.name != null ? passenger.name : getString(R.string.jobDetailsFragment_passenger_noName));

            if (availability.meetingBoardAvailable(job)) {
                meetingBoardImageView.setEnabled(true);
                meetingBoardImageView.setVisibility(View.VISIBLE);
                meetingBoardImageView.setOnClickListener(new OnOneClickGlobalAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        driverDelegator.showMeetingBoard(passenger);
                    }
                });
            } else {
                meetingBoardImageView.setVisibility(View.GONE);
            }

            updateSignatureButton(signatureImageView, job, passenger);

            // The chat button starts hidden. It is shown directly when sending is allowed. When
            // only the history is readable, it appears after the async load finds at least one
            // message.
            passengerChatButton.setVisibility(View.GONE);

            if (availability.canGetPassengerChatHistory(job)) {
                UUID driverId = sessionManager.getCurrentDriverId();
                if (driverId == null) {
                    logger.w("no logged in driver");
                } else {
                    if (availability.canSendMessagesToPassenger(job)) {
                        enablePassengerChatButton(passengerChatButton, passenger);
                    } else {
                        PassengerChatData chatData = new PassengerChatData(driverId, job.getId(), passenger.getId());
                        actionExecutor.executeAsync(new LoadPassengerChatMessagesAction(chatData),
                                new Callback<Collection<PassengerChatMessage>, Throwable>() {
                                    @Override
                                    public void onComplete(Collection<PassengerChatMessage> result) {
                                        if (result != null && !result.isEmpty()) {
                                            // The callback can arrive after the fragment was
                                            // detached, so it stops before touching getActivity.
                                            // The button change is posted to the UI thread.
                                            if (!isAdded()) return;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    enablePassengerChatButton(passengerChatButton, passenger);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        logger.e("Cannot load chat messages with passenger{%s}", passenger.getId());
                                    }
                                });
                    }
                }
            }

            // The phone is hidden when not permitted or absent. Otherwise only its text is set,
            // and visibility stays at the layout default.
            if (!availability.isPassengerPhoneNumberAvailable(job) || passenger.phone == null) {
                passengerPhone.setVisibility(View.GONE);
            } else {
                passengerPhone.setText(getString(R.string.jobDetailsFragment_passenger_phoneFormat, passenger.phone));
            }

            // When calls are unavailable the button is hidden; a click logs the passenger and job
            // and hands off to the Agent.
            if (availability.isPassengerCallAvailable(job, passenger)) {
                logger.d("Set call button for passenger: %s (jobId=%s jobNum=%s)", passenger.id, jobId, job.number);
                passengerCallImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        daLogger.v("'base job detailsFragment' fragment. 'call passenger' image button click for passenger: %s (jobId=%s jobNum=%s)", passenger.id, jobId, job.number);
                        agent.callPassenger(job, passenger);
                    }
                });
            } else {
                passengerCallImageView.setVisibility(View.GONE);
            }

            passengersLayout.addView(layout);
        }
    }

    protected List<Passenger> getPassengers(Job job) {
        // Delivery jobs list parcel parties in stop order; other jobs keep the existing passenger
        // order.
        return availability.isDelivery(job) ?
                getPassengersInStopOrder(job) :
                Lists.newArrayList(job.getExistingPassengers());
    }

    // Reorders parcel senders and receivers so that they follow the order of the stops they belong to
    protected List<Passenger> getPassengersInStopOrder(Job job) {
        List<Passenger> existingPassengers = Lists.newArrayList(job.getExistingPassengers());
        // Takes the first passenger of each stop, in stop order, and drops stops without
        // passengers. Both iterables are lazy Guava views, so parcelParties re-filters
        // existingPassengers on each access and reflects swaps already made in the loop.
        Iterable<Passenger> passengersInStopOrder = Iterables.filter(Iterables.transform(job.getExistingStops(),
                stop -> ArrayUtils.isNotEmpty(stop.passengers) ? (Passenger) Iterables.get(stop.passengers, 0) : null),
                input -> input != null);
        Iterable<Passenger> parcelParties = Iterables.filter(existingPassengers,
                input -> input.type == PassengerType.PARCEL_RECEIVER || input.type == PassengerType.PARCEL_SENDER);

        // Reordering happens only when every parcel party pairs with exactly one stop position.
        // For example, passengers [receiver R, sender S] with stop passengers [S, R] give R
        // against S at i=0, so they swap to [S, R]. At i=1, R then matches R.
        if (Iterables.size(passengersInStopOrder) == Iterables.size(parcelParties)) {
            for (int i = 0; i < Iterables.size(passengersInStopOrder); i++) {
                Passenger stopPassenger = Iterables.get(passengersInStopOrder, i);
                Passenger passenger = Iterables.get(parcelParties, i);
                if (!passenger.getId().equals(stopPassenger.getId())) {
                    int passenger1Index = Iterables.indexOf(existingPassengers, input ->
                            input.getId().equals(passenger.getId()));
                    int passenger2Index = Iterables.indexOf(existingPassengers, input ->
                            input.getId().equals(stopPassenger.getId()));
                    Passenger passenger1 = existingPassengers.get(passenger1Index);
                    Passenger passenger2 = existingPassengers.get(passenger2Index);
                    // Swapping in place keeps non-parcel passengers at their original positions.
                    existingPassengers.set(passenger1Index, passenger2);
                    existingPassengers.set(passenger2Index, passenger1);
                }
            }
        }

        return existingPassengers;
    }

    /**
     * Visibility and enabled state are separate: the button can be visible but disabled when
     * availability allows a signature for this passenger but not yet its capture.
     */
    protected void updateSignatureButton(Button signatureImageView, final Job job, final Passenger passenger) {
        if (availability.takeSignatureAvailable(job, passenger)) {
            signatureImageView.setEnabled(availability.takeSignatureEnabled(passenger));
            signatureImageView.setVisibility(View.VISIBLE);
            signatureImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    driverDelegator.takeSignature(job, passenger);
                }
            });
        } else {
            signatureImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the click handler before showing the button, so a visible chat button always opens the
     * chat.
     */
    protected void enablePassengerChatButton(Button passengerChatButton, final Passenger passenger) {
        passengerChatButton.setOnClickListener(new OnOneClickGlobalAdapter() {
            @Override
            public void onOneClick(View v) {
                daLogger.v("'base job detailsFragment' fragment. 'message to passenger' image button click");
                messageToPassenger(passenger);
            }
        });

        passengerChatButton.setVisibility(View.VISIBLE);
    }

    /**
     * Any passenger type other than the three listed gets the generic contact label.
     */
    protected int getPassengerTypeResId(Passenger passenger) {
        int resId;
        switch (passenger.type) {
            case PASSENGER:
                resId = R.string.jobDetailsFragment_passenger;
                break;
            case PARCEL_RECEIVER:
                resId = R.string.jobDetailsFragment_parcelReceiver;
                break;
            case PARCEL_SENDER:
                resId = R.string.jobDetailsFragment_parcelSender;
                break;
            default:
                resId = R.string.jobDetailsFragment_contact;
        }
        return resId;
    }

    /**
     * The note is inserted into a format string and parsed with Html.fromHtml, so markup in the
     * resource or in the note itself is rendered. Visibility is written only when it changes.
     */
    protected void updateNoteViews(Job job) {
        if (noteBox == null) return;

        String note = job.note;
        if (note != null) {
            noteView.setText(Html.fromHtml(getString(R.string.jobDetailsFragment_noteFormat, note)));
            if (noteBox.getVisibility() == View.GONE) {
                noteBox.setVisibility(View.VISIBLE);
            }
        } else {
            if (noteBox.getVisibility() != View.GONE) {
                noteBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows are rebuilt only when instructions exist. With none, the old rows stay in the box, but
     * the outer specialInstructionsLayout is hidden.
     */
    protected void updateSpecialInstructionsViews(Job job) {
        if (specialInstructionsBox == null) return;
        boolean hasInstructions = ArrayUtils.isNotEmpty(job.specialInstructions);

        int goneOrVisible = hasInstructions ? View.VISIBLE : View.GONE;
        if (goneOrVisible == View.VISIBLE) {
            specialInstructionsBox.removeAllViews();

            for (SpecialInstruction specialInstruction : job.specialInstructions) {
                boolean hasValue = specialInstruction.value != null;
                String name = specialInstruction.name;
                // A name gets a colon only when a value follows it.
                if (hasValue) {
                    // Arabic is written right to left, so the colon goes in front
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        name = ":" + name;
                    } else {
                        name = name + ":";
                    }
                }
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item__job_details__special_instruction, specialInstructionsBox, false);
                ((TextView) layout.findViewById(R.id.job_details_special_instructions_name)).setText(name);
                if (hasValue) {
                    ((TextView) layout.findViewById(R.id.job_details_special_instructions_value)).setText(specialInstruction.value);
                }
                specialInstructionsBox.addView(layout);
            }
        }

        if (specialInstructionsLayout.getVisibility() != goneOrVisible) {
            specialInstructionsLayout.setVisibility(goneOrVisible);
        }
    }

    /**
     * Only PASSENGER_CALL_AVAILABLE notifications pass, and only while the fragment is added.
     */
    void onCallPassengerAvailableEvent(NotificationService.NotificationEvent event) {
        if (isAdded()) {
            if (event.getType() == NotificationService.NotificationType.PASSENGER_CALL_AVAILABLE) {
                logger.v("onCallPassengerAvailableEvent()");
                onPassengerAvailableEvent(event);
            }
        }
    }

    /**
     * Only PASSENGER_CHAT_AVAILABLE notifications pass, and only while the fragment is added.
     */
    void onChatPassengerAvailableEvent(NotificationService.NotificationEvent event) {
        if (isAdded()) {
            if (event.getType() == NotificationService.NotificationType.PASSENGER_CHAT_AVAILABLE) {
                logger.v("onChatPassengerAvailableEvent()");
                onPassengerAvailableEvent(event);
            }
        }
    }

    private void onPassengerAvailableEvent(NotificationService.NotificationEvent event) {
        // The JOB_ID extra is compared by equals, so notifications for other jobs are ignored.
        // isAdded is checked again inside the runnable because it may run after the fragment was
        // detached.
        if (event.getData().getSerializable("JOB_ID").equals(jobId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    Job job = jobs.get(jobId);
                    if (job == null) return;
                    updatePassengersViews(job);
                }
            });
        }
    }

    /**
     * Refreshes every section, not just one.
     */
    void onUselessButAffectsInstructionEvent(InstructionManager.UselessButAffectsInstructionEvent event) {
        logger.v("onUselessButAffectsInstructionEvent()");
        updateViewsOnUiThread();
    }

    /**
     * Taximeter data changes only prices, so only the price views are rebuilt.
     */
    void onTaximeterPriceReceivedEvent(TaximeterService.TaximeterDataReceivedEvent event) {
        logger.v("onTaximeterPriceReceivedEvent()");

        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    Job job = jobs.get(jobId);
                    if (job == null) return;
                    updatePriceViews(job);
                }
            });
        }
    }

    /**
     * New chat messages can change whether the chat button is shown, so the passenger rows are
     * rebuilt.
     */
    void onNewChatMessagesEvent(PassengerChatService.OnNewChatMessagesEvent event) {
        logger.v("onNewChatMessagesEvent()");

        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    Job job = jobs.get(jobId);
                    if (job == null) return;
                    updatePassengersViews(job);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        super.onDestroy();

        // All three timer kinds are cancelled. Each task also returns without reposting when the
        // fragment is no longer added, which ends any chain that survives.
        if (jobOfferedTimerTask != null) {
            mainThreadHandler.removeCallbacks(jobOfferedTimerTask);
            jobOfferedTimerTask = null;
        }

        if (asDirectedTimerTask != null) {
            mainThreadHandler.removeCallbacks(asDirectedTimerTask);
            asDirectedTimerTask = null;
        }

        removeStopAndWaitTimerTasks();
    }

    /** Every stop row's stop-and-wait countdown stops; the rows are rebuilt or gone. */
    private void removeStopAndWaitTimerTasks() {
        // Callbacks are removed by identity before the list is cleared. Once cleared, these tasks
        // can no longer be reached for cancellation.
        for (StopAndWaitTimerTask task : stopAndWaitTimerTasks) {
            mainThreadHandler.removeCallbacks(task);
        }
        stopAndWaitTimerTasks.clear();
    }

    protected void messageToPassenger(Passenger passenger) {
        // A chat needs the current driver's id; with no driver logged in it only logs a warning.
        UUID driverId = sessionManager.getCurrentDriverId();
        if (driverId == null) {
            logger.w("no logged in driver to create chat dialog");
            return;
        }

        Intent intent = delegator.createIntent(passengerChatActivityClass);
        intent.putExtra("PASSENGER_CHAT_MESSAGE_DATA", new PassengerChatData(
                driverId,
                jobId,
                passenger.getId()));

        startActivity(intent);

        // The chat-notify fragment is removed after the chat activity starts, and onResume adds it
        // back when this fragment resumes.
        Fragment findFragmentByTag = getFragmentManager()
                .findFragmentByTag("PASSENGER_CHAT_NOTIFY");
        if (findFragmentByTag != null) {
            getFragmentManager().beginTransaction()
                    .remove(findFragmentByTag)
                    .commitAllowingStateLoss();
        }
    }

    public void gotoStopAddressOnMap(Stop stop) {
        // A stop with no latitude or longitude cannot be shown on a map, so the driver gets a
        // toast instead.
        if (stop.address.latitude == null || stop.address.longitude == null) {
            uiUtils.showToast(R.string.jobDetailsFragment_stop_noCoordinatesToGoToMsg, Toast.LENGTH_SHORT);
        } else {
            // The map navigation itself is left to whatever listens for GotoStopEvent on the bus.
            bus.publish(new GotoStopEvent(stop));
        }
    }

    /**
     * Bus message carrying the tapped stop. Its constructor is protected, so it is created here,
     * in subclasses or in the same package.
     */
    public static class GotoStopEvent extends BaseMessage {

        private Stop stop;

        protected GotoStopEvent(Stop stop) {
            this.stop = stop;
        }

        public Stop getStop() {
            return stop;
        }
    }

    /**
     * Implemented by the host to place a call to a passenger of the job.
     */
    public interface Agent {

        void callPassenger(Job job, Passenger passenger);
    }

    /**
     * Counts down to the job date once per second. It holds the Job it was created with, so a
     * refresh must replace the task to pick up a changed date.
     */
    protected class JobOfferedTimerTask implements Runnable {

        protected Job job;

        public JobOfferedTimerTask(Job job) {
            this.job = job;
        }

        @Override
        public void run() {
            if (!isAdded()) return;
            // Remaining milliseconds, clamped at zero. For example, 90 000 ms left is formatted
            // through the UTC JOB_OFFER_SDF as a duration.
            long msUntilFinished = job.jobDate.getTime() - timeProvider.getTimeMillis();
            if (msUntilFinished <= 0) {
                msUntilFinished = 0;
            }
            updateDateView(msUntilFinished);

            if (msUntilFinished > 0) {
                // The task stops reposting once zero is shown, leaving the final value on screen.
                mainThreadHandler.postDelayed(this, 1000L);
            }
        }

        /**
         * Protected so a subclass can render the remaining time differently.
         */
        protected void updateDateView(long msUntilFinished) {
            pickupTimeView.setText(getString(R.string.offerJobActivity_countdownFormat, JOB_OFFER_SDF.format(new Date(msUntilFinished))));
        }
    }

    /**
     * Tracks time elapsed since the last actual POB record against the allowed as-directed hours,
     * refreshing every 20 seconds.
     */
    protected class AsDirectedTimerTask implements Runnable {

        private ExecutionHistory item;
        private Job job;

        public AsDirectedTimerTask(Job job, ExecutionHistory item) {
            this.job = job;
            this.item = item;
        }

        @Override
        public void run() {
            if (!isAdded()) return;

            long currentTime = timeProvider.getTimeMillis();
            // millisToDate turns the elapsed time into a Date so it can be compared with
            // asDirectedHours.
            Date difference = timeProvider.millisToDate(currentTime - item.date.getTime());

            if (difference.after(job.asDirectedHours)) {
                // Overtime minutes are the millisecond surplus divided by 60 000. For example,
                // with an elapsed time of 8 700 000 ms and an allowance of 7 200 000 ms, the
                // overtime is 25 minutes.
                asDirectedView.setText(getString(R.string.jobDetailsFragment_asDirectedOvertime,
                        AS_DIRECTED_SDF.format(job.asDirectedHours),
                        (difference.getTime() - job.asDirectedHours.getTime()) / 60000L));
            } else {
                asDirectedView.setText(getString(R.string.jobDetailsFragment_asDirected, AS_DIRECTED_SDF.format(job.asDirectedHours)));
            }

            // Reposts unconditionally; it stops only through removeCallbacks or a failed isAdded
            // check.
            mainThreadHandler.postDelayed(this, 20000L);
        }
    }

    /**
     * Shows whole minutes since the stop's stop-and-wait time in its row, refreshed every 10
     * seconds.
     */
    protected class StopAndWaitTimerTask implements Runnable {

        private TextView swTextView;
        private Stop stop;

        public StopAndWaitTimerTask(Stop stop, TextView view) {
            this.stop = stop;
            this.swTextView = view;
        }

        @Override
        public void run() {
            if (!isAdded()) return;

            long currentTime = timeProvider.getTimeMillis();
            long stopTime = stop.stopAndWaitTime.getTime();
            // The cast applies to the millisecond difference before the division. For a stop time
            // 210 000 ms ago, this gives 3 minutes.
            int stopAndWaitTime = (int) (currentTime - stopTime) / 60000;
            // A stop-and-wait time still in the future gives a negative value and hides the label.
            if (stopAndWaitTime < 0) {
                swTextView.setVisibility(View.GONE);
            } else {
                swTextView.setText(getString(R.string.jobDetailsFragment_stop_swTime, stopAndWaitTime));
                swTextView.setVisibility(View.VISIBLE);
            }

            // Reposts unconditionally, until removeStopAndWaitTimerTasks or a failed isAdded check
            // stops it.
            mainThreadHandler.postDelayed(this, 10000L);
        }
    }

}
