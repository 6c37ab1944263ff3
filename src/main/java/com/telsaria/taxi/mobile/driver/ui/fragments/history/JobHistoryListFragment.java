/*
 * Shows a driver's jobs for a chosen date range, optionally split into past and future jobs by a
 * two-button switcher. Choosing a period from a menu, or two dates in the custom dialog, turns
 * into a start and end date that are put on the load action before refreshData runs it. When
 * future jobs are enabled, the base class hands each new result to processDataAfterChange, which
 * keeps it whole in allDataForPeriod; switchMode then filters it by historyJobsMode into data. The
 * chosen period id and any custom dates are kept in SharedPreferences, and onActivityCreated
 * reloads them.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.IdEnum;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment.MenuItem;
import com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.china.utils.IdEnumUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.history.LoadJobHistoryListAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class JobHistoryListFragment extends CollectionFragment<JobHistoryItem> {

    // region ----------Static Fields----------

    protected static Provider<JobHistoryListFragment> provider;

    static {
        // Static injection runs once when the class loads, and newInstance depends on it, because
        // it reads provider.
        MetaHelper.injectStatic(JobHistoryListFragment.class);
    }

    /**
     * driverId must be set here before initViews runs, because initViews may pass it to the load
     * action.
     */
    public static JobHistoryListFragment newInstance(UUID driverId) {
        JobHistoryListFragment fragment = provider.get();
        fragment.driverId = driverId;

        return fragment;
    }

    // endregion

    // region ----------Injectable Fields----------

    protected Logger daLogger;

    protected TimeProvider timeProvider;

    protected Logger logger;

    protected Availability availability;

    protected SharedPreferences prefs;

    // endregion

    public JobHistoryListFragment() {
        // The empty-list message first asks the user to pick a period, and loadData swaps it for
        // the "no jobs" text once a range is requested.
        super(false, new LoadJobHistoryListAction(), R.layout.fragment__job_history_list);
        eventScope = 103;
        emptyListMessageString = R.string.jobHistoryFragment_selectPeriodMsg;
    }

    /**
     * Stays null unless the fragment was built through newInstance.
     */
    protected UUID driverId;

    // region ----------View Fields----------

    protected View switcherLayout;
    protected TextView historyJobsButton;
    protected TextView futureJobsButton;
    protected View delimiterView;
    protected Button periodButton;
    protected Button backButton;

    // endregion

    protected boolean historyJobsMode = false;

    /**
     * Holds the unfiltered result of the last load, set only when future jobs are enabled; it is
     * null before the first load.
     */
    protected ArrayList<JobHistoryItem> allDataForPeriod = null;

    @Override
    protected void initViews() {
        super.initViews();
        if (getResources().getBoolean(R.bool.excludeActiveJobsFromHistory)) {
            ((LoadJobHistoryListAction) action).setExcludeDriverJobs(driverId);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daLogger.v("job history list activity. back button click");
                getActivity().onBackPressed();
            }
        });
        periodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daLogger.v("job history list activity. period button click");
                showSelectPeriodDialog();
            }
        });

        // Without the future-jobs option the switcher is hidden, historyJobsMode stays false and
        // results are shown unfiltered, since processDataAfterChange skips filtering.
        if (availability.isShowFutureJobsAvailable()) {
            switcherLayout.setVisibility(View.VISIBLE);

            if (historyJobsMode) {
                prepareHistoryMode();
            } else {
                prepareFutureMode();
            }

            historyJobsButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    // The guard stops a tap on the tab already selected from filtering again.
                    if (!historyJobsMode) {
                        historyJobsMode = true;
                        prepareHistoryMode();
                    }
                }
            });
            futureJobsButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    if (historyJobsMode) {
                        historyJobsMode = false;
                        prepareFutureMode();
                    }
                }
            });
        } else {
            switcherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 means no period was ever stored, so the default period is loaded.
        int periodId = prefs.getInt("JOB_HISTORY_SORTED_PERIOD_ID", -1);
        if (periodId > -1) {
            if (periodId == JobHistorySortPeriod.CUSTOM_PERIOD.getId()) {
                long startTime = prefs.getLong("JOB_HISTORY_CUSTOM_PERIOD_START_DATE", 0L);
                long endTime = prefs.getLong("JOB_HISTORY_CUSTOM_PERIOD_END_DATE", 0L);
                // A custom range is restored only when both stored bounds are non-zero; otherwise
                // the default period is used.
                if (startTime != 0L && endTime != 0L) {
                    loadData(new Date(startTime), new Date(endTime));
                    // The label is set here because setSortPeriod, which would open the date
                    // dialog for CUSTOM_PERIOD, is bypassed.
                    periodButton.setText(JobHistorySortPeriod.CUSTOM_PERIOD.getTitleResId());
                } else {
                    loadInitialData();
                }
            } else {
                // A stored id maps back to its enum value (2 gives THIS_MONTH), and setSortPeriod
                // works out the dates again from the current time, so relative periods stay
                // relative.
                setSortPeriod(IdEnumUtils.getById(JobHistorySortPeriod.class, periodId));
            }
        } else {
            loadInitialData();
        }
    }

    /**
     * Defaults to today and tomorrow when future jobs can be shown, otherwise to today.
     */
    protected void loadInitialData() {
        if (availability.isShowFutureJobsAvailable()) {
            setSortPeriod(JobHistorySortPeriod.TODAY_AND_TOMORROW);
        } else {
            setSortPeriod(JobHistorySortPeriod.TODAY);
        }
    }

    /**
     * If the current period is not offered in the current mode, the data is reloaded for TODAY.
     * Example: NEXT_WEEK is offered only in future mode, so switching to history with it selected
     * reloads today. A null period, before any selection, takes the same path. Otherwise the
     * cached result is filtered again on the device, with no new request.
     */
    protected void switchMode() {
        if (!getAvailablePeriods().contains(period)) {
            setSortPeriod(JobHistorySortPeriod.TODAY);
        } else {
            // Covers both a null cache before the first load and an empty result.
            if (ArrayUtils.isEmpty(allDataForPeriod)) {
                showNoDataMessage();
                return;
            }
            // The filter builds a new list, so data no longer shares its reference with
            // allDataForPeriod; history mode keeps items whose status isJobFuture rejects, and
            // future mode keeps the rest.
            data = Lists.newArrayList(Iterables.filter(allDataForPeriod, new Predicate<JobHistoryItem>() {
                @Override
                public boolean apply(JobHistoryItem input) {
                    if (historyJobsMode) return !availability.isJobFuture(input.status);
                    else return availability.isJobFuture(input.status);
                }
            }));
            // Without an adapter, data is replaced but nothing is redrawn.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                showData();
            }
        }
    }


    protected void prepareHistoryMode() {
        historyJobsButton.setSelected(true);
        futureJobsButton.setSelected(false);
        switchMode();
    }

    protected void prepareFutureMode() {
        historyJobsButton.setSelected(false);
        futureJobsButton.setSelected(true);
        switchMode();
    }

    @Override
    protected void showData() {
        // When the period has jobs but the current tab's filter removed all of them, the no-data
        // message is shown instead of an empty list.
        if (ArrayUtils.isNotEmpty(allDataForPeriod) && availability.isShowFutureJobsAvailable() && ArrayUtils.isEmpty(data)) {
            showNoDataMessage();
            return;
        }
        super.showData();
    }

    @Override
    protected void processDataAfterChange() {
        super.processDataAfterChange();
        if (availability.isShowFutureJobsAvailable()) {
            // The full result is kept before switchMode replaces data with the filtered copy; if
            // the period is not valid for the mode, switchMode triggers a fresh TODAY load
            // instead.
            allDataForPeriod = data;
            switchMode();
        }
    }

    @Override
    public View getItemView(LayoutInflater inflater, JobHistoryItem model, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is given, and its child lookups are
        // cached in the tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.item__job_history, null);

            holder = new ViewHolder();
            holder.headerTextView = (TextView) convertView.findViewById(R.id.jobHistoryItem_header);
            holder.statusTextView = (TextView) convertView.findViewById(R.id.jobHistoryItem_status);
            holder.serviceTextView = (TextView) convertView.findViewById(R.id.jobHistoryItem_service);
            holder.pickupTextView = (TextView) convertView.findViewById(R.id.jobHistoryItem_pickup);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.headerTextView.setText(String.format(getString(R.string.jobHistoryItem_header), model.number,
                DateFormat.format(getString(R.string.jobHistoryItem_headerDateFormat), model.jobDate)));
        // A null status is shown as FINISHED, but the background switch below reads the raw
        // status, so such rows keep the transparent background.
        JobStatus status = model.status == null ? JobStatus.FINISHED : model.status;
        holder.statusTextView.setText(status.getStringResId(getResources(), getActivity().getPackageName()));
        holder.serviceTextView.setText(model.service);
        // The address goes through StringUtils.limitText, and a blank result falls back to the
        // default stop address text.
        String address = StringUtils.limitText(model.pickupAddress, 100, 0);
        if (StringUtils.isBlank(address)) address = convertView.getContext().getString(R.string.defaultStopAddress);
        holder.pickupTextView.setText(address);

        // The background is reset first, because a recycled row may still carry a previous item's
        // cancelled or future background.
        convertView.setBackgroundResource(R.drawable.bg__transparent);
        if (model.status != null) {
            switch (model.status) {
                case CANCELLED:
                    convertView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__job_history_item_cancelled));
                    break;
                case CANCELLED_ON_ARRIVAL:
                    convertView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__job_history_item_coa));
                    break;
                case OFFERED:
                    convertView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__job_history_item_future));
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    public void loadData(Date startDate, Date endDate) {
        if (emptyListMessageString != R.string.jobHistoryFragment_emptyListMsg) {
            emptyListMessageString = R.string.jobHistoryFragment_emptyListMsg;
        }
        ((LoadJobHistoryListAction) action).setStartDate(startDate);
        ((LoadJobHistoryListAction) action).setEndDate(endDate);

        // refreshData runs the action again with the dates just set.
        refreshData();
    }

    // region ------Events Handling------

    void onDialogEvent(BaseDialogFragment.DialogEvent e) {
        // Only a positive click in the custom period dialog is handled. The dates are saved so
        // onActivityCreated can restore the range. period was already set to CUSTOM_PERIOD by
        // setSortPeriod when the dialog opened.
        String topic = e.topic();

        if ("CUSTOM_PERIOD".equals(topic)) {
            if (e.getType() == DialogEventType.POSITIVE_BUTTON) {
                Date startDate = (Date) e.getData().getSerializable(CustomPeriodDialogFragment.START_DATE);
                Date endDate = (Date) e.getData().getSerializable(CustomPeriodDialogFragment.END_DATE);
                prefs.edit().putLong("JOB_HISTORY_CUSTOM_PERIOD_START_DATE", startDate.getTime()).
                        putLong("JOB_HISTORY_CUSTOM_PERIOD_END_DATE", endDate.getTime()).apply();
                loadData(startDate, endDate);
                // setSortPeriod skips the label for CUSTOM_PERIOD, so it is set here once dates
                // are chosen.
                periodButton.setText(R.string.jobHistoryFragment_periodDialog_custom);
            }
        }
    }

    private void showSelectPeriodDialog() {
        // Each menu item carries the enum id, which onMenuItemClickEvent maps back to a period;
        // Lists.transform gives a view that toArray copies into the array.
        List<MenuItem> menuItems = Lists.transform(getAvailablePeriods(), period -> createSortPeriodMenuItem(period));
        dialogManager.show(MenuDialogFragment.newInstance(getString(R.string.jobHistoryFragment_periodDialogTitle),
                        menuItems.toArray(new MenuItem[menuItems.size()])),
                "SELECT_PERIOD");
    }

    /**
     * The list and its order depend on mode. History mode gives PREVIOUS_WEEK, TODAY, THIS_WEEK,
     * THIS_MONTH, CUSTOM_PERIOD. Future mode with the option on gives TODAY, TODAY_AND_TOMORROW,
     * THIS_WEEK, NEXT_WEEK, THIS_MONTH, CUSTOM_PERIOD. Without the option it gives TODAY,
     * THIS_WEEK, THIS_MONTH, CUSTOM_PERIOD.
     */
    private List<JobHistorySortPeriod> getAvailablePeriods() {
        List<JobHistorySortPeriod> availablePeriods = new ArrayList<>();
        if (historyJobsMode) {
            availablePeriods.add(JobHistorySortPeriod.PREVIOUS_WEEK);
        }
        availablePeriods.add(JobHistorySortPeriod.TODAY);
        if (!historyJobsMode && availability.isShowFutureJobsAvailable()) {
            availablePeriods.add(JobHistorySortPeriod.TODAY_AND_TOMORROW);
        }
        availablePeriods.add(JobHistorySortPeriod.THIS_WEEK);
        if (!historyJobsMode && availability.isShowFutureJobsAvailable()) {
            availablePeriods.add(JobHistorySortPeriod.NEXT_WEEK);
        }
        availablePeriods.add(JobHistorySortPeriod.THIS_MONTH);
        availablePeriods.add(JobHistorySortPeriod.CUSTOM_PERIOD);

        return availablePeriods;
    }

    private MenuItem createSortPeriodMenuItem(JobHistorySortPeriod period) {
        return new MenuItem(period.getId(), period.getTitleResId());
    }

    /**
     * This is the last selected period, null until setSortPeriod first runs; switchMode checks it
     * against the mode's periods.
     */
    private JobHistorySortPeriod period;

    void onMenuItemClickEvent(OnMenuItemClickEvent e) {
        logger.v("onMenuItemClickEvent()");
        // The tag check keeps the handler to this fragment's period menu. The id is stored even
        // for CUSTOM_PERIOD, so if that dialog is cancelled, a later restore uses any older stored
        // dates or the default.
        if ("SELECT_PERIOD".equals(e.getDialog().getTag())) {
            setSortPeriod(IdEnumUtils.getById(JobHistorySortPeriod.class, e.getId()));
            prefs.edit().putInt("JOB_HISTORY_SORTED_PERIOD_ID", e.getId()).apply();
        }
    }

    private void setSortPeriod(JobHistorySortPeriod sortPeriod) {
        // period is set before loading, so a switchMode triggered by the new results checks the
        // new period.
        period = sortPeriod;
        Date currentDate = timeProvider.getDate();

        switch (sortPeriod) {
            case THIS_WEEK:
                // The range runs from the week's first day at midnight to the first day of the
                // next week.
                Date startDay = DateUtils.getStartDayOfWeek(DateUtils.getDateWithoutTime(currentDate));
                loadData(startDay, DateUtils.getFirstDayNextWeek(startDay));
                break;
            case PREVIOUS_WEEK:
                Date startDayCurrentWeek = DateUtils.getStartDayOfWeek(DateUtils.getDateWithoutTime(currentDate));
                // The previous week's start is taken from the current week's start, and the range
                // again ends at the following week's first day.
                Date startDayPreviousWeek = DateUtils.getStartDayOfPreviousWeek(startDayCurrentWeek);
                loadData(startDayPreviousWeek, DateUtils.getFirstDayNextWeek(startDayPreviousWeek));
                break;
            case THIS_MONTH:
                Date firstDayInMonth = DateUtils.getStartDayOfMonth(DateUtils.getDateWithoutTime(currentDate));
                loadData(firstDayInMonth, DateUtils.getFirstDayOfNextMonth(firstDayInMonth));
                break;
            case CUSTOM_PERIOD:
                // Nothing is loaded here; loading waits for the dialog's positive button, which
                // onDialogEvent handles.
                dialogManager.show(new CustomPeriodDialogFragment(),
                        "CUSTOM_PERIOD");
                break;
            case TODAY:
                // The range runs from midnight today to the end of today.
                loadData(DateUtils.getDateWithoutTime(currentDate), DateUtils.getEndOfDay(currentDate));
                break;
            case TODAY_AND_TOMORROW:
                Date todayWithoutTime = DateUtils.getDateWithoutTime(currentDate);
                // Adding one day through Calendar rolls over month ends, so the last day of a
                // month gives the first day of the next, and the range ends at the end of that
                // day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                loadData(todayWithoutTime, DateUtils.getEndOfDay(calendar.getTime()));
                break;
            case NEXT_WEEK:
                // Unlike the other cases, the current date is passed on with its time of day.
                Date startDay_NW = DateUtils.getStartDayOfNextWeek(currentDate);
                Date endDay = DateUtils.getEndDayOfNextWeek(startDay_NW);
                loadData(startDay_NW, endDay);
                break;
        }

        // The custom label is set only after dates are confirmed in onDialogEvent.
        if (sortPeriod != JobHistorySortPeriod.CUSTOM_PERIOD) {
            periodButton.setText(sortPeriod.getTitleResId());
        }
    }

    // endregion


    // region ------------Helper Classes--------------

    private enum JobHistorySortPeriod implements IdEnum<Integer> {
        /**
         * Ids are stored in preferences and used as menu item ids, so each must stay unique and
         * unchanged; declaration order differs from id order.
         */
        TODAY(4, R.string.jobHistoryFragment_periodDialog_today),
        TODAY_AND_TOMORROW(6, R.string.jobHistoryFragment_periodDialog_today_and_tomorrow),
        PREVIOUS_WEEK(1, R.string.jobHistoryFragment_periodDialog_prevWeek),
        THIS_WEEK(0, R.string.jobHistoryFragment_periodDialog_thisWeek),
        NEXT_WEEK(5, R.string.jobHistoryFragment_periodDialog_nextWeek),
        THIS_MONTH(2, R.string.jobHistoryFragment_periodDialog_thisMonth),
        CUSTOM_PERIOD(3, R.string.jobHistoryFragment_periodDialog_custom);

        int id;
        int titleResId;

        JobHistorySortPeriod(int id, int titleResId) {
            this.id = id;
            this.titleResId = titleResId;
        }

        @Override
        public Integer getId() {
            return id;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Caches the four text views of a row so a recycled row can be refilled without looking them
     * up again.
     */
    protected static class ViewHolder {
        protected TextView headerTextView;
        protected TextView statusTextView;
        protected TextView serviceTextView;
        protected TextView pickupTextView;
    }

    /**
     * Offers two date pickers for a custom range. The positive button stores the start at 00:00:00
     * and the end at 23:59:59 under START_DATE and END_DATE, then calls the base class's onClick;
     * the fragment's onDialogEvent reads these keys.
     */
    public static class CustomPeriodDialogFragment extends BaseDialogFragment {

        /**
         * These keys are shared with onDialogEvent, which reads the dates back with them.
         */
        public static final String START_DATE = "START_DATE";
        public static final String END_DATE = "END_DATE";

        protected Logger daLogger;

        protected Logger logger;

        @Override
        public Dialog createDialog(Bundle savedInstanceState) {
            final View dialogView = View.inflate(getActivity(), R.layout.view__job_history_custom_period, null);

            final DatePicker startDatePicker = (DatePicker) dialogView.findViewById(R.id.jobHistoryFragment_customPeriodDialog_startDate);
            final DatePicker endDatePicker = (DatePicker) dialogView.findViewById(R.id.jobHistoryFragment_customPeriodDialog_endDate);

            Calendar cal = Calendar.getInstance();
            // The start picker is moved one day back from its first value, with Calendar handling
            // rollover; day 1 of a month becomes the last day of the previous month.
            cal.set(Calendar.DAY_OF_MONTH, startDatePicker.getDayOfMonth());
            cal.set(Calendar.MONTH, startDatePicker.getMonth());
            cal.set(Calendar.YEAR, startDatePicker.getYear());
            cal.add(Calendar.DAY_OF_MONTH, -1);
            startDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.jobHistoryFragment_customPeriodDialog_title)
                    .setView(dialogView)
                    .setNegativeButton(R.string.jobHistoryFragment_customPeriodDialog_cancel, null)
                    .setPositiveButton(R.string.jobHistoryFragment_customPeriodDialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            daLogger.v("job history list activity. set period dialog positive button click");
                            // The data is stored before the base onClick runs, so the dates go
                            // with the event.
                            putData(START_DATE, getDateFromPicker(startDatePicker, true));
                            putData(END_DATE, getDateFromPicker(endDatePicker, false));
                            CustomPeriodDialogFragment.this.onClick(dialogInterface, i);
                        }

                        private Date getDateFromPicker(DatePicker datePicker, boolean isStartDate) {
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                            cal.set(Calendar.MONTH, datePicker.getMonth());
                            cal.set(Calendar.YEAR, datePicker.getYear());
                            // Start and end are set to the first and last second of their days, so
                            // both chosen days fall wholly inside the range.
                            if (isStartDate) {
                                cal.set(Calendar.HOUR_OF_DAY, 0);
                                cal.set(Calendar.MINUTE, 0);
                                cal.set(Calendar.SECOND, 0);
                            } else {
                                cal.set(Calendar.HOUR_OF_DAY, 23);
                                cal.set(Calendar.MINUTE, 59);
                                cal.set(Calendar.SECOND, 59);
                            }
                            return cal.getTime();
                        }
                    });

            return builder.create();
        }
    }

    // endregion
}
