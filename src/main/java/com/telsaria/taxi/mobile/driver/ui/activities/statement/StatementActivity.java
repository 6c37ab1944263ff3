/*
 * Lists the driver's statements for one year, grouped under month headers and narrowed to the
 * month chosen in a picker. It restores the year, month filter, selected statement and report, and
 * the statement list from saved state. If that gives a non-empty list, it draws the list at once;
 * otherwise it asks StatementsPresenter to load the year. The presenter is attached only between
 * onResume and onPause and reports back through onStatementsUpdate. Tapping a period loads its
 * reports, and the dialog events that follow start the document download. Progress, empty, content
 * and error states are exclusive: each setter shows one view and hides the other three.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.statement;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.documentfile.provider.DocumentFile;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.AvailableStatementReportPojo;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementPojo;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter;
import com.telsaria.taxi.mobile.driver.utils.DisplayMetricsUtils;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatementActivity extends DriverActivity implements StatementsPresenter.View {
    /**
     * Used for verbose logs of the selected statement and report; the field is assigned outside
     * this class.
     */
    Logger daLogger;

    private final String YEAR_KEY = "SELECTED_YEAR";
    private final String FILTER_KEY = "SELECTED_FILTER";
    private final String SELECTED_REPORT = "SELECTED_REPORT";
    private final String SELECTED_STATEMENT = "SELECTED_STATEMENT";
    private final String STATEMENT_LIST = "STATEMENT_LIST";

    protected ProgressBar progressBar;
    protected LinearLayout periodsContainer;
    protected AppCompatTextView errorTextView;
    protected AppCompatTextView emptyTextView;
    protected AppCompatTextView yearTextView;
    protected AppCompatImageView leftYearButton;
    protected AppCompatImageView rightYearButton;
    protected NumberPicker monthFilterPicker;

    protected StatementsPresenter statementsPresenter;
    protected DialogManager dialogManager;

    private int selectedYear;
    private int selectedFilter;

    /**
     * Java returns 13 entries here, the last one empty. Indexes 0 to 11 line up with
     * Calendar.MONTH, so months[0] is January, and the picker only uses values 0 to 11.
     */
    private String[] months = new DateFormatSymbols().getMonths();

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(R.layout.activity__statement);
        setSelectedYear(savedInstanceState);
        setSelectedFilter(savedInstanceState);
        // Presenter state is restored before initViews and before the emptiness check below, so a
        // restored statement list is shown without a new network load.
        setSelectedPresenterStatement(savedInstanceState);
        setSelectedPresenterReport(savedInstanceState);
        setSelectedStatements(savedInstanceState);
        initViews();
        if (ArrayUtils.isNotEmpty(statementsPresenter.getStatements())) {
            // true keeps the restored month filter instead of jumping the picker to the first
            // statement's month.
            onStatementsUpdate(true);
        } else {
            statementsPresenter.loadStatements(selectedYear);
            setProgressState();
        }
    }

    private void setSelectedStatements(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATEMENT_LIST)) {
                statementsPresenter.setStatements((List<StatementPojo>) savedInstanceState.getSerializable(STATEMENT_LIST));
            }
        }
    }

    private void setSelectedPresenterReport(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SELECTED_REPORT)) {
                statementsPresenter.setSelectedReport((AvailableStatementReportPojo) savedInstanceState.getSerializable(SELECTED_REPORT));
            }
        }
    }

    private void setSelectedPresenterStatement(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SELECTED_STATEMENT)) {
                statementsPresenter.setSelectedStatement((StatementPojo) savedInstanceState.getSerializable(SELECTED_STATEMENT));
            }
        }
    }

    private void setSelectedFilter(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(FILTER_KEY)) {
            selectedFilter = savedInstanceState.getInt(FILTER_KEY);
        } else {
            selectedFilter = 0;
        }
    }

    private void setSelectedYear(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(YEAR_KEY)) {
            selectedYear = savedInstanceState.getInt(YEAR_KEY);
        } else {
            selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        }
    }

    /**
     * The year buttons use theme-resolved chevron icons. Each click disables the pressed button
     * until onStatementsUpdate re-enables both, so repeated taps cannot queue several loads.
     * Example: on 2024, a left tap shows progress, sets 2023 and loads 2023.
     */
    private void initViews() {
        updateYearTextView();
        leftYearButton.setImageResource(getStyledResourceId(R.attr.icon__chevron_left));
        leftYearButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                setProgressState();
                view.setEnabled(false);
                selectedYear--;
                updateYearTextView();
                statementsPresenter.loadStatements(selectedYear);
            }
        });
        rightYearButton.setImageResource(getStyledResourceId(R.attr.icon__chevron_right));
        rightYearButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                setProgressState();
                view.setEnabled(false);
                selectedYear++;
                updateYearTextView();
                statementsPresenter.loadStatements(selectedYear);
            }
        });
        monthFilterPicker.setMinValue(0);
        monthFilterPicker.setMaxValue(11);
        monthFilterPicker.setValue(selectedFilter);
        monthFilterPicker.setDisplayedValues(months);
        monthFilterPicker.setOnValueChangedListener(pickerListener);
    }

    /**
     * The lambda's third parameter shadows the field, so this. is needed. The listener removes
     * itself while redrawing, and onStatementsUpdate attaches it again at the end.
     */
    private NumberPicker.OnValueChangeListener pickerListener = (picker, i, selectedFilter) -> {
        this.selectedFilter = selectedFilter;
        picker.setOnValueChangedListener(null);
        onStatementsUpdate(true);
    };

    private void updateYearTextView() {
        yearTextView.setText(String.valueOf(selectedYear));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attach and detach are paired with resume and pause, so presenter results only reach the
        // view while it is in the foreground.
        statementsPresenter.attach(this);
    }

    @Override
    protected void onPause() {
        statementsPresenter.detach(this);
        super.onPause();
    }

    /**
     * NEUTRAL_BUTTON carries the chosen report under "CHECKED_ITEM_LIST_DIALOG" and the folder Uri
     * under "DOWNLOAD_FOLDER". The report list stays open when other reports remain to download,
     * and closes when there is only one. POSITIVE_BUTTON just closes the list.
     */
    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        if (event.getType() == DialogEventType.NEUTRAL_BUTTON) {
            AvailableStatementReportPojo report = (AvailableStatementReportPojo)
                    event.getData().get("CHECKED_ITEM_LIST_DIALOG");
            daLogger.v("report selected: " + report.toString());
            statementsPresenter.setSelectedReport(report);
            statementsPresenter.downloadDocument(DocumentFile.fromTreeUri(this, (Uri) event.getData().getParcelable("DOWNLOAD_FOLDER")));
            if (statementsPresenter.getReports().size() == 1) {
                dialogManager.dismiss("REPORT_LIST_DIALOG");
            }
            dialogManager.show(
                    ProgressDialogFragment.newInstance(
                            R.string.documentDialog_download_title,
                            R.string.statement_download_progress_msg
                    ),
                    "STATEMENT_PROGRESS_DIALOG");
        } else if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            dialogManager.dismiss("REPORT_LIST_DIALOG");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(YEAR_KEY, selectedYear);
        outState.putInt(FILTER_KEY, selectedFilter);
        outState.putSerializable(SELECTED_STATEMENT, statementsPresenter.getSelectedStatement());
        outState.putSerializable(SELECTED_REPORT, statementsPresenter.getSelectedReport());
        // The cast needs the presenter's list to be Serializable, otherwise saving throws
        // ClassCastException.
        outState.putSerializable(STATEMENT_LIST, (Serializable) statementsPresenter.getStatements());
        // Dismissing under the tag used by both progress dialogs keeps a progress dialog from
        // coming back with the recreated activity.
        dialogManager.dismiss("STATEMENT_PROGRESS_DIALOG");
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    /**
     * With isFilterUpdated false, the picker first moves to the month of the first statement.
     * Either way, the buttons and picker listener are re-armed even when the list is empty.
     */
    @Override
    public void onStatementsUpdate(boolean isFilterUpdated) {
        if (ArrayUtils.isEmpty(statementsPresenter.getStatements())) {
            setEmptyState();
        } else {
            if (!isFilterUpdated) {
                setLastActualMonthFilter();
            }
            redrawPeriods(filterPeriods(selectedFilter));
        }
        leftYearButton.setEnabled(true);
        rightYearButton.setEnabled(true);
        monthFilterPicker.setOnValueChangedListener(pickerListener);
    }

    /**
     * Only index 0 is read, and its start date's month becomes both the picker value and
     * selectedFilter. Example: a statement starting in March gives MONTH 2, so the picker shows
     * March.
     */
    private void setLastActualMonthFilter() {
        StatementPojo lastActualMonthStatement = statementsPresenter.getStatements().get(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastActualMonthStatement.period.startDate);
        monthFilterPicker.setValue(selectedFilter = calendar.get(Calendar.MONTH));
    }

    public void setProgressState() {
        progressBar.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.INVISIBLE);
        periodsContainer.setVisibility(View.INVISIBLE);
        errorTextView.setVisibility(View.INVISIBLE);
    }

    public void setEmptyState() {
        emptyTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        periodsContainer.setVisibility(View.INVISIBLE);
        errorTextView.setVisibility(View.INVISIBLE);
    }

    public void setContentState() {
        periodsContainer.setVisibility(View.VISIBLE);
        emptyTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        errorTextView.setVisibility(View.INVISIBLE);
    }

    public void setErrorState(@StringRes int stringResource) {
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(stringResource);
        periodsContainer.setVisibility(View.INVISIBLE);
        emptyTextView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the month is compared, not the year; statements from other years pass here and are
     * dropped in drawMonthPeriodView. Months come from Calendar in the device's default time zone.
     */
    private List<StatementPojo> filterPeriods(int selectedFilter) {
        List<StatementPojo> filteredList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (StatementPojo period : statementsPresenter.getStatements()) {
            calendar.setTime(period.period.startDate);
            if (calendar.get(Calendar.MONTH) == selectedFilter) {
                filteredList.add(period);
            }
        }
        return filteredList;
    }

    private void redrawPeriods(List<StatementPojo> statements) {
        periodsContainer.removeAllViews();
        for (StatementPojo statement : statements) {
            drawMonthPeriodView(statement);
        }
        // The empty state is decided from the drawn children, not the filtered list. Example: with
        // year 2023 and filter 0, a statement starting in January 2022 passes the filter but draws
        // nothing, so the empty state is shown.
        if (periodsContainer.getChildCount() == 0) {
            setEmptyState();
        } else {
            setContentState();
        }
    }

    private void drawMonthPeriodView(StatementPojo statement) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statement.period.startDate);
        if (calendar.get(Calendar.YEAR) != selectedYear) {
            return;
        }
        String monthName = months[calendar.get(Calendar.MONTH)];
        // Month groups are found by their name as the view tag, so the header is built once and
        // later periods of that month are appended under it.
        LinearLayout monthView = periodsContainer.findViewWithTag(monthName);
        if (monthView == null) {
            monthView = (LinearLayout) View.inflate(this, R.layout.view__period_month_item, null);
            monthView.setTag(monthName);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 16 dp top margin is converted to pixels for the current display.
            params.topMargin = DisplayMetricsUtils.dpToPx(16);
            monthView.setLayoutParams(params);

            AppCompatTextView monthTextView = monthView.findViewById(R.id.itemMonthPeriod_title);
            monthTextView.setText(monthName);
            periodsContainer.addView(monthView);
        }
        View periodView = View.inflate(this, R.layout.view__period_week_item, null);

        AppCompatTextView periodNameTextView = periodView.findViewById(R.id.itemWeekPeriod_title);

        periodNameTextView.setText(statement.getName());
        // Clicking a period stores it as selected and requests its reports. It shows a progress
        // dialog under the "STATEMENT_PROGRESS_DIALOG" tag that onSaveInstanceState also
        // dismisses.
        periodView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                daLogger.v("statement period selected " + statement.toString());
                statementsPresenter.setSelectedStatement(statement);
                statementsPresenter.loadReports();
                getDialogManager().show(
                        ProgressDialogFragment.newInstance(
                                R.string.reportList_download_title,
                                R.string.statement_download_progress_msg
                        ),
                        "STATEMENT_PROGRESS_DIALOG");
            }
        });

        monthView.addView(periodView);
    }

    private int getStyledResourceId(int attrId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows attribute references through to the final resource, so
        // resourceId names the drawable itself.
        getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public StatementActivity getStatementActivity() {
        return this;
    }
}
