package com.telsaria.china.gcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.MetaProducer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives push messages and publishes each as a {@link GcmMessageReceivedEvent} whose topic is
 * the message type's id. A message carries its type id under {@value #TYPE_KEY} and, for types
 * with a payload class, the payload as JSON under {@value #PAYLOAD_KEY}. The types are the
 * constants of the app scope's GcmMessageType enum and of the enums collected with
 * {@link GcmMessageTypeEnum}.
 */
public class FcmMessageService extends FirebaseMessagingService {

    public static final String TYPE_KEY = "type";
    public static final String PAYLOAD_KEY = "payload";
    public static final String FCM_TOKEN = "FCM_TOKEN";

    protected SharedPreferences prefs;

    protected JsonManager jsonManager;

    EventBus bus;

    Logger logger;

    @Override
    public void onCreate() {
        super.onCreate();
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public void onNewToken(String token) {
        logger.i("new push token");
        sendTokenToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String typeId = data.get(TYPE_KEY);
        GcmMessageType type = findType(typeId);
        if (type == null) {
            logger.w("push message of unknown type %s", typeId);
            return;
        }
        Object payload = null;
        String json = data.get(PAYLOAD_KEY);
        if (type.getPayloadClass() != null && json != null) {
            payload = jsonManager.deserialize(json, type.getPayloadClass());
        }
        logger.d("push message %s", type);
        bus.publish(new GcmMessageReceivedEvent<>(type.getType(), payload));
    }

    /**
     * Keeps the token; applications also hand it to their server.
     */
    protected void sendTokenToServer(String token) {
        prefs.edit().putString(FCM_TOKEN, token).apply();
    }

    private GcmMessageType findType(String typeId) {
        for (Class<?> typeClass : getTypeClasses()) {
            Object[] constants = typeClass.getEnumConstants();
            if (constants == null) {
                continue;
            }
            for (Object constant : constants) {
                if (((GcmMessageType) constant).getId().equals(typeId)) {
                    return (GcmMessageType) constant;
                }
            }
        }
        return null;
    }

    private List<Class<?>> getTypeClasses() {
        List<Class<?>> classes = new ArrayList<>(MetaHelper.collectTypes(getClass(), GcmMessageTypeEnum.class));
        MetaProducer<?> producer = MetaHelper.appMetaScope().getMetaProducer(GcmMessageType.class);
        if (producer != null && producer.isImplemented()) {
            classes.add(producer.getEntityClass());
        }
        return classes;
    }

    /**
     * A received push message; its topic is the message type's id.
     */
    public static class GcmMessageReceivedEvent<T> extends BaseMessage {

        private final GcmMessageType type;
        private final T payload;

        public GcmMessageReceivedEvent(GcmMessageType type, T payload) {
            super(type.getId());
            this.type = type;
            this.payload = payload;
        }

        public GcmMessageType getType() {
            return type;
        }

        /**
         * @return the payload read as the type's payload class, or null
         */
        public T getPayload() {
            return payload;
        }
    }
}
