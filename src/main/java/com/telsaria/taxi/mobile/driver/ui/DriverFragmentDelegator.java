/*
 * Adds three screen actions to the driver UI delegator: starting signature capture, showing a
 * passenger's meeting board, and starting navigation to a job's stops. Showing a meeting board
 * puts up a progress dialog, fetches the logo on a new thread, then dismisses the dialog and opens
 * MeetingBoardActivity on the main thread. The background download and the main-thread handler
 * share the getMeetingBoardNetworkProblems flag, which decides whether a network-problem toast
 * appears.
 */
package com.telsaria.taxi.mobile.driver.ui;

import android.content.Intent;
import android.widget.Toast;

import com.telsaria.china.actions.sys.DownloadFileAction;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.activities.job.MeetingBoardActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity;
import com.telsaria.taxi.mobile.driver.ui.dialogs.NavigatorDialogFragment;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DriverFragmentDelegator extends DriverUiDelegator {
    protected DriverFragmentDelegator(DriverActivityScope scope) {
        super(scope);
    }

    public void takeSignature(Job job, Passenger takeSignaturePassenger) {
        // Uses the default request code 116 and sets no next job status.
        takeSignature(job, takeSignaturePassenger, 116, null);
    }

    /**
     * Starts SignatureActivity for a result, and the result comes back to the activity under
     * signatureCode. The passenger and the next status are optional and are left out of the intent
     * when null.
     */
    public void takeSignature(Job job, Passenger takeSignaturePassenger, int signatureCode, InstructionType statusAfterSignature) {
        Intent intent = createIntent(SignatureActivity.class);
        intent.putExtra("JOB_ID", job.id);
        if (takeSignaturePassenger != null)
            intent.putExtra("PASSENGER_ID", takeSignaturePassenger.id);
        if (statusAfterSignature != null)
            intent.putExtra("JOB_STATUS_NEXT", statusAfterSignature);
        activity.startActivityForResult(intent, signatureCode);
    }

    public void showMeetingBoard(Job job) {
        List<Passenger> passengers = job.getPassengers();
        // An empty passenger list does not match here, so it opens a menu with no items.
        if (passengers.size() == 1) {
            showMeetingBoard(passengers.get(0));
        } else {
            // Each menu item's id is the passenger's index in the list, and a passenger without a
            // name gets the no-name label.
            MenuDialogFragment.MenuItem[] menuItems = new MenuDialogFragment.MenuItem[passengers.size()];
            for (int i = 0; i < passengers.size(); i++) {
                menuItems[i] = new MenuDialogFragment.MenuItem(i, getStyledResourceId(R.attr.icon__meeting_board),
                        passengers.get(i).name != null ? passengers.get(i).name : activity.getString(R.string.jobDetailsFragment_passenger_noName));
            }
            dialogManager.show(MenuDialogFragment.newInstance(R.string.mainActivity_menu_meetingBoardDialogTitle, menuItems), "MEETING_BOARD_PASSENGER_SELECT");
        }
    }

    public void showMeetingBoard(final Passenger passenger) {
        dialogManager.show(ProgressDialogFragment.newInstance(activity.getString(R.string.mainActivity_meetingBoard_downloadLogoProgressTitle),
                activity.getString(R.string.mainActivity_meetingBoard_downloadLogoProgressMsg)), "DOWNLOAD_MEETING_BOARD_LOGO");

        // Reset before each download so that a failure from an earlier board does not raise a
        // toast for this one.
        getMeetingBoardNetworkProblems = false;
        Observable.fromCallable(new Callable<MeetingBoard>() {
            @Override
            public MeetingBoard call() {
                return getMeetingBoardLogo(passenger);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<MeetingBoard>() {
                    @Override
                    public void call(MeetingBoard meetingBoard) {
                        dialogManager.dismiss("DOWNLOAD_MEETING_BOARD_LOGO");
                        if (getMeetingBoardNetworkProblems) {
                            uiUtils.showToast(R.string.networkProblems, Toast.LENGTH_LONG);
                        }
                        Intent intent = createIntent(MeetingBoardActivity.class);
                        intent.putExtra("MEETING_BOARD", meetingBoard);
                        activity.startActivity(intent);
                    }
                });
    }

    private boolean getMeetingBoardNetworkProblems = false;

    /**
     * Runs on the background thread. It returns the passenger's board with logoFile changed to a
     * local absolute path when the logo is available, or left as it was when the board has no logo
     * or the download fails. A logo already saved under the board's id is reused without
     * downloading.
     */
    private MeetingBoard getMeetingBoardLogo(Passenger passenger) {
        MeetingBoard meetingBoard = passenger.meetingBoard;
        if (meetingBoard.logoFile == null){
            return meetingBoard;
        }
        File logo = activity.getFileStreamPath(meetingBoard.id.toString());
        if (!logo.exists()) {
            String endpoint = RestHelper.getWorkingUri();

            // The first attempt uses the endpoint returned by RestHelper.getWorkingUri.
            DownloadFileContext context = new DownloadFileContext(endpoint, meetingBoard).invoke();
            logo = context.getLogo();
            DownloadFileAction action = context.getAction();

            // A retry happens only when the first attempt failed because of the network. It is
            // handed to RestHelper.processRestNetworkError as an action that takes an endpoint,
            // and throwing RestNetworkError marks that attempt as a network failure.
            if (logo == null && action.networkProblems) {
                try {
                    context = RestHelper.processRestNetworkError(new RestHelper.RestAction<DownloadFileContext>() {
                        @Override
                        public DownloadFileContext call(String endpoint) throws RestError {
                            DownloadFileContext context = new DownloadFileContext(endpoint, meetingBoard).invoke();
                            File logo = context.getLogo();
                            DownloadFileAction action = context.getAction();
                            if (logo == null && action.networkProblems) {
                                throw new RestNetworkError("Could not load meeting board logo");
                            }
                            return context;
                        }
                    });
                    if (context != null) {
                        logo = context.getLogo();
                        action = context.getAction();
                    } else {
                        // A null result from the retry helper is treated as a network problem, so
                        // a toast is shown.
                        action.networkProblems = true;
                    }
                } catch (RestError e) {
                    action.networkProblems = true;
                }
            }
            if (logo == null) {
                // Published to the main-thread handler, which shows the toast when this is true.
                getMeetingBoardNetworkProblems = action.networkProblems;
                return meetingBoard;
            }
        }
        // This changes the passenger's own MeetingBoard, so the server file name is replaced by
        // the local path.
        meetingBoard.logoFile = logo.getAbsolutePath();
        return meetingBoard;

    }

    /**
     * Holds one download attempt: its endpoint, the file and the action. This lets the retry
     * action return both the file and the action's networkProblems flag.
     */
    private class DownloadFileContext {
        private String endpoint;
        private MeetingBoard meetingBoard;
        private File logo;
        private DownloadFileAction action;

        public DownloadFileContext(String endpoint, MeetingBoard meetingBoard) {
            this.endpoint = endpoint;
            this.meetingBoard = meetingBoard;
        }

        public File getLogo() {
            return logo;
        }

        public DownloadFileAction getAction() {
            return action;
        }

        public DownloadFileContext invoke() {
            // Example: endpoint E and logoFile L give "E/driver-ws/files/load/L".
            final String uri = endpoint + "/driver-ws/files/load/" + meetingBoard.logoFile;
            action = new DownloadFileAction(activity, uri, meetingBoard.id.toString(), 30000);
            // The executor runs the action on the calling thread. A null result is treated as a
            // failed download.
            logo = actionExecutor.execute(action);
            return this;
        }
    }

    /**
     * Returns false when the job is null or has no stops to go to. A single stop is sent straight
     * to navigation, and several stops open NavigatorDialogFragment to choose from.
     */
    public boolean navigateTo(Job job) {
        Collection<Stop> stops = null;
        if (job != null) {
            stops = getNavigateToStops(job);
        } else
            return false;
        if (stops.isEmpty()) {
            return false;
        }
        if (stops.size() == 1) {
            navigateTo(stops.iterator().next());
        } else {
            dialogManager.post(NavigatorDialogFragment.getInstance(stops.toArray(new Stop[stops.size()])),
                    "NAVIGATOR");
        }
        return true;
    }
}
