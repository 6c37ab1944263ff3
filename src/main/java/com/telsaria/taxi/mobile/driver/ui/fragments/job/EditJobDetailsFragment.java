/*
 * Adds editing entry points to the job detail views: each update may commit or recalculate pending
 * job edits, then attaches click handlers to the note, the extra rows and the stop rows, and these
 * handlers open option menus. A chosen menu item comes back through onMenuItemClickEvent. It reads
 * the stop or extra stored in the dialog's Bundle and passes the action to the JobEditorFragment,
 * the details fragment or the navigation delegator. The host activity must hold a fragment tagged
 * JOB_DETAILS or TAXIMETER and one tagged JOB_EDITOR; initViews finds them and throws if either is
 * absent. When the stop rows no longer match the available stops, the Agent is asked to rebuild
 * the whole screen instead.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.ui.fragments.base.DriverFragment;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class EditJobDetailsFragment extends DriverFragment {

    /**
     * The instance comes from the provider set by the static injection below. jobId and agent are
     * assigned directly rather than through fragment arguments, so after recreation jobId is
     * restored only by the retain save and restore in the metacode class, and agent must be set
     * again with setAgent.
     */
    public static EditJobDetailsFragment newInstance(UUID jobId, Agent agent) {
        EditJobDetailsFragment fragment = provider.get();
        fragment.jobId = jobId;
        fragment.agent = agent;
        return fragment;
    }

    /**
     * Set by injectStatic when the scope is a DriverAppScope; newInstance depends on it.
     */
    protected static Provider<EditJobDetailsFragment> provider;

    static {
        // Runs once when the class loads, so the provider is in place before newInstance is first
        // called.
        MetaHelper.injectStatic(EditJobDetailsFragment.class);
    }

    /**
     * Key for both jobs.cached in updateViews and jobs.get in onMenuItemClickEvent.
     */
    protected UUID jobId;

    protected Agent agent;

    protected Logger logger;

    /**
     * Looked up under the name "DriverActivity", so click traces from this fragment are logged
     * under that name.
     */
    protected Logger daLogger;

    protected JobProvider jobs;

    protected Availability availability;

    protected SharedPreferences prefs;

    protected ActionExecutor actionExecutor;

    protected TextView priceView;

    protected LinearLayout stopsTable;

    protected LinearLayout extrasBox;

    protected TextView noteView;

    protected JobDetailsFragment detailsFragment;

    protected JobEditorFragment editorFragment;

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();

        // JOB_DETAILS is tried first and TAXIMETER only as a fallback; the assignment means a
        // TaximeterFragment is used wherever a JobDetailsFragment is expected.
        detailsFragment = (JobDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("JOB_DETAILS");
        if (detailsFragment == null) {
            detailsFragment = (TaximeterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TAXIMETER");
        }
        if (detailsFragment == null) {
            // Failing here keeps the later calls to gotoStopAddressOnMap and updateViews from
            // running against a missing fragment.
            throw new IllegalStateException("ViewJobDetailsFragment not found. add it to activity: " + getActivity().getComponentName() + " with tag 'JOB_DETAILS' or 'TAXIMETER'");
        }

        editorFragment = (JobEditorFragment) getActivity().getSupportFragmentManager().findFragmentByTag("JOB_EDITOR");
        if (editorFragment == null) {
            throw new IllegalStateException("JobEditorFragment not found. add it to activity: " +
                    getActivity().getComponentName() + " with tag 'JOB_EDITOR'");
        }
    }

    /**
     * Replaces the callback that updateStopsViews uses to request a full rebuild.
     */
    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    @Override
    public void updateViews() {
        logger.i("updateViews");

        // Updates are dropped while the fragment is detached or its activity is finishing, because
        // the later steps use the activity's fragments, resources and dialogs.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            logger.w("Activity is null or finishing. Skip update views");
            return;
        }

        // Reads only the cached job; a job missing from the cache leaves every view untouched.
        Job job = jobs.cached(jobId);
        if (job == null)
            return;

        // When auto-commit is available or the job is at drop-off, a modified job is committed
        // immediately. Otherwise a recalculation is requested only when the client price is shown
        // and the price is marked as not recalculated.
        if (availability.autoCommitAvailable() || job.status == JobStatus.AT_DROP_OFF) {
            if (BooleanUtils.isTrue(job.modified)) {
                editorFragment.commit();
            }
        } else {
            if (availability.showClientPrice(job)) {
                if (BooleanUtils.isFalse(job.price.recalculated)) {
                    editorFragment.recalculate();
                }
            }
        }

        // Note wiring and detail wiring are gated separately, so a job can allow note edits while
        // its stops and extras stay read-only.
        if (availability.canEditNote(job)) {
            updateNoteViews(job);
        }

        if (availability.canEditDetails(job)) {
            updateExtrasViews(job);
            updateStopsViews(job);
        }
    }

    protected void updateStopsViews(final Job job) {
        logger.d("updateStopsViews");

        // stopsTable is null when the view lookup did not find the stops table.
        if (job == null || stopsTable == null) {
            return;
        }

        // This resource flag turns off stop menus entirely.
        if (!getResources().getBoolean(R.bool.showStopEditMenu)) {
            return;
        }

        final Collection<Stop> stops = availability.getAvailableStops(job);
        // Rows are matched to stops by position, so the counts must agree; for example, 3
        // available stops against 2 rows triggers agent.updateViews() and no listeners are
        // attached on this pass.
        if (stops.size() != stopsTable.getChildCount()) {
            logger.v("Stop table has incorrect size. Update whole views for screen.");
            agent.updateViews();
            return;
        }

        // Row i is paired with the i-th stop in the collection's iteration order; stopIndex is
        // captured for the up and down checks in the menu.
        for (int i = 0; i < stopsTable.getChildCount(); i++) {
            final int stopIndex = i;
            final LinearLayout stopRow = (LinearLayout) stopsTable.getChildAt(i);
            Bundle data = new Bundle(1);

            final Stop stop = Iterables.get(stops, i);
            // The stop goes into the dialog's Bundle so onMenuItemClickEvent can read it back when
            // an item is chosen.
            data.putSerializable("STOP", stop);

            stopRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) stopRow.findViewById(R.id.job_details_stop_address);
                    daLogger.v("'base edit job' fragment. 'stop box' click. stop: ", stop.toString());
                    Spannable addressStr = new AddressSpannable(stop.address,
                            availability.getStopAddress(job.status, stop.address));
                    // Dialog id 100 is the id the metacode's IdsFilter accepts, so only these
                    // dialogs reach onMenuItemClickEvent. The item ids match its cases: 0 waiting
                    // time, 1 edit, 5 up, 6 down, 7 delete, 8 navigate, 9 ETA, 2 show on map. The
                    // ETA item is enabled only for a pick-up at an airport address, and the map
                    // item is given no enabled flag.
                    dialogManager.post(MenuDialogFragment.newInstance(100,
                            addressStr,
                            new MenuDialogFragment.MenuItem[]{
                                    new MenuDialogFragment.MenuItem(0,
                                            delegator.getStyledResourceId(R.attr.icon__timer),
                                            R.string.jobEditorFragment_editStopMenu_waitingTime,
                                            availability.canEditStopWaitingTime(stop, job.status)),
                                    new MenuDialogFragment.MenuItem(1,
                                            delegator.getStyledResourceId(R.attr.icon__edit),
                                            R.string.jobEditorFragment_editStopMenu_edit,
                                            availability.canEditStop(stop)),
                                    new MenuDialogFragment.MenuItem(5,
                                            delegator.getStyledResourceId(R.attr.icon__up),
                                            R.string.jobEditorFragment_editStopMenu_up,
                                            canMoveStopUp(stops, stopIndex)),
                                    new MenuDialogFragment.MenuItem(6,
                                            delegator.getStyledResourceId(R.attr.icon__down),
                                            R.string.jobEditorFragment_editStopMenu_down,
                                            canMoveStopDown(stops, stopIndex)),
                                    new MenuDialogFragment.MenuItem(7,
                                            delegator.getStyledResourceId(R.attr.icon__remove),
                                            R.string.jobEditorFragment_editStopMenu_delete,
                                            availability.canRemoveStop(stop)),
                                    new MenuDialogFragment.MenuItem(8,
                                            delegator.getStyledResourceId(R.attr.icon__navigation),
                                            R.string.jobEditorFragment_editStopMenu_navigateTo,
                                            driverDelegator.isNavigationEnabled()),
                                    new MenuDialogFragment.MenuItem(9,
                                            delegator.getStyledResourceId(R.attr.icon__eta),
                                            R.string.jobEditorFragment_editMenu_checkEta,
                                            ((stop.type == StopType.PICK_UP) && (stop.address.type == AddressType.AIRPORT))
                                                    && availability.canCheckEta(job)),
                                    new MenuDialogFragment.MenuItem(2,
                                            delegator.getStyledResourceId(R.attr.icon__map_with_pin),
                                            R.string.jobEditorFragment_editStopMenu_goto)},
                            data),
                            "STOP_EDIT_MENU");
                }
            });
        }
    }

    /**
     * Pairs the stop with the next one; with 3 stops, index 2 gives false and index 0 checks the
     * pair (0, 1).
     */
    private boolean canMoveStopDown(Collection<Stop> stops, int stopIndex) {
        if (stopIndex < stops.size() - 1) {
            Stop stop = Iterables.get(stops, stopIndex);
            Stop nextStop = Iterables.get(stops, stopIndex + 1);
            return availability.canChangeStopsOrdering(stop, nextStop);
        }
        return false;
    }

    /**
     * Pairs the stop with the previous one; index 0 gives false and, with 3 stops, index 2 checks
     * the pair (1, 2).
     */
    private boolean canMoveStopUp(Collection<Stop> stops, int stopIndex) {
        if (stopIndex > 0) {
            Stop prevStop = Iterables.get(stops, stopIndex - 1);
            Stop stop = Iterables.get(stops, stopIndex);
            return availability.canChangeStopsOrdering(prevStop, stop);
        }
        return false;
    }


    /**
     * Child view i is treated as visible extra i. Rows that allow neither editing nor removal get
     * no underline and no listener, so the underline marks the rows that are clickable.
     */
    protected void updateExtrasViews(final Job job) {
        if (extrasBox == null) {
            return;
        }

        final List<Extra> extras = job.price.getVisibleExtras();
        if (ArrayUtils.isNotEmpty(extras)) {
            for (int i = 0; i < extrasBox.getChildCount(); i++) {
                Extra extra = extras.get(i);
                boolean canEdit = availability.canEditExtra(extra);
                boolean canRemove = availability.canRemoveExtra(extra);
                if (canEdit || canRemove) {
                    final TextView view = (TextView) extrasBox.getChildAt(i);
                    Spannable s = new SpannableString(view.getText());
                    s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
                    view.setText(s);
                    // Currency travels with the extra because removeExtra in onMenuItemClickEvent
                    // needs it.
                    final Bundle data = new Bundle(2);
                    data.putSerializable("EXTRA", extras.get(i));
                    data.putString("CURRENCY", job.price.currency);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            daLogger.v("'base edit job' fragment. 'price box'. 'extra' item click");
                            // Uses the same dialog id 100 but the tag EXTRA_EDIT_MENU; item 0
                            // edits and item 1 deletes, each enabled by the flags computed above.
                            dialogManager.show(MenuDialogFragment.newInstance(100,
                                    view.getText().toString(),
                                    new MenuDialogFragment.MenuItem[]{
                                            new MenuDialogFragment.MenuItem(0,
                                                    delegator.getStyledResourceId(R.attr.icon__edit),
                                                    R.string.jobEditorFragment_editExtraMenu_edit,
                                                    canEdit),
                                            new MenuDialogFragment.MenuItem(1,
                                                    delegator.getStyledResourceId(R.attr.icon__delete),
                                                    R.string.jobEditorFragment_editExtraMenu_delete,
                                                    canRemove)},
                                    data),
                                    "EXTRA_EDIT_MENU");
                        }
                    });
                }
            }
        }
    }

    protected void updateNoteViews(Job job) {
        if (noteView == null) return;

        // A note click handler is attached only when the job has a note.
        if (job.note != null) {
            noteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editorFragment.editNote();
                }
            });
        }
    }

    /**
     * Reached through the bus subscription, which passes only dialog id 100; the dialog tag then
     * decides between stop and extra handling.
     */
    void onMenuItemClickEvent(MenuDialogFragment.OnMenuItemClickEvent event) {
        logger.v("onMenuItemClickEvent()");
        daLogger.v("'base edit job' fragment. menu dialog item click. item index = " + event.getId());
        if ("STOP_EDIT_MENU".equals(event.getDialog().getTag())) {
            // Uses jobs.get rather than the cache; if no job is found, the stop action is dropped.
            // The job itself serves only as this presence check.
            Job job = jobs.get(jobId);
            if (job == null) {
                return;
            }
            Stop stop = (Stop) event.getDialog().getData().getSerializable("STOP");
            switch (event.getId()) {
                case 0:
                    editorFragment.editStopWaitingTime(stop);
                    break;
                case 1:
                    editorFragment.editStop(stop);
                    break;
                case 2:
                    detailsFragment.gotoStopAddressOnMap(stop);
                    break;
                case 5:
                    editorFragment.onMoveStopUp(stop);
                    break;
                case 6:
                    editorFragment.onMoveStopDown(stop);
                    break;
                case 7:
                    editorFragment.removeStop(stop);
                    break;
                case 8:
                    driverDelegator.navigateTo(stop);
                    break;
                case 9:
                    editorFragment.checkEta();
                    break;
            }
        }

        // Extra actions do no job lookup; everything they need comes from the dialog's Bundle.
        if ("EXTRA_EDIT_MENU".equals(event.getDialog().getTag())) {
            Extra extra = (Extra) event.getDialog().getData().getSerializable("EXTRA");
            String currency = event.getDialog().getData().getString("CURRENCY");
            switch (event.getId()) {
                case 0:
                    editorFragment.editExtra(extra);
                    break;
                case 1:
                    editorFragment.removeExtra(extra, currency);
                    break;
            }
        }
    }

    void onJobChangedEvent(C.events.JobChangedEvent event) {
        logger.v("onJobChangedEvent()");
        // Works only while added. The details fragment refreshes first, and then this fragment
        // runs its own commit or recalculate step and rewires its listeners.
        if (isAdded()) {
            detailsFragment.updateViews();
            updateViews();
        }
    }

    /**
     * Callback that the owner supplies to rebuild the whole screen when the stop rows are out of
     * step with the job.
     */
    public interface Agent {

        void updateViews();
    }
}
