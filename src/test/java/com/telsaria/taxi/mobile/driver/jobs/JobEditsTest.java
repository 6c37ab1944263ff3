package com.telsaria.taxi.mobile.driver.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.telsaria.taxi.mobile.driver.host.ProgramHost;
import com.telsaria.taxi.mobile.driver.pewin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E10, E19, E20: what the driver changes or reports on a job in progress through the editor. */
@RunWith(RobolectricTestRunner.class)
public class JobEditsTest {

    private JobAtWork w;

    @Before
    public void setUp() throws Exception {
        w = new JobAtWork();
        w.host.server.setting("enableNoShow", true);
        w.login().allocate(12.5);
    }

    @After
    public void tearDown() {
        w.stop();
    }

    /** E10: at pickup the driver reports a no-show; the server gets the issue for the job. */
    @Test
    public void noShowIsReportedForTheJob() {
        w.hot(20);
        w.hot(30);
        w.menu(w.main().getString(R.string.mainActivity_menu_noShow));
        w.answer("NO_SHOW_CONFIRM", android.R.id.button1);
        assertTrue("server got the no-show", ProgramHost.await(() -> w.host.server.getIssues().stream().anyMatch(
                i -> "NO_SHOW".equals(i.get("type").getAsString()) && i.has("jobId")
                        && w.jobId.toString().equals(i.get("jobId").getAsString())), 30000));
    }

    /** E19, E20: a note written in the editor is committed to the server before the job is finished. */
    @Test
    public void noteIsSavedOnTheServer() {
        w.hot(20);
        w.editMenu(w.main().getString(R.string.jobEditorFragment_editMenu_note));
        assertTrue(ProgramHost.await(() -> JobAtWork.shown(w.main(), "EDIT_NOTE"), 30000));
        DialogFragment note = (DialogFragment) w.main().getSupportFragmentManager().findFragmentByTag("EDIT_NOTE");
        EditText text = findEditText(note.getDialog().getWindow().getDecorView());
        text.setText("Ring twice");
        w.answer("EDIT_NOTE", android.R.id.button1);
        // the modified job is committed before the finish is sent
        w.hot(30);
        w.hot(40);
        w.finishJob();
        assertTrue("server keeps the note", ProgramHost.await(() -> w.serverJob().has("note")
                && "Ring twice".equals(w.serverJob().get("note").getAsString()), 30000));
    }

    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
