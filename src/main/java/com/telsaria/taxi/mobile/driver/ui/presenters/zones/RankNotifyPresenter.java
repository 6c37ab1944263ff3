/*
 * Turns rank and rank-service-queue events into driver alerts, toasts and dialogs.
 * onHandledInstructionEvent switches on the instruction type and reads the driver and the
 * instruction details. It then hands observable a ViewCommand that raises an alert through
 * alertManager and shows a tagged dialog; the joined-rank and left-rank cases first wait
 * GLOBAL_INSTRUCTION_NOTIFICATION_DELAY on the main looper. onRankPositionChangedEvent gathers
 * first-place queues into one FIRST_IN_RANK dialog and shows every other changed queue as its own
 * centred toast. Each dialog goes through the view's Screen when there is one and otherwise
 * through its DialogManager, under the same tag. Joined and left popups are gated by
 * isNotShowRankNotifications, first-in-rank popups by a separate preference and failure popups by
 * neither, while alerts are raised before any such check.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.zones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.services.RankPositionService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.DriverAlertEventType.FIRST_IN_RANK;
import static com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.DriverAlertEventType.RANK_CHANGING;

public class RankNotifyPresenter extends Presenter<RankNotifyPresenter.View> {
    /**
     * Milliseconds, as taken by Handler.postDelayed, so the joined-rank and left-rank
     * notifications appear one second after their event is handled.
     */
    public static final int GLOBAL_INSTRUCTION_NOTIFICATION_DELAY = 1000;

    protected DriverProvider drivers;
    protected DriverAlertManager alertManager;
    protected Resources resources;
    protected SharedPreferences prefs;
    protected UiUtils uiUtils;

    Logger logger;

    /**
     * The instruction type is cast to InstructionType and drives the switch; any type not listed
     * falls to default and produces nothing. The anonymous commands capture the event, so the
     * instruction details are read when each command runs, not when the event arrives.
     */
    protected void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        InstructionType instructionType = (InstructionType)event.getInstruction().type;
        switch (instructionType) {
            case DRIVER_JOINED_RANK: {
                // The driver is looked up once by the instruction's driverId. Without a rankZone
                // the method returns before any alert or dialog, and the delayed dialog later
                // reads driver.rankZone.name from this same object.
                final Driver driver = drivers.get(event.getInstruction().driverId);
                if (driver.rankZone == null) {
                    return;
                }
                // The ViewCommand is only created and posted after the delay has elapsed on the
                // main looper, so the alert and the dialog come together one second after the
                // event.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                alertManager.alert(RANK_CHANGING);

                                showJoinedRankDialog(view, driver);
                            }
                        });
                    }
                }, GLOBAL_INSTRUCTION_NOTIFICATION_DELAY);
                break;
            }
            case DRIVER_JOIN_RANK_FAILED: {
                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        alertManager.alert(RANK_CHANGING);

                        // Without a Screen, any JOIN_RANK_FAILED fragment is dismissed by tag
                        // before the new one is shown under that tag. This failure dialog is shown
                        // whatever the notification preferences say.
                        Screen screen = view.getScreen();
                        if (screen == null) {
                            view.getDialogManager().dismiss("JOIN_RANK_FAILED");
                            view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                                            view.getActivity().getString(R.string.instructionsFragment_joinRankFailedTitle),
                                            event.getInstruction().details,
                                            R.drawable.icon_notification_warning),
                                    "JOIN_RANK_FAILED");
                        } else {
                            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                                    .setIcon(R.drawable.icon_notification_warning)
                                    .setTitle(R.string.instructionsFragment_joinRankFailedTitle)
                                    .setMessage(event.getInstruction().details)
                                    .setPositiveButton(R.string.common_ok, null)
                                    .create(), "JOIN_RANK_FAILED");
                        }
                    }
                });
                break;
            }
            case DRIVER_LEFT_RANK: {
                // No driver lookup is made for leaving; only the instruction details shape the
                // message.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                alertManager.alert(RANK_CHANGING);

                                String msg;
                                // Non-blank details, such as a reason string, are formatted into
                                // the with-reason message; blank details select the plain
                                // left-rank message.
                                if (StringUtils.isNotBlank(event.getInstruction().details)) {
                                    msg = resources.getString(R.string.instructionsFragment_leftRankWithReasonMsg,
                                            event.getInstruction().details);
                                } else {
                                    msg = resources.getString(R.string.instructionsFragment_leftRankMsg);
                                }
                                showLeaveRankDialog(view, msg);
                            }
                        });
                    }
                }, GLOBAL_INSTRUCTION_NOTIFICATION_DELAY);
                break;
            }
            case DRIVER_JOINED_RANK_SERVICE_QUEUE:
            case DRIVER_JOINED_RANK_SERVICE_QUEUES: {
                Driver driver = drivers.get(event.getInstruction().driverId);
                if (driver.rankZone == null) {
                    return;
                }

                // find joined queue, if no one was found adhere silence
                Iterator<String> queuesNames = FluentIterable.from(driver.rankZone.serviceQueues)
                        .filter(new Predicate<RankServiceQueue>() {
                            @Override
                            public boolean apply(RankServiceQueue rankServiceQueue) {
                                // A queue matches when the text of its queueId appears anywhere in
                                // details. A details string holding the ids of queues named North
                                // and South therefore yields both names, later joined as "North,
                                // South".
                                return event.getInstruction().details.contains(rankServiceQueue.queueId.toString());
                            }
                        })
                        .transform(new Function<RankServiceQueue, String>() {
                            @Override
                            public String apply(RankServiceQueue rankServiceQueue) {
                                return rankServiceQueue.name;
                            }
                        })
                        .iterator();
                // The iterator is lazy: filtering runs as hasNext and the Joiner walk it, and
                // hasNext does not use up an element. Only one display branch joins it, so it is
                // walked once. If no queue matched, the method returns before posting, so neither
                // alert nor dialog happens.
                if (!queuesNames.hasNext()) {
                    return;
                }

                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(final View view) {
                        alertManager.alert(RANK_CHANGING);

                        // The alert has already fired; the preference only suppresses the dialog.
                        if (isNotShowRankNotifications()) {
                            return;
                        }
                        Screen screen = view.getScreen();
                        if (screen == null) {
                            view.getDialogManager().dismiss("JOINED_RANK_SERVICE_QUEUE");
                            view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                                            view.getActivity().getString(R.string.instructionNotifyFragment_joinRankServiceQueue_title),
                                            view.getActivity().getString(R.string.instructionNotifyFragment_joinRankServiceQueue_msg,
                                                    Joiner.on(", ").join(queuesNames)),
                                            R.drawable.icon_notification_info),
                                    "JOINED_RANK_SERVICE_QUEUE");
                        } else {
                            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                                    .setIcon(R.drawable.icon_notification_info)
                                    .setTitle(R.string.instructionNotifyFragment_joinRankServiceQueue_title)

                                    .setMessage(view.getActivity().getString(R.string.instructionNotifyFragment_joinRankServiceQueue_msg,
                                            Joiner.on(", ").join(queuesNames)))

                                    .setPositiveButton(R.string.common_ok, null)
                                    .create(), "JOINED_RANK_SERVICE_QUEUE");
                        }
                    }
                });

                break;
            }
            case DRIVER_LEFT_RANK_SERVICE_QUEUE: {
                // A one-element array gives the command a final reference, while either branch
                // below fills in the text.
                final String[] msg = new String[1];

                // details splits at the first ';' into at most two parts: a queue id and an
                // optional ready-made message. For "<queueId>;Queue closed" the text after ';' is
                // shown verbatim. For "<queueId>;" (a trailing empty part is kept with limit 2) or
                // for "<queueId>" alone, the name is looked up instead.
                String[] strings = event.getInstruction().details.split(";", 2);

                if (strings.length > 1 && !strings[1].isEmpty()) {
                    msg[0] = strings[1];
                } else {
                    // This branch uses drivers.cached rather than drivers.get. A driver without a
                    // rankZone gets no alert and no dialog.
                    Driver driver = drivers.cached(event.getInstruction().driverId);
                    if (driver.rankZone == null) {
                        return;
                    }
                    // The first part must be a UUID string; UUID.fromString throws
                    // IllegalArgumentException for anything else.
                    final UUID queueId = UUID.fromString(strings[0]);
                    RankServiceQueue ranksServiceQueue = Iterables.find(driver.rankZone.serviceQueues, new Predicate<RankServiceQueue>() {
                        @Override
                        public boolean apply(RankServiceQueue rankServiceQueue) {
                            return rankServiceQueue.queueId.equals(queueId);
                        }
                    }, null);
                    // Iterables.find with a null default returns null when no queue in the
                    // driver's zone has this id, and then nothing is shown or alerted.
                    if (ranksServiceQueue == null) {
                        return;
                    }
                    msg[0] = resources.getString(R.string.instructionNotifyFragment_leftRankServiceQueue_msg,
                            ranksServiceQueue.name);
                }

                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        // Unlike the joined-queue case, the message is fixed before posting, so
                        // the command only alerts and, if the preference allows, shows it.
                        alertManager.alert(RANK_CHANGING);

                        if (isNotShowRankNotifications()) {
                            return;
                        }
                        Screen screen = view.getScreen();
                        if (screen == null) {
                            view.getDialogManager().dismiss("LEFT_RANK_SERVICE_QUEUE");
                            view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                                            view.getActivity().getString(R.string.instructionNotifyFragment_leftRankServiceQueue_title),
                                            msg[0],
                                            R.drawable.icon_notification_info),
                                    "LEFT_RANK_SERVICE_QUEUE");
                        } else {
                            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                                    .setIcon(R.drawable.icon_notification_info)
                                    .setTitle(R.string.instructionNotifyFragment_leftRankServiceQueue_title)
                                    .setMessage(msg[0])
                                    .setPositiveButton(R.string.common_ok, null)
                                    .create(), "LEFT_RANK_SERVICE_QUEUE");
                        }
                    }
                });
                break;
            }
            case DRIVER_JOIN_RANK_SERVICE_QUEUE_FAILED: {
                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        alertManager.alert(RANK_CHANGING);

                        // details is expected to hold at least two ';'-separated parts. All after
                        // the first is shown, and it is split when the command runs, not when the
                        // event arrives.
                        String[] strings = event.getInstruction().details.split(";", 2);

                        // The second part of the split is the message. Like the other failure
                        // case, this dialog ignores the notification preferences.
                        Screen screen = view.getScreen();
                        if (screen == null) {
                            view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                                            view.getActivity().getString(R.string.instructionNotifyFragment_joinRankServiceQueueFailed_title),
                                            strings[1],
                                            R.drawable.icon_notification_warning),
                                    "JOIN_RANK_SERVICE_QUEUE_FAILED");
                        } else {
                            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                                    .setIcon(R.drawable.icon_notification_warning)
                                    .setTitle(R.string.instructionNotifyFragment_joinRankServiceQueueFailed_title)
                                    .setMessage(strings[1])
                                    .setPositiveButton(R.string.common_ok, null)
                                    .create(), "JOIN_RANK_SERVICE_QUEUE_FAILED");
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on the caller's thread. Toasts are posted to the main looper per queue, and the
     * first-in-rank dialog is sent through observable.run.
     */
    protected void onRankPositionChangedEvent(final RankPositionService.RankPositionChangedEvent event) {
        logger.v("onRankPositionChangedEvent()");

        // 1 - first
        List<Map.Entry<RankServiceQueue, Integer>> changedQueues = event.getChangedQueues();
        // Sized to the changed list, because at most every entry can be first.
        List<String> firstInRanks = new ArrayList<>(changedQueues.size());
        for (final Iterator<Map.Entry<RankServiceQueue, Integer>> iterator = changedQueues.iterator(); iterator.hasNext(); ) {
            final Map.Entry<RankServiceQueue, Integer> queue = iterator.next();
            // Entries whose queue has no position are skipped, producing neither a toast nor a
            // dialog entry.
            if (queue.getKey().position == null) {
                continue;
            }
            // Position 1 entries are collected by name and removed through the iterator from the
            // list getChangedQueues returned. After the loop, that list holds only the non-first
            // entries that were visited.
            if (queue.getKey().position == 1) {
                firstInRanks.add(queue.getKey().name);
                iterator.remove();
            } else {
                // Each non-first entry posts its own Runnable, so three changed queues give three
                // separate alerts and long toasts. The captured entry supplies the queue name, the
                // entry's Integer value and the queue's current position to the format string.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The rank-changing alert fires even when the preference suppresses the
                        // toast.
                        alert(false);

                        if (isNotShowRankNotifications()) {
                            return;
                        }

                        Toast toast = uiUtils.getToast(resources.getString(R.string.statusBarFragment_rankServiceQueuePositionChangedToast,
                                queue.getKey().name, queue.getValue(), queue.getKey().position), Toast.LENGTH_LONG);

                        //Make Toast text centre
                        try {
                            // Centring reaches into the toast's standard message TextView. Any
                            // exception here is only logged, and the toast is still shown
                            // uncentred.
                            TextView msgView = (TextView) toast.getView().findViewById(android.R.id.message);
                            msgView.setGravity(Gravity.CENTER);
                        } catch (Exception e) {
                            logger.w("failed to centre toast text, ", e.getMessage());
                        }

                        toast.show();

                    }
                });
            }
        }

        if (!firstInRanks.isEmpty()) {
            // Names are quoted and comma-separated: firstInRanks of A and B gives "A", "B" with
            // the quotes included, and a single name C gives "C".
            final String qNames = "\"" + Joiner.on("\", \"").join(firstInRanks) + "\"";

            // One command covers all first-place queues, so one FIRST_IN_RANK alert and dialog are
            // produced however many queues reached position 1.
            observable.run(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    alert(true);

                    // This reads the first-in-rank key, not the rank key used by
                    // isNotShowRankNotifications. The default set holds the popup value, so a
                    // preference that was never set shows the dialog; a stored set without it,
                    // such as an empty one, suppresses it after the alert.
                    Set<String> stringSet = prefs.getStringSet(resources.getString(R.string.settings_first_in_rank_notification_key), new HashSet<>(Collections.singleton(resources.getString(R.string.settings_notification_types_value_popup))));
                    if (!stringSet.contains(resources.getString(R.string.settings_notification_types_value_popup))) {
                        return;
                    }

                    Screen screen = view.getScreen();
                    // Neither path dismisses an earlier FIRST_IN_RANK dialog here;
                    // showLeaveRankDialog is what clears that tag.
                    if (screen == null) {
                        view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                                        view.getActivity().getString(R.string.statusBarFragment_fistInRankServiceQueueDialog_title),
                                        view.getActivity().getString(R.string.statusBarFragment_fistInRankServiceQueueDialog_msg,
                                                qNames),
                                        R.drawable.icon_notification_info),
                                "FIRST_IN_RANK");
                    } else {
                        screen.showDialog(new AlertDialog.Builder(view.getActivity())
                                .setIcon(R.drawable.icon_notification_info)
                                .setTitle(R.string.statusBarFragment_fistInRankServiceQueueDialog_title)
                                .setMessage(view.getActivity().getString(R.string.statusBarFragment_fistInRankServiceQueueDialog_msg,
                                        qNames))
                                .setPositiveButton(R.string.common_ok, null)
                                .create(), "FIRST_IN_RANK");
                    }
                }
            });
        }
    }

    /**
     * Picks FIRST_IN_RANK for a first-place change and RANK_CHANGING otherwise. The instruction
     * handlers call alertManager directly with RANK_CHANGING instead.
     */
    protected void alert(boolean firstInQueue) {
        if (firstInQueue) {
            alertManager.alert(FIRST_IN_RANK);
        } else {
            alertManager.alert(RANK_CHANGING);
        }
    }

    /**
     * The caller must pass a driver whose rankZone is non-null, because its name goes into the
     * message; the joined-rank case checks this before scheduling. Earlier JOINED_RANK and
     * LEFT_RANK dialogs are dismissed by tag before the new one is shown, in both display paths.
     */
    protected void showJoinedRankDialog(View view, Driver driver) {
        if (isNotShowRankNotifications()) {
            return;
        }
        Screen screen = view.getScreen();
        if (screen == null) {
            view.getDialogManager().dismiss("JOINED_RANK");
            view.getDialogManager().dismiss("LEFT_RANK");
            view.getDialogManager().show(MessageDialogFragment.newInstance(-1,
                            view.getActivity().getString(R.string.instructionsFragment_joinedRankTitle),
                            view.getActivity().getString(R.string.instructionsFragment_joinedRankMsg, driver.rankZone.name),
                            R.drawable.icon_notification_info),
                    "JOINED_RANK");
        } else {
            screen.dismissDialog("JOINED_RANK");
            screen.dismissDialog("LEFT_RANK");
            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                    .setIcon(R.drawable.icon_notification_info)
                    .setTitle(R.string.instructionsFragment_joinedRankTitle)
                    .setMessage(view.getActivity().getString(R.string.instructionsFragment_joinedRankMsg, driver.rankZone.name))
                    .setPositiveButton(R.string.common_ok, null)
                    .create(), "JOINED_RANK");
        }
    }

    /**
     * Returns true when popups should be suppressed, that is when the stored set under the rank
     * notification key lacks the popup value. A missing preference falls back to a set containing
     * that value, which gives false and shows popups.
     */
    protected boolean isNotShowRankNotifications() {
        Set<String> stringSet = prefs.getStringSet(resources.getString(R.string.settings_rank_notification_key), new HashSet<>(Collections.singleton(resources.getString(R.string.settings_notification_types_value_popup))));

        return !stringSet.contains(resources.getString(R.string.settings_notification_types_value_popup));
    }

    /**
     * Leaving a rank clears FIRST_IN_RANK, JOINED_RANK and any earlier LEFT_RANK dialog before the
     * new left-rank dialog is shown under LEFT_RANK.
     */
    protected void showLeaveRankDialog(View view, String msg) {
        if (isNotShowRankNotifications()) {
            return;
        }

        Screen screen = view.getScreen();
        if (screen == null) {
            DialogManager dialogManager = view.getDialogManager();
            dialogManager.dismiss("FIRST_IN_RANK");
            dialogManager.dismiss("JOINED_RANK");
            dialogManager.dismiss("LEFT_RANK");

            dialogManager.show(MessageDialogFragment.newInstance(-1,
                    view.getActivity().getString(R.string.instructionsFragment_leftRankTitle),
                    msg, R.drawable.icon_notification_info), "LEFT_RANK");
        } else {
            screen.dismissDialog("FIRST_IN_RANK");
            screen.dismissDialog("JOINED_RANK");
            screen.dismissDialog("LEFT_RANK");
            screen.showDialog(new AlertDialog.Builder(view.getActivity())
                    .setIcon(R.drawable.icon_notification_info)
                    .setTitle(R.string.instructionsFragment_leftRankTitle)
                    .setMessage(msg)
                    .setPositiveButton(R.string.common_ok, null)
                    .create(), "LEFT_RANK");
        }
    }

    /**
     * What the presenter needs from its view: an Activity for string lookup and AlertDialog
     * context, a Screen that may be null, and the DialogManager used whenever getScreen returns
     * null.
     */
    public interface View {
        Activity getActivity();

        Screen getScreen();

        DialogManager getDialogManager();
    }
}
