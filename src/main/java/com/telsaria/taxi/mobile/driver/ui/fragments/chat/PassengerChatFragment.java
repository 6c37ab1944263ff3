/*
 * Chat screen between the driver and one passenger of one job, built on BaseChatFragment.
 * newInstance takes a fragment from the statically injected provider and stores the chat data.
 * onCreate then looks up the job to decide whether free text or only templates may be sent, and
 * installs the message loading action. Sending, template loading and read marks each build or
 * reuse an action tied to chatData. Incoming bus events are filtered down to this job and
 * passenger before being appended and announced.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import android.os.Bundle;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.LoadPassengerChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.MarkAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.ReceivePassengerChatTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SendPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;
import com.telsaria.taxi.mobile.driver.services.PassengerChatService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;

import org.brooth.jeta.Provider;

public class PassengerChatFragment extends BaseChatFragment<PassengerChatMessage> {
  protected Availability availability;
  protected JobProvider jobProvider;
  protected DriverProvider driverProvider;
  protected SyncAsReadPassengerChatMessageAction syncAsReadChatMessagesAction;
  /**
   * A single instance is reused for every read mark, and its message id is overwritten on each
   * call.
   */
  protected MarkAsReadPassengerChatMessageAction markAsReadChatMessageAction = new MarkAsReadPassengerChatMessageAction();

  protected PassengerChatData chatData;

  public PassengerChatFragment() {
  }

  public static PassengerChatFragment newInstance(PassengerChatData chatData) {
    // provider is only assigned by static injection, triggered from the static block below, so
    // this relies on that injection having supplied one.
    PassengerChatFragment fragment = provider.get();
    fragment.driverId = chatData.driverId;
    fragment.chatData = chatData;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // chatData must already be set here, normally by newInstance, because the job is looked up by
    // its jobId.
    Job job = jobProvider.get(chatData.jobId);
    init(availability.canSendMessagesToPassenger(job), availability.canSendTemplatesOnlyToPassenger());
    setDataAction(new LoadPassengerChatMessagesAction(chatData));
  }

  @Override
  protected DriverRestAction<PassengerChatMessage> getSendChatMessageAction(String msg) {
    return new SendPassengerChatMessageAction(chatData, msg);
  }

  @Override
  protected DriverRestAction<ChatTemplate[]> getReceiveChatTemplatesAction() {
    return new ReceivePassengerChatTemplatesAction();
  }

  @Override
  protected void markAsReadChatMessage(PassengerChatMessage message) {
    // всегда помечаем переданное сообщение как прочитанное
    markAsReadChatMessageAction.setMessagesId(message.id);
    actionExecutor.execute(markAsReadChatMessageAction);

    // нужно также синхронизировать с бд пометки о прочтении уведомлений,
    // помеченных локально
    mainThreadHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isAdded()) return;
        // уведомляем сервис о том, что он может выполнить синхронизацию
        // пометок о прочтении уведомлений, если в БД действительно что-то
        // есть, что нужно обработать
        if (syncAsReadChatMessagesAction.exist()) {
          bus.publish(new PassengerChatService.NeedSyncMessagesAsReadExecutionEvent());
        }
      }
    }, 5000L);
  }

  @Override
  protected CharSequence getSenderName(PassengerChatMessage message) {
    if (message.incoming) {
      // Incoming messages show the passenger's name, or a fixed no-name string when the passenger
      // is missing. Outgoing ones show the name of the driver loaded by driverId.
      return message.passenger == null ? getString(R.string.jobDetailsFragment_passenger_noName) : message.passenger.name;
    } else {
      return ((Driver) driverProvider.get(driverId)).name;
    }
  }

  void onNewChatMessagesEvent(final PassengerChatService.OnNewChatMessagesEvent event) {
    logger.v("onNewPassengerChatMessagesEvent()");
    if (isAdded()) {
      // Work is moved to the UI thread. isAdded is checked again there because the fragment may
      // have been detached before the runnable ran.
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (isAdded()) {
            PassengerChatMessage[] messages = event.getMessages();
            boolean newMessages = false;
            for (PassengerChatMessage message : messages) {
              // Only incoming messages for this job and from this passenger are kept. For example,
              // given an outgoing message, one from another job and one matching message, only the
              // last is added.
              if (message.incoming && message.job.id.equals(chatData.jobId) && (message.passenger != null && message.passenger.id.equals(chatData.passengerId))) {
                data.add(message);
                if (!newMessages) {
                  newMessages = true;
                }
              }
            }
            // The refresh and the single alert happen once per event, however many messages
            // matched, and not at all when none did.
            if (newMessages) {
              processDataAfterChange();
              adapter.notifyDataSetChanged();
              onDataChanged();
              alertManager.alert(DriverAlertManager.DriverAlertEventType.NEW_CHAT_MESSAGE);
            }
          }
        }
      });
    }
  }

  /**
   * Set only through static injection; newInstance depends on it.
   */
  protected static Provider<PassengerChatFragment> provider;


  static {
    MetaHelper.injectStatic(PassengerChatFragment.class);
  }

}
