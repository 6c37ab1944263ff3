/*
 * Drives the driver's statement screen. It fetches one year's statements, then the reports of a
 * chosen statement, then downloads one report into a folder and opens it in another app. Each step
 * runs an action through actionExecutor on a new thread and hands the outcome to the view through
 * observable.post, which shows an error state or a toast on failure. The steps share selection
 * state: loadReports needs selectedStatement, and downloadDocument needs both selectedStatement
 * and selectedReport. Only one request is tracked at a time, because every load first cancels the
 * previous subscription, and detach and finish cancel it too.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.statement;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.telsaria.china.HasName;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.meta.ScreenScope;
import com.telsaria.china.ui.base.ScreenPresenter;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.statement.GetReportListAction;
import com.telsaria.taxi.mobile.driver.actions.statement.GetStatementListAction;
import com.telsaria.taxi.mobile.driver.actions.statement.LoadStatementDocumentAction;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.AvailableStatementReportPojo;
import com.telsaria.taxi.mobile.driver.rest.pojo.statement.StatementPojo;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.ReportListDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class StatementsPresenter extends ScreenPresenter<StatementsPresenter.View> {

    /**
     * Injected by StatementsPresenter_Metacode from the app scope. actionExecutor runs every
     * request, and uiUtils shows the toasts for report loading and downloads.
     */
    protected UiUtils uiUtils;
    protected ActionExecutor actionExecutor;

    /**
     * Assigned by the metacode's applyLogger, using the logger named DriverActivity.
     */
    protected Logger daLogger;

    /**
     * The single request in flight; each load replaces it and removeSubscription clears it.
     */
    private Subscription subscription;

    /**
     * Refilled in place by loadStatements, so a list obtained from getStatements sees later loads
     * unless setStatements has swapped the reference.
     */
    private List<StatementPojo> statements = new ArrayList<>();
    /**
     * Refilled only when the server returns a non-empty list; otherwise the previous reports stay.
     */
    private List<AvailableStatementReportPojo> reports = new ArrayList<>();

    /**
     * Must be set before loadReports and downloadDocument, which read its id.
     */
    private StatementPojo selectedStatement;
    private AvailableStatementReportPojo selectedReport;


    /**
     * Protected; instances are built by StatementsPresenter_Metacode.MetaProducerImpl in the same
     * package.
     */
    protected StatementsPresenter(ScreenScope scope) {
        super(scope);
    }


    public interface View {
        void onStatementsUpdate(boolean clear);
        DialogManager getDialogManager();
        StatementActivity getStatementActivity();
    }

    public List<StatementPojo> getStatements() {
        return statements;
    }

    public List<AvailableStatementReportPojo> getReports() {
        return reports;
    }

    public void setStatements(List<StatementPojo> statements) {
        this.statements = statements;
    }

    public void setSelectedStatement(StatementPojo selectedStatement) {
        this.selectedStatement = selectedStatement;
    }

    public void setSelectedReport(AvailableStatementReportPojo selectedReport) {
        this.selectedReport = selectedReport;
    }

    public StatementPojo getSelectedStatement() {
        return selectedStatement;
    }

    public AvailableStatementReportPojo getSelectedReport() {
        return selectedReport;
    }

    /**
     * Requests statements from January 1 at 00:00 of the given year to an end date. On success the
     * shared list is replaced and sorted; on failure the activity shows an error state.
     */
    public void loadStatements(int year) {
        removeSubscription();

        // The period ends today for the current year, otherwise on December 31
        Calendar cal = Calendar.getInstance();
        Date endDate;
        // With the current year the end is the present moment; with any other year Y it is
        // December 31 of Y at the current time of day.
        if (cal.get(Calendar.YEAR) == year) {
            endDate = new Date(cal.getTimeInMillis());
        } else {
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.DATE, 31);
            cal.set(Calendar.MONTH, 11);
            endDate = new Date(cal.getTimeInMillis());
        }

        // Builds the start from whatever cal holds after the end date, so the year matches;
        // seconds and milliseconds keep their current values.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        Date startDate = new Date(cal.getTimeInMillis());

        daLogger.d("loading statements for year " + year);

        // An exception thrown by the action becomes a null result through onErrorResumeNext, and
        // the callback reports it as a network failure.
        subscription = Observable.fromCallable(() -> actionExecutor.execute(new GetStatementListAction(startDate, endDate)))
                .onErrorResumeNext(Observable.just(null))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(result -> observable.post(view -> {
                    if (result == null || !result.isSuccessful()) {
                        daLogger.d("statements load fail.");
                        if (result == null) {
                            view.getStatementActivity().setErrorState(
                                    R.string.statementList_download_failedNetwork);
                        } else {
                            // A non-null networkError selects the network message; any other
                            // unsuccessful result counts as a server failure.
                            view.getStatementActivity().setErrorState(
                                    result.networkError != null ? R.string.statementList_download_failedNetwork : R.string.statementList_download_failedServer);
                        }
                        return;
                    }
                    daLogger.d("statements load success.");
                    statements.clear();
                    statements.addAll(result.value);
                    // Uses the natural order of StatementPojo.
                    Collections.sort(statements);
                    // Notifies the StatementActivity directly, not the View's own
                    // onStatementsUpdate.
                    view.getStatementActivity().onStatementsUpdate(false);
                }))
                .subscribe();

    }

    /**
     * Fetches the reports of selectedStatement and, when there are any, shows them in a
     * ReportListDialog with the reports passed as HasName items.
     */
    public void loadReports() {
        removeSubscription();

        // If selectedStatement is null, the exception inside the callable becomes a null result
        // and is shown as a network failure.
        subscription = Observable.fromCallable(() -> actionExecutor.execute(new GetReportListAction(selectedStatement.id)))
                .subscribeOn(Schedulers.newThread())
                .onErrorResumeNext(Observable.just(null))
                .doOnNext(result -> observable.post(view -> {
                    // Dismissed before the result is checked, so the progress dialog closes on
                    // every outcome.
                    view.getDialogManager().dismiss("STATEMENT_PROGRESS_DIALOG");
                    if (result == null || !result.isSuccessful()) {
                        daLogger.d("reports load fail.");
                        if (result == null) {
                            uiUtils.showToast(R.string.reportList_download_failedNetwork, Toast.LENGTH_LONG);
                        } else {
                            uiUtils.showToast(result.networkError != null ? R.string.reportList_download_failedNetwork : R.string.reportList_download_failedServer, Toast.LENGTH_LONG);
                        }
                        return;
                    }

                    daLogger.d("reports load success.");

                    // An empty list only shows a toast, and reports keeps whatever it held before.
                    if (ArrayUtils.isEmpty(result.value)) {
                        uiUtils.showToast(R.string.reportList_download_empty, Toast.LENGTH_LONG);
                        return;
                    }

                    reports.clear();
                    reports.addAll(result.value);
                    view.getDialogManager().show(ReportListDialog.newInstance(R.string.reportListDialog_title,
                        reports.toArray(new HasName[reports.size()]),
                        R.string.reportList_close), "REPORT_LIST_DIALOG");
                }))
                .subscribe();
    }

    /**
     * Downloads the selected report, writes its bytes as a new file in dir and opens it with a
     * matching app. Each failing stage has its own toast.
     */
    public void downloadDocument(DocumentFile dir) {
        removeSubscription();

        subscription = Observable.fromCallable(() -> actionExecutor.execute(
                new LoadStatementDocumentAction(selectedReport.documentId, selectedReport.reportId, selectedStatement.id)))
                .onErrorResumeNext(Observable.just(null))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(result -> observable.post(view -> {
                    view.getDialogManager().dismiss("STATEMENT_PROGRESS_DIALOG");
                    if (result == null || !result.isSuccessful()) {
                        daLogger.d("document download fail.");
                        if (result == null) {
                            uiUtils.showToast(R.string.documentDialog_download_failedNetwork, Toast.LENGTH_LONG);
                        } else {
                            uiUtils.showToast(result.networkError != null ? R.string.documentDialog_download_failedNetwork : R.string.documentDialog_download_failedServer, Toast.LENGTH_LONG);
                        }
                        return;
                    }

                    daLogger.d("document download success.");

                    // A successful response with zero bytes is rejected before any file is
                    // created.
                    if (result.value.content.length == 0) {
                        uiUtils.showToast(R.string.documentDialog_download_documentFail, Toast.LENGTH_LONG);
                        return;
                    }
                    // The MIME type comes from the text after the last dot: report.pdf gives pdf.
                    // A name with no dot uses the whole name, because lastIndexOf returns -1 and
                    // substring starts at 0.
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(result.value.fileName.substring(result.value.fileName.lastIndexOf(".") + 1));
                    DocumentFile file = dir.createFile(type, result.value.fileName);
                    // createFile returns null when the file cannot be created in dir.
                    if (file == null) {
                        uiUtils.showToast(R.string.documentDialog_download_storageFail, Toast.LENGTH_LONG);
                        return;
                    }

                    // Try-with-resources closes the stream before the finally block checks the
                    // file's length.
                    try (OutputStream os = MetaHelper.app().getContentResolver().openOutputStream(file.getUri())) {
                        os.write(result.value.content);
                    } catch (IOException e) {
                        uiUtils.showToast(R.string.documentDialog_download_writeFail, Toast.LENGTH_LONG);
                    } finally {
                        // Runs after both a successful write and an IOException. After a write
                        // error, a file that still has bytes is opened anyway, and an empty one
                        // adds a second toast.
                        if (!file.exists() || file.length() == 0) {
                            uiUtils.showToast(R.string.documentDialog_download_documentFail, Toast.LENGTH_LONG);
                        } else {
                            startActivityForFile(view.getStatementActivity(), file);
                        }
                    }
                }))
                .subscribe();
    }

    /**
     * Opens the file with ACTION_VIEW and grants the receiving app read and write access to its
     * URI. When no activity can take it, a toast names the path and extension instead.
     */
    private void startActivityForFile(Context context, DocumentFile resultFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        MimeTypeMap map = MimeTypeMap.getSingleton();
        String fileExtension = resultFile.getName().substring(resultFile.getName().lastIndexOf(".") + 1);
        String type = map.getMimeTypeFromExtension(fileExtension);
        intent.setDataAndType(resultFile.getUri(), type);

        PackageManager packageManager = context.getPackageManager();
        // Queried first so that the no-app case gets the explanatory toast without trying to
        // launch.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

        boolean isIntentSafe = activities.size() != 0;
        if (!isIntentSafe) {
            showSuccessNoOptionToast(context, resultFile.getUri().getPath(), fileExtension);
            return;
        }

        try {
            context.startActivity(intent);
            uiUtils.showToast(context.getString(R.string.documentDialog_download_success,
                    resultFile.getUri().getPath()), Toast.LENGTH_SHORT);
        } catch (ActivityNotFoundException e) {
            // The same fallback is used if launching still throws ActivityNotFoundException.
            showSuccessNoOptionToast(context, resultFile.getUri().getPath(), fileExtension);
        }
    }

    private void showSuccessNoOptionToast(Context context, String fileName, String fileExtension) {
        uiUtils.showToast(context.getString(R.string.documentDialog_download_successNoOption,
                            fileName, fileExtension), Toast.LENGTH_SHORT);
    }

    /**
     * Cancels any pending request when the view detaches.
     */
    @Override
    public void detach(StatementsPresenter.View view) {
        super.detach(view);
        removeSubscription();
    }

    @Override
    public void finish() {
        super.finish();
        removeSubscription();
    }

    /**
     * A null subscription is skipped, and setting it to null afterwards makes a repeated call do
     * nothing.
     */
    private void removeSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
