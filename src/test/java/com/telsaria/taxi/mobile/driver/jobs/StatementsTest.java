package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.UUID;

/** K. Statements: the year's periods, their reports, a report saved into a folder the driver picks. */
@RunWith(RobolectricTestRunner.class)
public class StatementsTest {

    private static final byte[] REPORT = "%PDF-1.4 statement of week 50".getBytes(StandardCharsets.UTF_8);

    private ProgramHost host;
    private UUID statementId;

    @Before
    public void setUp() throws Exception {
        host = new ProgramHost();
        host.server.setting("showStatements", true);
        // a period of this year that has begun: the screen opens on the current year
        Calendar yearStart = Calendar.getInstance();
        yearStart.set(yearStart.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        long start = Math.max(yearStart.getTimeInMillis() + 60_000, System.currentTimeMillis() - 60_000);
        statementId = host.server.addStatement(host.driverId, "ST-50", start, start + 6 * 24 * 3600_000L);
    }

    @After
    public void tearDown() {
        ProgramHost.stopServices();
        host.stop();
    }

    /** K1: statements → the period's reports → a folder picked → the report saved into it. */
    @Test
    public void driverSavesAStatementReportIntoAChosenFolder() throws Exception {
        host.server.addStatementReport(statementId, "week50.pdf", REPORT);
        File folder = Files.createTempDirectory("statements").toFile();
        Storage.install(folder);
        FragmentActivity statements = openStatements();

        DialogFragment reports = openReports(statements);
        chooseFolder(statements, reports);
        ListView list = reports.getDialog().findViewById(R.id.reportListDialog_reportListView);
        assertEquals(1, list.getAdapter().getCount());
        ProgramHost.click(list.getAdapter().getView(0, null, list));

        File saved = new File(folder, "week50.pdf");
        assertTrue("report saved", ProgramHost.await(() -> saved.length() == REPORT.length, 15000));
        assertEquals(new String(REPORT, StandardCharsets.UTF_8), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.contains("week50.pdf") && !toast.contains("week50.pdf.pdf"));
    }

    /** Tapping a report before a folder is picked asks for the folder and loads nothing. */
    @Test
    public void reportIsNotLoadedBeforeAFolderIsChosen() throws Exception {
        host.server.addStatementReport(statementId, "week50.pdf", REPORT);
        FragmentActivity statements = openStatements();
        DialogFragment reports = openReports(statements);
        ListView list = reports.getDialog().findViewById(R.id.reportListDialog_reportListView);
        ProgramHost.click(list.getAdapter().getView(0, null, list));

        assertEquals(statements.getString(R.string.reportListDialog_selectDownloadDirectoryMessage), ShadowToast.getTextOfLatestToast());
        assertNull("no download started", statements.getSupportFragmentManager().findFragmentByTag("STATEMENT_PROGRESS_DIALOG"));
    }

    /** A period without reports says so and opens no list; a year without statements shows the empty screen. */
    @Test
    public void periodWithoutReportsAndYearWithoutStatements() {
        FragmentActivity statements = openStatements();
        View period = firstPeriod(statements);
        ProgramHost.click(period);
        String empty = statements.getString(R.string.reportList_download_empty);
        assertTrue(ProgramHost.await(() -> empty.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(statements.getSupportFragmentManager().findFragmentByTag("REPORT_LIST_DIALOG"));

        ProgramHost.click(statements.findViewById(R.id.statementActivity_leftYearButton));
        View emptyText = statements.findViewById(R.id.statementActivity_emptyTextView);
        assertTrue(ProgramHost.await(emptyText::isShown, 15000));
        assertFalse(statements.findViewById(R.id.statementActivity_periodsContainer).isShown());
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(String.valueOf(year), ((TextView) statements.findViewById(R.id.statementActivity_yearTextView)).getText().toString());
    }

    // ------------------------------------------------------------------------------------------

    private FragmentActivity openStatements() {
        FragmentActivity login = LoginSteps.loginScreen(host);
        LoginSteps.logIn(login, ProgramHost.LOGIN, ProgramHost.PASSWORD);
        assertTrue("main screen opened", ProgramHost.await(() -> shadowOf(login).peekNextStartedActivity() != null, 20000));
        FragmentActivity main = ProgramHost.next(login);

        FragmentActivity statements = DriverPaymentsTest.openFromMenu(main, R.string.mainActivity_menu_statements, StatementActivity.class);
        return statements;
    }

    private static View firstPeriod(FragmentActivity statements) {
        LinearLayout periods = statements.findViewById(R.id.statementActivity_periodsContainer);
        assertTrue("periods shown", ProgramHost.await(() -> periods.isShown() && periods.getChildCount() > 0, 15000));
        LinearLayout month = (LinearLayout) periods.getChildAt(0);
        View period = month.getChildAt(month.getChildCount() - 1);
        assertTrue(((TextView) period.findViewById(R.id.itemWeekPeriod_title)).getText().toString().startsWith("Week 1 ("));
        return period;
    }

    private static DialogFragment openReports(FragmentActivity statements) {
        ProgramHost.click(firstPeriod(statements));
        DialogFragment[] reports = {null};
        assertTrue("reports listed", ProgramHost.await(() -> {
            reports[0] = (DialogFragment) statements.getSupportFragmentManager().findFragmentByTag("REPORT_LIST_DIALOG");
            return reports[0] != null && reports[0].getDialog() != null && reports[0].getDialog().isShowing();
        }, 15000));
        return reports[0];
    }

    /** The driver picks the storage's folder in the system's folder picker. */
    private static void chooseFolder(FragmentActivity statements, DialogFragment reports) {
        Dialog dialog = reports.getDialog();
        ProgramHost.click(dialog.findViewById(R.id.reportListDialog_chooseLocationLayout));
        Intent picker = shadowOf(statements).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(Storage.AUTHORITY, Storage.ROOT);
        shadowOf(statements).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        ProgramHost.idle();
        assertEquals(tree.getPath(), ((TextView) dialog.findViewById(R.id.reportListDialog_saveToTextView)).getText().toString());
    }

    /**
     * The phone's storage as the system's documents provider answers an app: one folder of plain
     * files, a tree the folder picker grants. Robolectric hands a provider's queries over in the
     * form before Android O (which a DocumentsProvider refuses) and its file descriptors cannot be
     * closed on this JVM, so the provider answers those calls itself and a new file is written
     * through a plain stream.
     */
    public static class Storage extends ContentProvider {
        static final String AUTHORITY = "robolectric.device.storage";
        static final String ROOT = "root";
        private static File folder;

        static void install(File dir) {
            folder = dir;
            ProviderInfo info = new ProviderInfo();
            info.authority = AUTHORITY;
            info.exported = true;
            info.grantUriPermissions = true;
            Robolectric.buildContentProvider(Storage.class).create(info);
        }

        private static File file(String documentId) {
            return ROOT.equals(documentId) ? folder : new File(folder, documentId.substring(ROOT.length() + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String documentId = DocumentsContract.getDocumentId(uri);
            File f = file(documentId);
            if (f.exists()) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, documentId)
                        .add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, f.getName())
                        .add(DocumentsContract.Document.COLUMN_MIME_TYPE, f.isDirectory()
                                ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream")
                        .add(DocumentsContract.Document.COLUMN_SIZE, f.length())
                        .add(DocumentsContract.Document.COLUMN_FLAGS, f.isDirectory()
                                ? DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE : DocumentsContract.Document.FLAG_SUPPORTS_WRITE);
            }
            return cursor;
        }

        /** DocumentsContract.createDocument: a new file in the folder, its document URI under the tree. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"android:createDocument".equals(method)) {
                return super.call(method, arg, extras);
            }
            Uri parent = extras.getParcelable("uri");
            File created = new File(file(DocumentsContract.getDocumentId(parent)),
                    extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
            try {
                if (!created.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            Uri document = DocumentsContract.buildDocumentUriUsingTree(parent, ROOT + "/" + created.getName());
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(document, () -> {
                try {
                    return new FileOutputStream(created);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            Bundle out = new Bundle();
            out.putParcelable("uri", document);
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
