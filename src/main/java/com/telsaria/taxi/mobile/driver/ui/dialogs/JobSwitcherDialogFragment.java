/*
 * Shows the driver's jobs in a list dialog and lets the driver pick one to switch to. newInstance
 * stores the driver id and current job id in a RetainContext. createDialog then loads and sorts
 * that driver's jobs through getJobs and renders each row, highlighting the current job. A tap
 * publishes a JobSwitchedEvent on the bus unless the tapped job is already current. The bus, job
 * and driver stores and loggers are filled from outside by the companion metacode, so they must be
 * set before createDialog runs.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

public class JobSwitcherDialogFragment extends BaseDialogFragment {

    /**
     * Bus that receives JobSwitchedEvent; the metacode inject step assigns it from a ChinaAppScope
     * scope.
     */
    protected EventBus bus;
    /**
     * The metacode gives this logger the name "DriverActivity", so item clicks are logged under
     * that name rather than this dialog's own.
     */
    protected Logger daLogger;

    protected Logger logger;

    protected JobProvider jobsProvider;
    protected DriverProvider drivers;

    /**
     * Holds the driver id and current job id. The metacode saves and restores it in the state
     * Bundle so it survives recreation, which is why RetainContext is Serializable.
     */
    protected RetainContext retainContext;

    @Override
    public Dialog createDialog(final Bundle savedInstanceState) {

        ArrayAdapter<Job> adapter = new ArrayAdapter<Job>(getActivity(),
                R.layout.item__job_switcher, getJobs()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // While the activity is not attached, an empty TextView stands in, so no layout is
                // inflated and no styled attribute is resolved.
                if (!delegator.isActivityAttached()) return new TextView(getActivity());

                if (convertView == null)
                    convertView = View.inflate(getActivity(), R.layout.item__job_switcher, null);

                Job job = getItem(position);

                // The current job id decides the highlighted background; a null current id never
                // equals a job id, so no row is then highlighted.
                if (job.id.equals(retainContext.jobId))
                    convertView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__job_switcher_item_current));
                else
                    convertView.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__job_switcher_item));

                String jobStatus = getJobStatusName(job);

                TextView headerText = (TextView) convertView.findViewById(R.id.jobSwitcherItem_header);
                headerText.setText(getString(R.string.mainActivity_jobSwitcherDialog_item_header,
                        String.valueOf(job.number), jobStatus));

                // Time comes first, then date, each in the device's locale format, joined by one
                // space.
                String jobDate = DateFormat.getTimeFormat(getActivity()).format(job.jobDate.getTime()) + " " +
                        DateFormat.getDateFormat(getActivity()).format(job.jobDate);

                TextView jobDateText = (TextView) convertView.findViewById(R.id.jobSwitcherItem_jobDate);
                jobDateText.setText(jobDate);
                jobDateText.setCompoundDrawablesWithIntrinsicBounds(
                        BooleanUtils.isTrue(job.asap) ? R.drawable.icon__job_switcher_date_asap :
                                R.drawable.icon__job_switcher_date_prebook, 0, 0, 0);

                TextView pickup = (TextView) convertView.findViewById(R.id.jobSwitcherItem_pickup);
                // The pickup line is the first stop's address, so every listed job is expected to
                // have at least one stop.
                pickup.setText(new AddressSpannable(((List<Stop>) job.stops).get(0).address));

                return convertView;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.mainActivity_jobSwitcherDialog_header)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The job is read back from the dialog's own list adapter at the tapped
                        // position; this is the same adapter built above.
                        ListAdapter adapter = ((AlertDialog)dialog).getListView().getAdapter();
                        Job job =  ((Job) adapter.getItem(which));

                        daLogger.v("main activity. job switcher item click (%s)", job.number);

                        // Tapping the job that is already current does nothing, so listeners only
                        // hear about real switches.
                        if (retainContext.jobId != null && retainContext.jobId.equals(job.id))
                            return;

                        bus.publish(new JobSwitchedEvent(job));
                    }
                });

        setCancelable(true);

        return builder.create();
    }

    /**
     * Builds a resource name from the status enum constant: a constant X looks up the string
     * resource workingStatus_X in the app package.
     */
    protected String getJobStatusName(Job job) {
        // status names are string resources named "workingStatus_<STATUS>"
        String statusNameProp = "workingStatus_" + job.status.name();
        int resId = getResources().getIdentifier(statusNameProp, "string", getActivity().getPackageName());
        return getString(resId);
    }

    /**
     * Loads the driver by id, resolves each of the driver's job entries through the job store and
     * keeps only those found, then sorts by status and job date. For example, three driver entries
     * of which one has no stored job give a list of two.
     */
    protected List<Job> getJobs() {
        Driver driver = drivers.get(retainContext.driverId);
        List<Job> jobs = new ArrayList<Job>(driver.jobs.size());
        for (DriverJob driverJob : driver.jobs) {
            Job existingJob = jobsProvider.get(driverJob.id);
            if (existingJob != null)
                jobs.add(existingJob);
        }

        Collections.sort(jobs, new Job.StatusAndJobDateComparator());

        return jobs;
    }

    /**
     * Takes the instance from the static provider rather than the constructor, so this works only
     * once provider has been assigned through the static block below.
     */
    public static JobSwitcherDialogFragment newInstance(UUID driverId, UUID currentJobId) {
        JobSwitcherDialogFragment dialog = provider.get();
        dialog.retainContext = new RetainContext();
        dialog.retainContext.driverId = driverId;
        dialog.retainContext.jobId = currentJobId;
        return dialog;
    }

    /**
     * Bus message carrying the job the driver chose; it is published only for a job other than the
     * current one.
     */
    public static class JobSwitchedEvent extends BaseMessage {
        private Job job;

        private JobSwitchedEvent(Job job) {
            this.job = job;
        }

        public Job getJob() {
            return job;
        }
    }

    protected static class RetainContext implements Serializable {
        private UUID driverId;
        private UUID jobId;
    }

    /**
     * Set through MetaHelper.injectStatic when the class loads; the metacode's injectStatic
     * assigns it only for a DriverAppScope scope.
     */
    protected static Provider<JobSwitcherDialogFragment> provider;
    static { MetaHelper.injectStatic(JobSwitcherDialogFragment.class); }
}
