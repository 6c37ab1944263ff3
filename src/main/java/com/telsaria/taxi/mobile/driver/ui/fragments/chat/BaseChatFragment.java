/*
 * Base of a chat screen that shows messages in a list with date separators and an input bar for
 * sending. init stores the send permissions, and initViews then shows or hides the input bar.
 * Sending and template loading each run in a background task tagged 140 or 141. The metacode
 * subscriptions route each tagged result back to its handler here. Sent messages are added to the
 * shared data list and adapter. Loaded templates fill a name-to-text map that the templates menu
 * reads when an item is clicked. Subclasses supply the send, template and mark-as-read actions and
 * the sender label.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.china.os.EventAsyncTask.AsyncTaskResultEvent;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.dialogs.MenuDialogFragment;
import com.telsaria.china.ui.dialogs.MenuDialogFragment.OnMenuItemClickEvent;
import com.telsaria.china.ui.fragments.list.SeparatorCollectionFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.BaseChatMessage;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public abstract class BaseChatFragment<T extends BaseChatMessage> extends SeparatorCollectionFragment<T, String> {

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread. ChatFragment uses
     * it for its delayed read-sync check.
     */
    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Filled by name in BaseChatFragment_Metacode.applyLogger: logger under "BaseChatFragment" and
     * daLogger under "DriverActivity".
     */
    protected Logger logger, daLogger;
    @Inject
    protected TimeProvider timeProvider;
    @Inject
    protected EventBus bus;
    @Inject
    protected ActionExecutor actionExecutor;
    @Inject
    protected DriverAlertManager alertManager;
    /**
     * Saved to and restored from the state Bundle by the metacode under the key
     * "BaseChatFragment_driverId".
     */
    @Retain
    protected UUID driverId;
    @FindView
    protected LinearLayout sendMessageLayout;
    @FindView
    protected ImageButton templatesButton;
    @FindView
    protected EditText messageEditText;
    @FindView
    protected ImageButton sendButton;

    /**
     * These flags are read by initViews, enableSendButton and the template result handler, so init
     * must set them before the views are built.
     */
    protected boolean canSendMessages;
    protected boolean canSendTemplatesOnly;
    /**
     * Stays null until a template load returns at least one template. The click handler for the
     * templates menu reads it.
     */
    protected Map<String, String> templates;

    public BaseChatFragment() {
        super(true, R.layout.fragment__chat);
    }

    /**
     * Also selects the string resources that the base list uses for its empty-list and load-failed
     * messages.
     */
    public void init(boolean canSendMessages, boolean canSendTemplatesOnly) {
        this.canSendMessages = canSendMessages;
        this.canSendTemplatesOnly = canSendTemplatesOnly;
        this.emptyListMessageString = R.string.chatFragment_emptyMsg;
        this.loadingMsgFailedMsgString = R.string.chatFragment_loadingFailedMsg;
    }

    @Override
    protected void initViews() {
        logger.v("initViews()");
        super.initViews();
        listView.setDividerHeight(0);

        if (canSendMessages) {
            enableSendButton();
        } else {
            sendMessageLayout.setVisibility(View.GONE);
        }
    }

    protected void enableSendButton() {
        logger.d("enableSendButton");
        // This guard makes the method run once. After the input bar is made visible at the end, a
        // second call returns early, so listeners are not added twice and templates are not loaded
        // again.
        if (sendMessageLayout.getVisibility() == View.VISIBLE) {
            logger.d("Send message layout already visible");
            return;
        }

        // The button starts disabled. The text watcher below enables it only while the field holds
        // non-blank text.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                daLogger.v("ChatFragment. send button click");

                // Both controls stay disabled and the refresh spinner stays on until
                // onSendChatMsgAsyncTaskResultEvent turns them back on, whether or not the send
                // worked.
                sendButton.setEnabled(false);
                messageEditText.setEnabled(false);
                swipeRefreshLayout.setRefreshing(true);

                // The text is read here on the UI thread and held as a final value before the
                // background work starts.
                final String msg = StringUtils.limitText(messageEditText.getText().toString(), 3000, 0);
                // Id 140 tags the result event. The metacode subscription with IdsFilter(140)
                // sends only that result to onSendChatMsgAsyncTaskResultEvent.
                new EventAsyncTask<Void, Void, RestActionResult<T>>(getActivity(), 140) {
                    @Override
                    protected RestActionResult<T> doInBackground(Void... voids) {
                        Thread.currentThread().setName("send-chat-msg-async-task");
                        return actionExecutor.execute(getSendChatMessageAction(msg));
                    }
                }.executeFromPool();
            }
        });

        messageEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(StringUtils.isNotBlank(s.toString()));
            }
        });

        // templates only: typing is blocked, text comes from the templates menu
        if (canSendTemplatesOnly) {
            messageEditText.setKeyListener(null);
        }

        // Id 141 routes this result to onLoadTemplateAsyncTaskResultEvent through the metacode's
        // IdsFilter(141).
        new EventAsyncTask<Void, Void, RestActionResult<ChatTemplate[]>>(getActivity(), 141) {
            @Override
            protected RestActionResult<ChatTemplate[]> doInBackground(Void... voids) {
                Thread.currentThread().setName("load-chat-tmps-async-task");
                return actionExecutor.execute(getReceiveChatTemplatesAction());
            }
        }.executeFromPool();

        sendMessageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateViews() {
        logger.v("updateViews()");
        super.updateViews();
        // Data is reloaded only when the list is empty, so messages that are already loaded are
        // not fetched again on each update.
        if (data.isEmpty()) {
            refreshData();
        }
    }

    @Override
    public View getEntityView(LayoutInflater inflater, final T entity, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used. The layout depends on
        // whether the message is incoming or outgoing.
        View itemView = inflater.inflate(entity.incoming ? R.layout.item__chat_incoming_message : R.layout.item__chat_outcoming_message, parent, false);

        ((TextView) itemView.findViewById(R.id.chatItem_sender)).setText(getSenderName(entity));

        TextView messageTextView = (TextView) itemView.findViewById(R.id.chatItem_text);
        messageTextView.setAutoLinkMask(Linkify.ALL);
        messageTextView.setText(entity.message);

        // If sendTime falls on the same day as timeProvider's current date, the today format is
        // used. A message from the day before gets the full date format.
        CharSequence dateString = DateFormat.format(getString(DateUtils.isSameDay(timeProvider.getDate(), entity.sendTime) ? R.string.chatFragment_todayDateFormat : R.string.chatFragment_dateFormat), entity.sendTime);
        ((TextView) itemView.findViewById(R.id.chatItem_date)).setText(dateString);

        // Mark-as-read is requested each time an incoming message is bound while its syncedAsRead
        // is still null.
        if (entity.incoming && entity.syncedAsRead == null) {
            markAsReadChatMessage(entity);
        }

        return itemView;
    }

    protected abstract DriverRestAction<T> getSendChatMessageAction(String message);

    protected abstract DriverRestAction<ChatTemplate[]> getReceiveChatTemplatesAction();

    protected abstract CharSequence getSenderName(final T chatMessage);

    protected abstract void markAsReadChatMessage(final T message);

    /**
     * Runs through the metacode subscription for task id 140. On failure the controls come back
     * and the typed text is kept. On success the returned message is added to the list, the field
     * is cleared and the list scrolls to the end.
     */
    void onSendChatMsgAsyncTaskResultEvent(AsyncTaskResultEvent<RestActionResult<T>> event) {
        logger.d("sending message complete.");
        swipeRefreshLayout.setRefreshing(false);
        messageEditText.setEnabled(true);
        sendButton.setEnabled(true);

        if (!event.getResult().isSuccessful()) {
            showLoadDataFailedMessage();
            return;
        }

        data.add(event.getResult().value);
        processDataAfterChange();
        adapter.notifyDataSetChanged();

        messageEditText.setText("");

        scrollDown();
        showDataOrEmptyMessage();
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        // Scrolls to the newest message after every data change.
        scrollDown();
    }

    @Override
    protected void onNoDataAppended() {
        // Toasts are shown only while the fragment is attached, because results can arrive after
        // it has been detached.
        if (isAdded())
            uiUtils.showToast(R.string.chatFragment_noMoreDataMsg, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onLoadDataFailed() {
        if (isAdded())
            uiUtils.showToast(R.string.chatFragment_loadingFailedMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public View getSeparatorView(LayoutInflater inflater, String separator, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item__chat_separator, parent, false);
        ((TextView) itemView.findViewById(R.id.item__chat_separator_date)).setText(separator);
        return itemView;
    }

    @Override
    protected boolean needSeparator(@Nullable T entity1, T entity2) {
        // A null previous message marks the first item, so a separator always goes before it.
        // Example: the previous message was sent on one day and the next one a day later;
        // atLeastOneDayEarlier then decides that a date separator goes between them.
        return entity1 == null || DateUtils.atLeastOneDayEarlier(entity1.sendTime, entity2.sendTime);
    }

    @Override
    protected String createSeparator(T item) {
        // The returned string is the separator value that getSeparatorView later shows.
        return String.valueOf(DateFormat.format(getString(R.string.chatFragment_dateOnlyFormat), item.sendTime));
    }

    void onChatTemplatesMenuItemClickEvent(OnMenuItemClickEvent event) {
        // The menu item title is the template name, used as the map key. The template text
        // replaces the field's contents, and the text watcher then enables sending if the text is
        // not blank.
        messageEditText.setText(templates.get(event.getMenuItem().title));
    }

    /**
     * Runs through the metacode subscription for task id 141.
     */
    void onLoadTemplateAsyncTaskResultEvent(final AsyncTaskResultEvent<RestActionResult<ChatTemplate[]>> event) {
        logger.d("templates loading complete");
        if (ArrayUtils.isNotEmpty(event.getResult().value)) {
            // The map is a HashMap, so a later template with the same name replaces an earlier
            // one. Menu order follows the map's key order, not the order the templates came in.
            templates = Maps.newHashMap();
            for (ChatTemplate t : event.getResult().value) {
                templates.put(t.name, t.text);
            }

            templatesButton.setVisibility(View.VISIBLE);
            templatesButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Set<String> keySet = templates.keySet();
                    // The tag "SHOW_CHAT_TEMPLATES" is the topic the metacode's TopicsFilter
                    // matches, so only clicks from this dialog reach
                    // onChatTemplatesMenuItemClickEvent.
                    dialogManager.show(MenuDialogFragment.newInstance(R.string.chatFragment_templatesDialogHeader, MenuDialogFragment.fromStrings(keySet.toArray(new String[keySet.size()]))), "SHOW_CHAT_TEMPLATES");
                }
            });
        } else {
            // With no templates in templates-only mode, typing is blocked and nothing can be
            // picked, so the input bar is hidden.
            if (canSendTemplatesOnly) {
                sendMessageLayout.setVisibility(View.GONE);
            }
        }
    }
}
