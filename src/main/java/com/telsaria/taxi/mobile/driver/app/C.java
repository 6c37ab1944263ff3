/*
 * Gathers the constants shared across the app in static nested classes grouped by purpose: string
 * tags for fragments and dialogs, keys for extras and preference entries, thread and logger names,
 * and int codes for activity requests and results, event scopes, tasks, voice confirmations,
 * notifications and instruction types. Many of the nested classes extend the same-named nested
 * class of the base C class, so one qualified name such as C.prefs reaches both the keys declared
 * here and the inherited ones. Lookups compare values, not field names, so each string or number
 * must stay unique within the group it is matched against, while equal values in different groups
 * do not clash. Besides compile-time constants, the class holds lock objects, per-process random
 * screen ids and File paths under the app files directory. Those are built during class
 * initialization, which calls MetaHelper.app().
 */
package com.telsaria.taxi.mobile.driver.app;

import com.telsaria.china.meta.MetaHelper;

import java.io.File;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Static members of the base C are reachable through this class as C.NAME as well, except where a
 * field declared here with the same name hides the inherited one. Reading a compile-time constant
 * from this class is inlined by the compiler and does not initialize C, but reading PHOTOS_DIR,
 * SIGNATURE_FILE or PHOTO_SIGNATURE_FILE does, and that runs MetaHelper.app().getFilesDir() at
 * that moment.
 */
public class C extends com.telsaria.china.app.C {

    /**
     * Extending the base tags class lets C.tags.X resolve to tag constants inherited from it as
     * well as to the nested fragments and dialogs classes declared below.
     */
    public static class tags extends com.telsaria.china.app.C.tags {
        /**
         * Declared without a superclass, so C.tags.fragments names only the tags listed here. Each
         * value is the same text as its field name; since any tag lookup compares the string, two
         * fragments given one value would be indistinguishable, so a new tag needs a value not
         * already used in this class.
         */
        public static class fragments {
            /**
             * A different string from JOB_EDITOR, so a component registered under this tag is
             * never returned by a lookup for the plain JOB_EDITOR tag, and both can exist at the
             * same time.
             */
            public static final String MAIN_ACTIVITY_JOB_EDITOR = "MAIN_ACTIVITY_JOB_EDITOR";
            /**
             * Likewise distinct from JOB_FINISHER, keeping the two finisher tags separable in any
             * lookup.
             */
            public static final String MAIN_ACTIVITY_JOB_FINISHER = "MAIN_ACTIVITY_JOB_FINISHER";
            public static final String FATAL_ERROR_HANDLER = "FATAL_ERROR_HANDLER";
            /**
             * Shares no value with MAIN_ACTIVITY_JOB_EDITOR or EDIT_STOP_JOB_EDITOR; the three
             * tags can coexist without one lookup matching another.
             */
            public static final String JOB_EDITOR = "JOB_EDITOR";
            public static final String JOB_FINISHER = "JOB_FINISHER";
            public static final String JOB_DETAILS = "JOB_DETAILS";
            /**
             * TAXIMETER_WIDGET below has its own value, so a lookup for this tag never returns the
             * widget and the reverse holds too.
             */
            public static final String TAXIMETER = "TAXIMETER";
            public static final String TAXIMETER_WIDGET = "TAXIMETER_WIDGET";
            public static final String PAYMENT = "PAYMENT";
            public static final String PREBOOKS_HEAT_ZONES = "PREBOOKS_HEAT_ZONES";
            public static final String RANK_ZONES = "RANK_ZONES";
            public static final String TAKE_PHOTO_FRAGMENT = "TAKE_PHOTO_FRAGMENT";
            public static final String PHOTO_BROWSER_FRAGMENT = "PHOTO_BROWSER_FRAGMENT";
            /**
             * Unique text among the fragment tags; renaming the field is harmless, but changing
             * the string changes what any lookup by this tag matches.
             */
            public static final String RELATE_TO_AREA = "RELATE_TO_AREA";

            /**
             * Tags in this second block follow the same rule as the first: one value per fragment,
             * compared as plain text.
             */
            public static final String NOTIFICATIONS = "NOTIFICATIONS";
            public static final String UPDATE = "UPDATE";
            public static final String CHAT = "CHAT";
            /**
             * CHAT_NOTIFY and PASSENGER_CHAT_NOTIFY differ, so the two can be present at once and
             * are found independently.
             */
            public static final String CHAT_NOTIFY = "CHAT_NOTIFY";
            public static final String PASSENGER_CHAT_NOTIFY = "PASSENGER_CHAT_NOTIFY";
            public static final String INSTRUCTIONS = "INSTRUCTIONS";

            /**
             * Tags from here to the end of the class keep the same text-equals-name pattern as the
             * rest.
             */
            public static final String VOICE_CONTROL = "VOICE_CONTROL";
            public static final String EMERGENCY_BUTTON = "EMERGENCY_BUTTON";
            public static final String EDIT_STOP_JOB_EDITOR = "EDIT_STOP_JOB_EDITOR";
            /**
             * Distinct from JOB_DETAILS, so a lookup for the plain details tag never returns this
             * one.
             */
            public static final String EDIT_JOB_DETAILS = "EDIT_JOB_DETAILS";

            /**
             * Last fragment tag; its text is unique within this class.
             */
            public static final String COUNTDOWN_TIMER = "COUNTDOWN_TIMER";
        }

        /**
         * Extends the base dialogs class, so inherited dialog tags and the ones here are read
         * through the same C.tags.dialogs name. A new tag should use a string not already used
         * here or in the base class, because a lookup by a repeated string cannot tell the two
         * dialogs apart.
         */
        public static class dialogs extends com.telsaria.china.app.C.tags.dialogs {
            public static final String CUSTOM_PERIOD = "CUSTOM_PERIOD";
            public static final String SELECT_PERIOD = "SELECT_PERIOD";
            public static final String BID_REJECTED = "BID_REJECTED";
            /**
             * AS_DIRECTED_TIME and AS_DIRECTED_TIME_OVER are different strings, so each matches
             * only its own dialog.
             */
            public static final String AS_DIRECTED_TIME = "AS_DIRECTED_TIME";
            public static final String AS_DIRECTED_TIME_OVER = "AS_DIRECTED_TIME_OVER";
            /**
             * Assigned from AS_DIRECTED_TIME_OVER rather than its own literal, so both fields hold
             * the text AS_DIRECTED_TIME_OVER. Any comparison by tag treats them as the same
             * dialog: one shown under either name is found, replaced or dismissed through the
             * other. Giving it a literal of its own would separate the two.
             */
            public static final String AS_DIRECTED_TIME_IN_5 = AS_DIRECTED_TIME_OVER;
            /**
             * Same text as prefs.FINISH_TIME_LIMIT, but the two live in different classes and are
             * matched in different lookups, so the equal values do not couple them.
             */
            public static final String FINISH_TIME_LIMIT = "FINISH_TIME_LIMIT";
            /**
             * LOGIN_PROGRESS and LOGOUT_PROGRESS below are separate strings, so the progress shown
             * for one cannot be closed by looking up the other.
             */
            public static final String LOGIN_PROGRESS = "LOGIN_PROGRESS";
            public static final String LOGOUT_PROGRESS = "LOGOUT_PROGRESS";
            public static final String PERFORM_INSTRUCTION_PROGRESS = "PERFORM_INSTRUCTION_PROGRESS";
            public static final String LOAD_ITEM_PROGRESS = "LOAD_ITEM_PROGRESS";
            public static final String LOAD_BID_PROGRESS = "LOAD_BID_PROGRESS";
            public static final String PLACE_BID_PROGRESS = "PLACE_BID_PROGRESS";
            public static final String FINAL_PRICE = "FINAL_PRICE";
            public static final String ENTER_METER_PRICE = "ENTER_METER_PRICE";
            /**
             * LOGOUT_CONFIRM and EXIT_CONFIRM are separate values, so each confirmation can be
             * found on its own.
             */
            public static final String LOGOUT_CONFIRM = "LOGOUT_CONFIRM";
            public static final String EXIT_CONFIRM = "EXIT_CONFIRM";
            public static final String CANCELLED_JOB = "CANCELLED_JOB";
            public static final String FINISHED_JOB = "FINISHED_JOB";
            public static final String DRIVER_BANNED = "DRIVER_BANNED";
            public static final String UPDATED_DRIVER_STATUS = "UPDATED_DRIVER_STATUS";
            public static final String DRIVER_MISSED_JOB = "DRIVER_MISSED_JOB";
            public static final String UNALLOCATED_JOB = "UNALLOCATED_JOB";
            public static final String JOB_UPDATED = "JOB_UPDATED";
            /**
             * Differs from MAIN_SETTINGS_PASSWORD, keeping the two password prompts apart under
             * lookup.
             */
            public static final String LOGIN_SETTINGS_PASSWORD = "LOGIN_SETTINGS_PASSWORD";
            public static final String MAIN_SETTINGS_PASSWORD = "MAIN_SETTINGS_PASSWORD";
            public static final String JOIN_RANK_ZONE_PROGRESS = "JOIN_RANK_ZONE_PROGRESS";
            /**
             * Differs from JOIN_RANK_ZONE_PROGRESS above; the zone and service-queue progress tags
             * never match each other.
             */
            public static final String JOIN_RANK_SERVICE_QUEUE_PROGRESS = "JOIN_RANK_SERVICE_QUEUE_PROGRESS";
            public static final String LEAVE_RANK_SERVICE_QUEUE_PROGRESS = "LEAVE_RANK_SERVICE_QUEUE_PROGRESS";
            public static final String JOIN_RANK_ZONE_CONFIRM = "JOIN_RANK_ZONE_CONFIRM";
            public static final String OPTIONS_MENU = "OPTIONS_MENU";
            /**
             * Same text as prefs.DISCARD_CHANGES; because they sit in different groups and are
             * matched separately, the equality has no effect. DISCARD_CHANGES_PROGRESS below is a
             * different tag.
             */
            public static final String DISCARD_CHANGES = "DISCARD_CHANGES";
            public static final String LEFT_RANK = "LEFT_RANK";
            public static final String JOINED_RANK = "JOINED_RANK";
            public static final String LEFT_RANK_SERVICE_QUEUE = "LEFT_RANK_SERVICE_QUEUE";
            public static final String JOINED_RANK_SERVICE_QUEUE = "JOINED_RANK_SERVICE_QUEUE";
            public static final String FIRST_IN_RANK = "FIRST_IN_RANK";
            public static final String SET_DESTINATION = "SET_DESTINATION";
            public static final String NAVIGATOR = "NAVIGATOR";
            public static final String JOB_SWITCHER = "JOB_SWITCHER";
            public static final String GPS_NOT_AVAILABLE_ALERT = "GPS_NOT_AVAILABLE_ALERT";
            public static final String MOCK_LOCATION_ALERT = "MOCK_LOCATION_ALERT";
            /**
             * RETRY_SEND_DEVICE_STATE_CONFIRM, SEND_DEVICE_STATE_CONFIRM and
             * SEND_DEVICE_STATE_PROGRESS are three distinct strings, so all three can be told
             * apart.
             */
            public static final String RETRY_SEND_DEVICE_STATE_CONFIRM = "RETRY_SEND_DEVICE_STATE_CONFIRM";
            public static final String SEND_DEVICE_STATE_CONFIRM = "SEND_DEVICE_STATE_CONFIRM";
            public static final String SEND_DEVICE_STATE_PROGRESS = "SEND_DEVICE_STATE_PROGRESS";
            public static final String DEVICE_REASSIGNED = "DEVICE_REASSIGNED";
            /**
             * COMMIT_PROGRESS and COMMIT_STOP_PROGRESS differ, so the job and stop commit progress
             * tags match independently.
             */
            public static final String COMMIT_PROGRESS = "COMMIT_PROGRESS";
            public static final String COMMIT_STOP_PROGRESS = "COMMIT_STOP_PROGRESS";
            public static final String CHECK_ETA_PROGRESS = "CHECK_ETA_PROGRESS";
            /**
             * NO_SHOW_CONFIRM and NO_SHOW_PROGRESS are separate values.
             */
            public static final String NO_SHOW_CONFIRM = "NO_SHOW_CONFIRM";
            public static final String NO_SHOW_PROGRESS = "NO_SHOW_PROGRESS";
            public static final String STATEMENT_PROGRESS_DIALOG = "STATEMENT_PROGRESS_DIALOG";
            public static final String CALL_PASSENGERS = "CALL_PASSENGERS";
            public static final String CONNECTION_PROBLEMS_ALERT = "CONNECTION_PROBLEMS_ALERT";
            public static final String EDIT_EXTRA = "EDIT_EXTRA";
            public static final String DISCARD_CHANGES_PROGRESS = "DISCARD_CHANGES_PROGRESS";
            public static final String RECALCULATE_PROGRESS = "RECALCULATE_PROGRESS";
            public static final String APP_UPDATE = "APP_UPDATE";
            public static final String CONFIRM_COA_JOB = "CONFIRM_COA_JOB";
            public static final String CONFIRM_DECLINE_JOB = "CONFIRM_DECLINE_JOB";
            public static final String NO_ADDRESS_BY_LOCATION = "NO_ADDRESS_BY_LOCATION";
            /**
             * LOOKUP_ACCOUNT_PASSENGERS and LOOKUP_PASSENGERS differ, keeping the two lookups'
             * tags apart.
             */
            public static final String LOOKUP_ACCOUNT_PASSENGERS = "LOOKUP_ACCOUNT_PASSENGERS";
            public static final String LOOKUP_PASSENGERS = "LOOKUP_PASSENGERS";
            public static final String PASSENGER_PHONE_PROMPT = "PASSENGER_PHONE_PROMPT";
            public static final String FINISH_CURRENT_JOB_REQUIREMENT = "FINISH_CURRENT_JOB_REQUIREMENT";
            public static final String REPORT_LIST_DIALOG = "REPORT_LIST_DIALOG";
            /**
             * Each of the seven notify tags from here on has its own text, so several of them can
             * be present at once without one lookup matching another.
             */
            public static final String DRIVER_MOVING_AT_PICKUP_NOTIFY = "DRIVER_MOVING_AT_PICKUP_NOTIFY";
            public static final String DRIVER_DROP5_NOTIFY = "DRIVER_DROP5_NOTIFY";
            public static final String DRIVER_AT_PICKUP_NOTIFY = "DRIVER_AT_PICKUP_NOTIFY";
            public static final String DRIVER_POB_NOTIFY = "DRIVER_POB_NOTIFY";
            public static final String DRIVER_STOP_AND_WAIT_NOTIFY = "DRIVER_STOP_AND_WAIT_NOTIFY";
            public static final String DRIVER_AT_DROP_OFF_NOTIFY = "DRIVER_AT_DROP_OFF_NOTIFY";
            public static final String DRIVER_RESUME_JOURNEY_NOTIFY = "DRIVER_RESUME_JOURNEY_NOTIFY";
            /**
             * The stop-and-wait address tags (enter, select, progress) are three distinct strings.
             */
            public static final String STOP_AND_WAIT_ADDRESS_ENTER = "STOP_AND_WAIT_ADDRESS_ENTER";
            public static final String STOP_AND_WAIT_ADDRESS_SELECT = "STOP_AND_WAIT_ADDRESS_SELECT";
            public static final String STOP_AND_WAIT_ADDRESS_PROGRESS = "STOP_AND_WAIT_ADDRESS_PROGRESS";
            /**
             * Singular and plural forms are different strings, so NEW_CHAT_MESSAGE and
             * NEW_CHAT_MESSAGES, and likewise the passenger pair below, never match each other.
             */
            public static final String NEW_CHAT_MESSAGE = "NEW_CHAT_MESSAGE";
            public static final String NEW_CHAT_MESSAGES = "NEW_CHAT_MESSAGES";
            public static final String NEW_PASSENGER_CHAT_MESSAGE = "NEW_PASSENGER_CHAT_MESSAGE";
            public static final String NEW_PASSENGER_CHAT_MESSAGES = "NEW_PASSENGER_CHAT_MESSAGES";
            public static final String PERFORM_INSTRUCTION_TRY_AGAIN_CONFIRM = "PERFORM_INSTRUCTION_TRY_AGAIN_CONFIRM";
            public static final String RESTART_APP_APPLY_AUTH_SETTINGS = "RESTART_APP_APPLY_AUTH_SETTINGS";
            public static final String UPDATE_MILEAGE = "UPDATE_MILEAGE";
            public static final String ASK_FOR_CHANGE_PAYMENT_TYPE = "ASK_FOR_CHANGE_PAYMENT_TYPE";
            public static final String ACCEPT_PRIVACY_POLICY = "ACCEPT_PRIVACY_POLICY";
            /**
             * Differs from JOIN_RANK_SERVICE_QUEUE_FAILED on the next line.
             */
            public static final String JOIN_RANK_FAILED = "JOIN_RANK_FAILED";
            public static final String JOIN_RANK_SERVICE_QUEUE_FAILED = "JOIN_RANK_SERVICE_QUEUE_FAILED";
            public static final String EMERGENCY_BUTTON_PROGRESS = "EMERGENCY_BUTTON_PROGRESS";
            public static final String EMERGENCY_BUTTON_CONFIRM = "EMERGENCY_BUTTON_CONFIRM";
            /**
             * The five loyalty-card tags from here on each have unique text.
             */
            public static final String LOYALTY_CARD_PAY_DETAILS = "LOYALTY_CARD_PAY_DETAILS";
            public static final String LOYALTY_CARD_REFILL_CONFIRM = "LOYALTY_CARD_REFILL_CONFIRM";
            public static final String LOYALTY_CARD_REFUND_CONFIRM = "LOYALTY_CARD_REFUND_CONFIRM";
            public static final String LOYALTY_CARD_REFILL = "LOYALTY_CARD_REFILL";
            public static final String LOYALTY_CARD_PROGRESS = "LOYALTY_CARD_PROGRESS";
            public static final String STOP_REMOVE_CONFIRM = "STOP_REMOVE_CONFIRM";
            public static final String EXTRA_EDIT_MENU = "EXTRA_EDIT_MENU";
            public static final String TTS_DISABLED = "TTS_DISABLED";
            public static final String BLUETOOTH_PERMISSION_DIALOG = "BLUETOOTH_PERMISSION_DIALOG";
            public static final String SHOW_OVERLAY_WIDGET_SETTING = "SHOW_OVERLAY_WIDGET_SETTING";
            /**
             * FINISH_JOB_PROGRESS and FINISH_JOB_CONFIRM differ; extras.FINISH_JOB is in another
             * group and does not clash with them.
             */
            public static final String FINISH_JOB_PROGRESS = "FINISH_JOB_PROGRESS";
            public static final String FINISH_JOB_CONFIRM = "FINISH_JOB_CONFIRM";
            public static final String CONFIRM_VEHICLE_ASSIGNMENT = "CONFIRM_VEHICLE_ASSIGNMENT";
            public static final String PAYPAL_HERE_NOT_SUPPORTED = "PAYPAL_HERE_NOT_SUPPORTED";
            public static final String CAMERA_UNAVAILABLE = "CAMERA_UNAVAILABLE";
            public static final String NO_CAMERA_PERMISSION = "NO_CAMERA_PERMISSION";
            public static final String SHOW_CHAT_TEMPLATES = "SHOW_CHAT_TEMPLATES";
            public static final String LOAD_VOUCHER_REQUIRED_ACCOUNTS = "LOAD_VOUCHER_REQUIRED_ACCOUNTS";
            public static final String TRY_AGAIN_VOUCHER_REQUIRED_ACCOUNTS = "TRY_AGAIN_VOUCHER_REQUIRED_ACCOUNTS";
            /**
             * Upload and photo failure tags in this block are all distinct strings, so each
             * progress tag pairs with its own failure tag without overlap.
             */
            public static final String DELETE_PHOTO_FAILED_CONFIRM = "DELETE_PHOTO_FAILED_CONFIRM";
            public static final String CANT_TAKE_PHOTO = "CANT_TAKE_PHOTO";
            public static final String UPLOAD_SIGNATURE_PROGRESS = "UPLOAD_SIGNATURE_PROGRESS";
            public static final String UPLOAD_SIGNATURE_FAILED_CONFIRM = "UPLOAD_SIGNATURE_FAILED_CONFIRM";
            public static final String UPLOAD_VOUCHER_PROGRESS = "UPLOAD_VOUCHER_PROGRESS";
            public static final String UPLOAD_VOUCHER_FAILED_CONFIRM = "UPLOAD_VOUCHER_FAILED_CONFIRM";
            public static final String SHOW_MANUAL_PRICE = "SHOW_MANUAL_PRICE";
            /**
             * REMOVE_EXTRAS and REMOVE_EXTRA differ only by the final letter but are still
             * distinct values.
             */
            public static final String REMOVE_EXTRAS = "REMOVE_EXTRAS";
            public static final String REMOVE_EXTRA = "REMOVE_EXTRA";
            public static final String REMOVE_PASSENGER_CONFIRM = "REMOVE_PASSENGER_CONFIRM";
            public static final String REMOVE_PASSENGER_LIST = "REMOVE_PASSENGER_LIST";
            public static final String SPLIT_PAYMENT_REMINDER = "SPLIT_PAYMENT_REMINDER";
            public static final String OPEN_SYSTEM_LOCATION_SETTINGS = "OPEN_SYSTEM_LOCATION_SETTINGS";
            public static final String DOWNLOAD_MEETING_BOARD_LOGO = "DOWNLOAD_MEETING_BOARD_LOGO";
            public static final String ACTION_RANK_SERVICE_QUEUE_CONFIRMATION = "ACTION_RANK_SERVICE_QUEUE_CONFIRMATION";
            public static final String METER_PRICE_PROGRESS = "METER_PRICE_PROGRESS";
            public static final String SKIP_SIGNATURE_CONFIRM = "SKIP_SIGNATURE_CONFIRM";
            public static final String VOICE_REQUEST_PROGRESS = "VOICE_REQUEST_PROGRESS";
            public static final String AVAILABLE_SERVICES_FOR_LINE_JOB = "AVAILABLE_SERVICES_FOR_LINE_JOB";
            public static final String UPDATE_LINE_JOB_DROPOFF_CONFIRM = "UPDATE_LINE_JOB_DROPOFF_CONFIRM";
            public static final String UPDATE_LINE_JOB_DROPOFF_PROGRESS = "UPDATE_LINE_JOB_DROPOFF_PROGRESS";
            public static final String NOTIFICATION_DIALOG = "NOTIFICATION_DIALOG";
            public static final String EDIT_PAYMENT_TYPE = "EDIT_PAYMENT_TYPE";
            public static final String EDIT_NOTE = "EDIT_NOTE";
            public static final String SELECT_ACCOUNT_FOR_LINE_JOB = "SELECT_ACCOUNT_FOR_LINE_JOB";
            public static final String REQUEST_LINE_JOB_CONFIRM = "REQUEST_LINE_JOB_CONFIRM";
            public static final String REQUEST_LINE_JOB_PROGRESS = "REQUEST_LINE_JOB_PROGRESS";
            public static final String MEETING_BOARD_PASSENGER_SELECT = "MEETING_BOARD_PASSENGER_SELECT";
            public static final String STOP_WAITING_TIME = "STOP_WAITING_TIME";
            public static final String EDIT_MENU = "EDIT_MENU";
            public static final String STOP_EDIT_MENU = "STOP_EDIT_MENU";
            /**
             * MOVE_STOP_UP_CONFIRM and MOVE_STOP_DOWN_CONFIRM are separate tags.
             */
            public static final String MOVE_STOP_UP_CONFIRM = "MOVE_STOP_UP_CONFIRM";
            public static final String MOVE_STOP_DOWN_CONFIRM = "MOVE_STOP_DOWN_CONFIRM";
            public static final String SELECT_VEHICLE = "SELECT_VEHICLE";
            public static final String UPDATE_JOB_DROPOFF_ADDRESS_PROGRESS = "UPDATE_JOB_DROPOFF_ADDRESS_PROGRESS";
            public static final String VALIDATE_NUMBER_PROGRESS = "VALIDATE_NUMBER_PROGRESS";
            /**
             * The three SQUAREUP tags are distinct from one another and from every other tag here.
             */
            public static final String SQUAREUP_PAYMENT_ERROR = "SQUAREUP_PAYMENT_ERROR";
            public static final String SQUAREUP_PAYMENT_PROGRESS = "SQUAREUP_PAYMENT_PROGRESS";
            public static final String SQUAREUP_APPLICATION_NOT_INSTALLED = "SQUAREUP_APPLICATION_NOT_INSTALLED";
            public static final String SET_PAID_AMOUNT_PROGRESS = "SET_PAID_AMOUNT_PROGRESS";
            public static final String SELECT_DRIVER = "SELECT_DRIVER";
            /**
             * Last dialog tag; any tag added after it needs text not used above or in the base
             * class.
             */
            public static final String UNRESOLVED_INSTRUCTION_DONE_VS_UPDATE = "UNRESOLVED_INSTRUCTION_DONE_VS_UPDATE";

        }
    }

    /**
     * Keys under which values are passed between components; extending the base extras puts
     * inherited keys and these under one name. A value is found only under the exact string it was
     * stored with, so writer and reader must use the same constant.
     */
    public static class extras extends com.telsaria.china.app.C.extras {
        /**
         * Each key's text equals its field name unless noted otherwise below.
         */
        public static final String TASK = "TASK";
        public static final String LANG = "LANG";
        public static final String STOP_ID = "STOP_ID";
        public static final String PASSENGERS = "PASSENGERS";
        public static final String PASSENGER = "PASSENGER";
        public static final String LOGIN_RESULT = "LOGIN_RESULT";
        public static final String LOGIN_DRIVER = "LOGIN_DRIVER";
        public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
        public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
        public static final String DELAY = "DELAY";
        public static final String RELOGIN = "RELOGIN";
        public static final String ADDRESS = "ADDRESS";
        public static final String LOCATION = "LOCATION";
        /**
         * Its value is the same letters as its name, PERFOMR_FSM_EVENT; any code writing or
         * reading this key by literal text must use exactly that spelling, or it addresses a
         * different key.
         */
        public static final String PERFOMR_FSM_EVENT = "PERFOMR_FSM_EVENT";
        public static final String TYPE = "TYPE";
        public static final String STOP = "STOP";
        /**
         * A key of its own, separate from extras.JOB and extras.JOB_ID.
         */
        public static final String JOB_STATUS_NEXT = "JOB_STATUS_NEXT";
        public static final String SELECTED_VEHICLE = "SELECTED_VEHICLE";
        /**
         * SELECTED_VEHICLE, AVAILABLE_VEHICLES and SELECTED_VEHICLE_ID are three different keys.
         */
        public static final String AVAILABLE_VEHICLES = "AVAILABLE_VEHICLES";

        /**
         * FINISH_JOB, FINISH_JOB_NO_CONFIRM and FINISH_JOB_NO_SILENT are distinct keys, so each
         * flag can be set or left out independently.
         */
        public static final String FINISH_JOB = "FINISH_JOB";
        public static final String FINISH_JOB_NO_CONFIRM = "FINISH_JOB_NO_CONFIRM";
        public static final String FINISH_JOB_NO_SILENT = "FINISH_JOB_NO_SILENT";
        public static final String CREDIT_CARDS_LIST = "CREDIT_CARDS_LIST";
        /**
         * The stored text is BROWSING_CREDIT_CARDS_MODE, not the field name; a reader matching by
         * literal must use that text.
         */
        public static final String CREDIT_CARDS_BROWSER_MODE = "BROWSING_CREDIT_CARDS_MODE";
        public static final String NEW_CREDIT_CARD_MODE = "NEW_CREDIT_CARD_MODE";
        /**
         * Unlike the key above, value and name are the same text here.
         */
        public static final String SCAN_QR_CODE_AVAILABLE = "SCAN_QR_CODE_AVAILABLE";
        public static final String DRIVER_ID = "DRIVER_ID";
        public static final String DRIVER_NAME = "DRIVER_NAME";
        public static final String RANK_ZONE_ID = "RANK_ZONE_ID";
        public static final String BID = "BID";
        public static final String DRIVER_BALANCE = "DRIVER_BALANCE";
        /**
         * PAY_RENT is separate from DRIVER_BALANCE and AMOUNT, so each value travels under its own
         * key.
         */
        public static final String PAY_RENT = "PAY_RENT";
        public static final String AMOUNT = "AMOUNT";
        public static final String CURRENCY = "CURRENCY";
        public static final String NAME = "NAME";
        public static final String TIME = "TIME";
        public static final String DOWNLOAD_FOLDER = "DOWNLOAD_FOLDER";
        public static final String MEETING_BOARD = "MEETING_BOARD";
        /**
         * TAKEN_PHOTO_FILE is one key; PHOTOS_DIR further down is a File, not a key.
         */
        public static final String TAKEN_PHOTO_FILE = "TAKEN_PHOTO_FILE";
        public static final String UPDATE_BUILD_NUMBER = "UPDATE_BUILD_NUMBER";
        public static final String CODE = "CODE";
        public static final String MESSAGES = "MESSAGES";
        public static final String SECURITY_CODE = "SECURITY_CODE";
        public static final String LOGIN_TYPE = "LOGIN_TYPE";
        public static final String POINTS = "POINTS";
        /**
         * JOB and JOB_ID are different keys, so a receiver reading one never sees a value stored
         * under the other.
         */
        public static final String JOB = "JOB";
        public static final String JOB_ID = "JOB_ID";
        public static final String PASSENGER_ID = "PASSENGER_ID";
        /**
         * Different from SELECTED_VEHICLE above; both can be present at once.
         */
        public static final String SELECTED_VEHICLE_ID = "SELECTED_VEHICLE_ID";
        public static final String EXTRA = "EXTRA";
        /**
         * REDIRECT_DATA and REDIRECT_RESPONSE_PARAMS are separate keys.
         */
        public static final String REDIRECT_DATA = "REDIRECT_DATA";
        public static final String REDIRECT_RESPONSE_PARAMS = "REDIRECT_RESPONSE_PARAMS";
        public static final String CREDIT_CARD = "CREDIT_CARD";
        public static final String PREBOOKS_HEAT_ZONE = "PREBOOKS_HEAT_ZONE";
        public static final String CHAT_DRIVER_ID = "CHAT_DRIVER_ID";
        public static final String PASSENGER_CHAT_MESSAGE_DATA = "PASSENGER_CHAT_MESSAGE_DATA";
        /**
         * Last key here; a new key needs text unused in this class and in the base extras.
         */
        public static final String ADD_DELIVERY_STOP_CONTACT = "ADD_DELIVERY_STOP_CONTACT";

    }

    /**
     * Event classes posted through the Jeta event bus; this group does not extend any base class.
     */
    public static class events {
        /**
         * Carries the id of a job together with the bus fields its BaseMessage constructor sets.
         * The id is set once, in one of the two constructors that assign it, and has no setter, so
         * every receiver reads the value the sender passed. No constructor checks for null, so a
         * null id is passed through as is.
         */
        public static class JobChangedEvent extends BaseMessage {
            /**
             * Written only in the constructors; nothing in this class changes it afterwards.
             */
            private UUID jobId;

            /**
             * Passes only the scope to BaseMessage, so no tag is set by this path.
             */
            public JobChangedEvent(int scope, UUID jobId) {
                super(scope);
                this.jobId = jobId;
            }

            /**
             * Delegates to the three-argument constructor with scope -1. For example, new
             * JobChangedEvent("T", id) runs super(-1, "T") and then stores id. The value -1 is
             * outside the 100 to 132 range the scopes class declares.
             */
            public JobChangedEvent(String tag, UUID jobId) {
                this(-1, tag, jobId);
            }

            /**
             * Both bus values go to BaseMessage before the id is stored, as Java requires the
             * super call to come first.
             */
            public JobChangedEvent(int scope, String tag, UUID jobId) {
                super(scope, tag);
                this.jobId = jobId;
            }

            /**
             * Returns the stored reference, possibly null if the sender passed null.
             */
            public UUID getJobId() {
                return jobId;
            }
        }
    }

    /**
     * Small int codes, distinct within this class, from 1 to 4; matching is by number, so a new
     * code needs a value not already used here.
     */
    public static class voice_events {
        public static final int CONFIRM_EXIT = 1;
        public static final int CONFIRM_LINE_JOB = 2;
        public static final int CONFIRM_LEAVE_RANK = 3;
        public static final int CONFIRM_FINISH_JOB = 4;
    }

    /**
     * Request codes compared by value in whatever handler receives them; extending the base
     * requests adds inherited codes to the same namespace. Every value declared here is distinct,
     * which a new code must keep.
     */
    public static class requests extends com.telsaria.china.app.C.requests {
        /**
         * 100, 101 and then 110 to 128; values are not contiguous, so nothing should assume a
         * dense range.
         */
        public static final int MAIN_ACTIVITY = 100;
        public static final int APP_SETTINGS = 101;
        public static final int JOB_DETAILS = 110;
        public static final int JOB_HISTORY_LIST = 111;
        public static final int TAXIMETER = 112;
        public static final int CHAT = 113;
        public static final int PREBOOKS_HEAT_ZONES = 114;
        public static final int RANK_ZONES = 115;
        public static final int TAKE_SIGNATURE = 116;
        public static final int TAKE_SIGNATURE_AND_FINISH = 117;
        public static final int TAKE_SIGNATURE_AND_RESUME = 118;
        public static final int TAKE_SIGNATURE_AND_POB = 119;
        public static final int PAYPAL_HERE_PAYMENT = 120;
        public static final int VOICE_RECOGNITION_SEARCH_ADDRESS = 121;
        public static final int CONFIRM_JOB = 122;
        public static final int REQUEST_CHECK_LOCATION_SETTINGS = 123;
        public static final int FINISH_SUMUP_PAYMENT = 124;
        public static final int SUMUP_PAYMENT = 125;
        public static final int SUMUP_LOGOUT = 126;
        public static final int SQUAREUP_PAYMENT = 127;
        public static final int TAKE_PHOTO = 128;

        /**
         * In a range of its own, 200, apart from the activity codes around it.
         */
        public static final int PERMISSION_CAMERA = 200;

        /**
         * The 300 block: all values from 300 to 311 except 304 are used.
         */
        public static final int SCAN_CREDIT_CARD = 301;
        public static final int REDIRECT_SAVE_CARD = 302;
        public static final int REDIRECT_PAYMENT = 303;
        /**
         * Listed after 303 but holds 300; order in the source has no effect, only the numbers
         * matter.
         */
        public static final int ADD_CREDIT_CARD = 300;
        public static final int DRIVER_PAYMENT = 305;
        public static final int MAKE_PAYMENT_WITH_NEW_CARD = 306;
        public static final int BROWSE_CREDIT_CARDS = 307;
        /**
         * Holds 311 though written before 308, 309 and 310; the numbers stay unique.
         */
        public static final int REDIRECT_INIT_CARD = 311;
        public static final int BROWSE_CREDIT_CARDS_FOR_PAYMENT = 308;
        public static final int ATTACH_PHOTOS = 309;
        /**
         * Highest code in the 300 block here.
         */
        public static final int CHOSE_DOWNLOAD_DIR = 310;

    }

    /**
     * Result codes extending the base results. Several values repeat: VOICE_SETTINGS_CHANGED and
     * OPEN_JOB_DETAILS are both 2, AUTH_SETTINGS_CHANGED and JOB_MODIFIED are both 4,
     * MENU_SETTINGS_CHANGED and GOTO_STOP are both 8. A receiver that checks one of these can tell
     * the pair apart only from which request the result answers.
     */
    public static class results extends com.telsaria.china.app.C.results {
        public static final int VOICE_SETTINGS_CHANGED = 2;
        public static final int AUTH_SETTINGS_CHANGED = 4;
        public static final int MENU_SETTINGS_CHANGED = 8;
        /**
         * Equal to AUTH_SETTINGS_CHANGED, 4.
         */
        public static final int JOB_MODIFIED = 4;
        /**
         * Equal to VOICE_SETTINGS_CHANGED, 2.
         */
        public static final int OPEN_JOB_DETAILS = 2;
        /**
         * 20 is used by no other result declared here.
         */
        public static final int ADD_CREDIT_CARD = 20;
        public static final int DO_NOT_EXIT = 10;
        /**
         * Equal to MENU_SETTINGS_CHANGED, 8.
         */
        public static final int GOTO_STOP = 8;
        public static final int STOP_PICKED = 9;
        public static final int JOB_ACCEPTED = 16;
        /**
         * 32 is used by no other result here.
         */
        public static final int SHOW_JOB_AT_MAP = 32;

    }

    /**
     * Int scope codes, all distinct here: 100 to 104, 130 and 132. They share numbers with request
     * and task codes, which is harmless because each group is matched on its own. The tag-only
     * JobChangedEvent constructor uses -1, outside this set.
     */
    public static class scopes {
        public static final int RANK_ZONE_LIST = 101;
        public static final int PREBOOK_ZONE_LIST = 102;
        public static final int JOB_HISTORY_LIST = 103;
        public static final int AVAILABLE_ADRESSES_LIST = 104;
        /**
         * The lowest scope here, 100, though listed last in its block.
         */
        public static final int BASE_JOB_EDIT = 100;

        /**
         * 130 and 132 differ, so the editor and finisher updates of a line job dropoff are kept in
         * separate scopes.
         */
        public static final int JOB_EDITOR__UPDATE_LINE_JOB_DROPOFF = 130;
        public static final int JOB_FINISHER__UPDATE_LINE_JOB_DROPOFF = 132;
    }

    /**
     * Plain Object instances that carry no state and offer only identity, as used by synchronized
     * blocks. The JVM initializes this class once, so every thread sees the same two instances;
     * locking on a copy or a new Object would not exclude other threads.
     */
    public static class monitors {
        /**
         * A separate instance from PRICE_EXTRAS, so holding one lock does not block code that
         * holds only the other.
         */
        public static final Object DRIVER_JOBS = new Object();
        public static final Object PRICE_EXTRAS = new Object();

    }

    /**
     * Task ids extending the base tasks; all values declared here are distinct. They overlap
     * numerically with requests and scopes, which does not matter since each group is compared
     * only against itself.
     */
    public static class tasks extends com.telsaria.china.app.C.tasks {
        /**
         * 100 to 102 here, then 110, 130 to 133, 140 to 142, 150 to 152, 160 and 170.
         */
        public static final int LOGIN = 100;
        public static final int LOGOUT_AND_EXIT = 101;
        public static final int EXIT_AND_CLOSE_TOP_ACTIVITIES = 102;
        public static final int LOAD_JOB_HISTORY_ITEM = 110;
        public static final int REQUEST_LINE_JOB = 130;
        public static final int LOAD_AVAILABLE_SERVICES_FOR_LINE_JOB = 131;
        public static final int JOIN_RANK_ZONE = 133;

        public static final int SEND_CHAT_MESSAGE = 140;
        public static final int LOAD_CHAT_TEMPLATES = 141;

        public static final int LOAD_PREBOOKS_HEAT_ZONE = 142;

        public static final int SET_LOYALTY_CARD_PAY_POINTS = 150;
        public static final int REFILL_LOYALTY_CARD = 151;
        public static final int REFUND_LOYALTY_CARD = 152;

        /**
         * TEST_PUSH_RECEIVED (160) and TEST_SUMUP_RECEIVE_TOKEN (170) each sit in a block of their
         * own.
         */
        public static final int TEST_PUSH_RECEIVED = 160;

        public static final int TEST_SUMUP_RECEIVE_TOKEN = 170;
    }

    /**
     * Name strings extending the base threads; every value here is distinct. The text is free-form
     * and mixes styles (short codes, kebab case, camel case), so no code should parse it.
     */
    public static class threads extends com.telsaria.china.app.C.threads {
        /**
         * The three login names differ, so the three login paths can be told apart by name.
         */
        public static final String LOGIN_BY_PASSWORD = "pwd-auth";
        public static final String LOGIN_BY_DEVICE_ID = "deviceId-auth";
        public static final String QUICK_LOGIN = "quick-auth";
        public static final String LOGOUT = "logout";
        public static final String INSTRUCTION_SERVICE = "ins-srv";
        /**
         * COMMIT_JOB and COMMIT_STOP differ, so the two commit names stay separate.
         */
        public static final String COMMIT_JOB = "job-commiter";
        public static final String COMMIT_STOP = "stop-commiter";
        public static final String DISCARD_JOB_CHANGES = "discard-changes";
        public static final String NOTIFICATION_SERVICE = "ntf-srv";
        public static final String LOOKUP_PASSENGERS = "lookup-passengers";
        public static final String STOP_AND_WAIT_ADDRESS = "stop&wait-address";
        public static final String VOICE_SERVICE = "voi-srv";
        /**
         * CHAT_SERVICE and PASSENGER_CHAT_SERVICE are different names.
         */
        public static final String CHAT_SERVICE = "cht-srv";
        public static final String PASSENGER_CHAT_SERVICE = "psngr-cht-srv";
        public static final String AUTO_REFRESH_PREBOOK_COLLECTION = "prebooks-auto-refresh-timer";
        /**
         * Same field name as tasks.LOAD_JOB_HISTORY_ITEM but a String with its own text; the two
         * constants are unrelated in value.
         */
        public static final String LOAD_JOB_HISTORY_ITEM = "load-job-history-item";
        public static final String RECALCULATE = "job-recalculator";
        public static final String MARK_CHAT_MESSAGE_AS_READ_TIMER = "mark-msg-as-read-timer";
        public static final String CHECK_ETA = "check-eta";
        public static final String LOAD_UPDATE = "load-update";
        public static final String VALIDATE_NUMBER = "number-validator";
        public static final String UPLOAD_VOUCHER = "upload-voucher";
        public static final String UPLOAD_SIGNATURE = "upload-signature";
        public static final String TAXIMETER = "txm-srv";
        public static final String STABILITY_SERVICE = "stbl-srv";
        public static final String DNS_SERVICE = "dns-srv";
        /**
         * Same field name as dialogs.LOAD_VOUCHER_REQUIRED_ACCOUNTS and a similar but lower-case
         * text, so the two strings never compare equal.
         */
        public static final String LOAD_VOUCHER_REQUIRED_ACCOUNTS = "load-voucher-required-accounts";
        public static final String JOIN_RANK_ASYNC_TASK = "joinRank-AsyncTask";
        /**
         * The next two names pair with task codes 141 and 140 by field name only; their values are
         * unrelated.
         */
        public static final String LOAD_CHAT_TEMPLATES = "load-chat-tmps-async-task";
        public static final String SEND_CHAT_MESSAGE = "send-chat-msg-async-task";
        public static final String LOAD_PREBOOKS_HEAT_ZONE = "loadPrebooksHeatZoneItem";
        public static final String UPDATE_LINE_JOB_DROP_OFF = "line-job-dropoff-updater";
        public static final String LINE_JOB_CREATOR = "line-job-creator";
        public static final String LOAD_AVAILABLE_SERVICES_FOR_LINE_JOB = "load-available-services-for-line-job";
        /**
         * Last name here; a new one needs text unused above and in the base threads.
         */
        public static final String SEARCH_ADDRESS_BY_STRING = "search-address-by-string-async-task";

    }

    /**
     * Extends the base loggers; the value here is a single name string.
     */
    public static class loggers extends com.telsaria.china.app.C.loggers {
        public static final String DRIVER_ACTIVITY = "DriverActivity";
    }

    /**
     * Keys for stored settings, extending the base prefs. The string value, not the field name, is
     * what a store matches, so renaming a field is harmless while editing its text points reads at
     * a different entry and leaves any value stored under the old text unread.
     */
    public static class prefs extends com.telsaria.china.app.C.prefs {
        public static final String COA_AVAILABLE = "COA_AVAILABLE";
        public static final String CALL_CONTROLLER = "CALL_CONTROLLER";
        public static final String LOG_REST_SESSION_ID = "LOG_REST_SESSION_ID";
        public static final String DISCARD_CHANGES = "DISCARD_CHANGES";
        public static final String CONTROLLER_NUMBER = "CONTROLLER_NUMBER";
        public static final String NIGHT_MODE = "NIGHT_MODE";
        /**
         * Stored under BIDS_COUNT_UPDATE, which differs from the field name by its final letter.
         */
        public static final String BIDS_COUNT_UPDATED = "BIDS_COUNT_UPDATE";
        public static final String PREUPLOAD_BUILD_NUMBER = "PREUPLOAD_BUILD_NUMBER";
        public static final String PREUPLOAD_VERSION_CODE = "PREUPLOAD_VERSION_CODE";
        public static final String PREUPLOAD_VERSION_NAME = "PREUPLOAD_VERSION_NAME";
        /**
         * The four PREUPLOAD keys are distinct entries.
         */
        public static final String PREUPLOAD_TS = "PREUPLOAD_TS";
        public static final String API_LEVEL = "API_LEVEL";
        public static final String STOP_DAEMON = "STOP_DAEMON";
        /**
         * USERNAME and PASSWORD are separate keys from LOGGED_IN_USERNAME and LOGGED_IN_PASSWORD
         * further down.
         */
        public static final String USERNAME = "USERNAME";
        public static final String PASSWORD = "PASSWORD";
        public static final String HIDE_ACTIVE_JOB_TIME = "HIDE_ACTIVE_JOB_TIME";
        public static final String MEETING_BOARD = "MEETING_BOARD";
        public static final String SHOW_PICKUP_ADDRESS = "SHOW_PICKUP_ADDRESS";
        public static final String SHOW_NEXT_JOBS_PICKUP_ADDRESS = "SHOW_NEXT_JOBS_PICKUP_ADDRESS";
        public static final String DISTANCE_MEASUREMENT = "DISTANCE_MEASUREMENT";
        public static final String PREBOOK_HEAT_ZONE_LIST_FILTER = "PREBOOK_HEAT_ZONE_LIST_FILTER";
        public static final String STOP_AND_WAIT_AUTO_NAME = "STOP_AND_WAIT_AUTO_NAME";
        public static final String NAVIGATION_TYPE = "NAVIGATION_TYPE";
        public static final String CVC_MANDATORY_TYPE = "CVC_MANDATORY_TYPE";
        /**
         * Stored under SCE_ALGORITHM_CODE, whose first letters are in a different order from the
         * field name; readers by literal must use that text.
         */
        public static final String CSE_ALGORITHM_CODE = "SCE_ALGORITHM_CODE";
        public static final String CSE_PUBLIC_KEY = "CSE_PUBLIC_KEY";
        public static final String HEAT_MAP_UPDATE_PERIOD = "HEAT_MAP_UPDATE_PERIOD";
        /**
         * CURRENCY_SYMBOL, CURRENCY_CODE and CURRENCY_FORMAT_STRING are three separate entries.
         */
        public static final String CURRENCY_SYMBOL = "CURRENCY_SYMBOL";
        public static final String CURRENCY_CODE = "CURRENCY_CODE";
        public static final String CURRENCY_FORMAT_STRING = "CURRENCY_FORMAT_STRING";
        public static final String CREDIT_CARD_PROVIDER_TYPE = "CREDIT_CARD_PROVIDER_TYPE";
        public static final String INIT_CREDIT_CARD_PATH = "INIT_CREDIT_CARD_PATH";
        public static final String GO_AT_PICKUP_AREA_THRESHOLD = "GO_AT_PICKUP_AREA_THRESHOLD";
        public static final String GO_AT_PICKUP_IF_FAR_AWAY = "GO_AT_PICKUP_IF_FAR_AWAY";
        public static final String PASSENGER_POSITION_UPDATE_INTERVAL = "PASSENGER_POSITION_UPDATE_INTERVAL";
        /**
         * RADIUS_OF_DROP_OFF_AREA_IN_METERS and RADIUS_OF_DROP5_AREA_IN_METERS differ, so each
         * radius is stored on its own.
         */
        public static final String RADIUS_OF_DROP_OFF_AREA_IN_METERS = "RADIUS_OF_DROP_OFF_AREA_IN_METERS";
        public static final String RADIUS_OF_DROP5_AREA_IN_METERS = "RADIUS_OF_DROP5_AREA_IN_METERS";
        public static final String ENABLE_DROP_IN_5_STATUS = "ENABLE_DROP_IN_5_STATUS";

        /**
         * The two keys in this short block keep the text-equals-name pattern.
         */
        public static final String COA_TIME_LIMIT = "COA_TIME_LIMIT";
        public static final String ENABLE_LEAVE_RANK_ZONES = "ENABLE_LEAVE_RANK_ZONES";

        /**
         * The ENABLE_ keys from here to ENABLE_EDIT_STOP_WAITING_TIME are each distinct entries.
         */
        public static final String ENABLE_DROP_IN_10_STATUS = "ENABLE_DROP_IN_10_STATUS";
        public static final String ENABLE_AT_DROP_OFF_STATUS = "ENABLE_AT_DROP_OFF_STATUS";
        public static final String ENABLE_ON_BREAK_STATUS = "ENABLE_ON_BREAK_STATUS";
        public static final String ENABLE_OFFLINE_STATUS = "ENABLE_OFFLINE_STATUS";
        public static final String ENABLE_SEND_JOB_SEEN_STATUS = "ENABLE_SEND_JOB_SEEN_STATUS";
        public static final String SHOW_PASSENGERS_FOR_NOT_IN_PROGRESS_JOBS = "SHOW_PASSENGERS_FOR_NOT_IN_PROGRESS_JOBS";
        public static final String ENABLE_SEND_MESSAGES = "ENABLE_SEND_MESSAGES";
        public static final String ENABLE_EDIT_PREDEFINED_EXTRAS = "ENABLE_EDIT_PREDEFINED_EXTRAS";
        public static final String ENABLE_EDIT_PREDEFINED_STOPS = "ENABLE_EDIT_PREDEFINED_STOPS";
        public static final String ENABLE_EDIT_PICKUP_STOP = "ENABLE_EDIT_PICKUP_STOP";
        public static final String ENABLE_REMOVE_PREDEFINED_PASSENGERS = "ENABLE_REMOVE_PREDEFINED_PASSENGERS";
        public static final String ENABLE_CHANGE_STOPS_ORDERING = "ENABLE_CHANGE_STOPS_ORDERING";
        public static final String ENABLE_ADD_EXTRAS = "ENABLE_ADD_EXTRAS";
        public static final String ENABLE_ADD_STOPS = "ENABLE_ADD_STOPS";
        public static final String ENABLE_EDIT_STOP_WAITING_TIME = "ENABLE_EDIT_STOP_WAITING_TIME";

        /**
         * Stored under SHOW_ON_WAY_ASAP_TIME, without the trailing R of the field name.
         */
        public static final String SHOW_ON_WAY_ASAP_TIMER = "SHOW_ON_WAY_ASAP_TIME";
        public static final String USE_SHORT_ADDRESS = "USE_SHORT_ADDRESS";
        public static final String SHOW_PASSENGER_POSITION = "SHOW_PASSENGER_POSITION";
        public static final String RADIUS_OUT_OF_PICKUP_NOTIFICATION_AREA = "RADIUS_OUT_OF_PICKUP_NOTIFICATION_AREA";
        public static final String RADIUS_AT_PICKUP_NOTIFICATION_AREA = "RADIUS_AT_PICKUP_NOTIFICATION_AREA";
        public static final String RADIUS_OUT_OF_DROP_OFF_RESTRICTED_AREA = "RADIUS_OUT_OF_DROP_OFF_RESTRICTED_AREA";
        public static final String PASSENGER_POSITION_OUTDATED_THRESHOLD = "PASSENGER_POSITION_OUTDATED_THRESHOLD";
        public static final String DISPLAY_NUMBER_OF_PASSENGERS = "DISPLAY_NUMBER_OF_PASSENGERS";
        public static final String DISPLAY_FUTURE_JOBS = "DISPLAY_FUTURE_JOBS";
        public static final String ENABLE_EDIT_PICKUP_WAITING_TIME = "ENABLE_EDIT_PICKUP_WAITING_TIME";
        public static final String ENABLE_CHARGING_STATUS = "ENABLE_CHARGING_STATUS";
        public static final String ENABLE_EDIT_PAYMENT_TYPE = "ENABLE_EDIT_PAYMENT_TYPE";
        public static final String ENABLE_GOING_HOME_STATUS = "ENABLE_GOING_HOME_STATUS";
        public static final String ENABLE_ADD_PASSENGERS = "ENABLE_ADD_PASSENGERS";
        public static final String ENABLE_SET_WORKING_HOURS = "ENABLE_SET_WORKING_HOURS";
        /**
         * Stored under USE_TEMPLATES_ONLY_TO_DECLINE, with TEMPLATES plural unlike the field name.
         */
        public static final String USE_TEMPLATE_ONLY_TO_DECLINE = "USE_TEMPLATES_ONLY_TO_DECLINE";
        /**
         * The field is spelled ENABLE_VOICE_REQEST but the stored key is ENABLE_VOICE_REQUEST;
         * code must refer to it by the field name as written.
         */
        public static final String ENABLE_VOICE_REQEST = "ENABLE_VOICE_REQUEST";
        public static final String PAYPAL_HERE_ENABLED = "PAYPAL_HERE_ENABLED";
        public static final String ENABLE_SELECT_SERVICE_FOR_LINE_JOBS = "ENABLE_SELECT_SERVICE_FOR_LINE_JOBS";
        /**
         * CONNECTION_PROBLEMS_TS and GPS_PROBLEMS_TS further down are separate entries.
         */
        public static final String CONNECTION_PROBLEMS_TS = "CONNECTION_PROBLEMS_TS";
        public static final String ENABLE_EMERGENCY_BUTTON = "ENABLE_EMERGENCY_BUTTON";
        public static final String GPS_PROBLEMS_TS = "GPS_PROBLEMS_TS";
        /**
         * Stored under EXCLUDE_RANK_CONNECTION_THRESHOLD, shorter than the field name; the GPS key
         * on the next line follows the same pattern.
         */
        public static final String EXCLUDE_FROM_RANK_BY_CONNECTION_THRESHOLD = "EXCLUDE_RANK_CONNECTION_THRESHOLD";
        public static final String EXCLUDE_FROM_RANK_BY_GPS_THRESHOLD = "EXCLUDE_RANK_GPS_THRESHOLD";
        public static final String ALERT_CONNECTION_PROBLEMS_LIFETIME = "ALERT_CONNECTION_PROBLEMS_LIFETIME";
        public static final String DISPLAY_JOB_LOCATIONS_IN_PHZ = "DISPLAY_JOB_LOCATIONS_IN_PHZ";
        public static final String DISPLAY_DRIVER_LOCATIONS_IN_PHZ = "DISPLAY_DRIVER_LOCATIONS_IN_PHZ";
        public static final String DRIVER_TO_CUSTOMER_PHONE_NUMBER = "DRIVER_TO_CUSTOMER_PHONE_NUMBER";
        /**
         * The four LOGGED_IN_ keys are separate from USERNAME and PASSWORD above.
         */
        public static final String LOGGED_IN_SERVER = "LOGGED_IN_SERVER";
        public static final String LOGGED_IN_DRIVER = "LOGGED_IN_DRIVER";
        public static final String LOGGED_IN_USERNAME = "LOGGED_IN_USERNAME";
        public static final String LOGGED_IN_PASSWORD = "LOGGED_IN_PASSWORD";
        public static final String FCM_TOKEN = "FCM_TOKEN";
        public static final String UPDATE_BIDS_INTERVAL = "UPDATE_BIDS_INTERVAL";

        /**
         * Stored under LATEST_CHAT_SYNC_TIME rather than the field name.
         */
        public static final String CHAT_SYNC_TIME = "LATEST_CHAT_SYNC_TIME";
        public static final String DRIVER_PAYMENTS_ENABLED = "DRIVER_PAYMENTS_ENABLED";
        /**
         * The AUTO_..._COUNTDOWN keys in this block are each distinct entries.
         */
        public static final String AUTO_RESUME_JOURNEY_COUNTDOWN = "AUTO_RESUME_JOURNEY_COUNTDOWN";
        public static final String AUTO_STOP_AND_WAIT_COUNTDOWN = "AUTO_STOP_AND_WAIT_COUNTDOWN";
        public static final String ALERT_GPS_NOT_AVAILABLE_LIFETIME = "ALERT_GPS_NOT_AVAILABLE_LIFETIME";
        public static final String STOP_AND_WAIT_DISTANCE_THRESHOLD = "STOP_AND_WAIT_DISTANCE_THRESHOLD";
        public static final String STOP_AND_WAIT_SPEED_THRESHOLD = "STOP_AND_WAIT_SPEED_THRESHOLD";
        public static final String DECLINE_AVAILABLE = "DECLINE_AVAILABLE";
        public static final String AUTO_AT_DROP_OFF_COUNTDOWN = "AUTO_AT_DROP_OFF_COUNTDOWN";
        public static final String AUTO_DROP5_COUNTDOWN = "AUTO_DROP5_COUNTDOWN";
        public static final String AUTO_POB_COUNTDOWN = "AUTO_POB_COUNTDOWN";
        public static final String AUTO_AT_PICKUP_COUNTDOWN = "AUTO_AT_PICKUP_COUNTDOWN";
        public static final String CALL_PASSENGER_AFTER_JOB_DATE_THRESHOLD = "CALL_PASSENGER_AFTER_JOB_DATE_THRESHOLD";
        public static final String SHOW_PASSENGER_PHONE_NUMBER_AFTER_JOB_DATE = "SHOW_PASSENGER_PHONE_NUMBER_AFTER_JOB_DATE";
        public static final String ENABLE_JOIN_TO_RANK_ZONES = "ENABLE_JOIN_TO_RANK_ZONES";
        /**
         * JOIN_TO_RANK_SERVICE_QUEUES and LEAVE_RANK_SERVICE_QUEUES are separate entries.
         */
        public static final String JOIN_TO_RANK_SERVICE_QUEUES = "JOIN_TO_RANK_SERVICE_QUEUES";
        public static final String LEAVE_RANK_SERVICE_QUEUES = "LEAVE_RANK_SERVICE_QUEUES";
        public static final String DISPLAY_PREBOOK_HEAT_ZONES = "DISPLAY_PREBOOK_HEAT_ZONES";
        public static final String DISPLAY_PREBOOKS_HEAT_ZONE_AREA = "DISPLAY_PREBOOKS_HEAT_ZONE_AREA";
        public static final String SHOW_SERVICE_NAME = "SHOW_SERVICE_NAME";
        public static final String SHOW_ACCOUNT_INFO = "SHOW_ACCOUNT_INFO";
        public static final String SHOW_JOURNEY_LEVEL = "SHOW_JOURNEY_LEVEL";
        public static final String INVISIBLE_ADMIN_SETTINGS = "INVISIBLE_ADMIN_SETTINGS";
        public static final String ADMIN_PASSWORD = "ADMIN_PASSWORD";
        public static final String CHAT_MESSAGES_LIFETIME_DAYS = "CHAT_MESSAGES_LIFETIME_DAYS";
        public static final String TEXT_TO_PASSENGER_ACCESS_DELAY = "TEXT_TO_PASSENGER_ACCESS_DELAY";
        public static final String TEXT_TO_PASSENGER_AFTER = "TEXT_TO_PASSENGER_AFTER";
        public static final String DESTINATION_JOB_STOP_AUTO_NAME = "DESTINATION_JOB_STOP_AUTO_NAME";
        public static final String DESTINATION_JOB_STOP_AFTER_POB = "DESTINATION_JOB_STOP_AFTER_POB";
        public static final String ENABLE_CIRCLING = "ENABLE_CIRCLING";
        /**
         * STABILITY_ISSUES_BATCH and STABILITY_ISSUES_BATCH_SIZE are two entries; DNS_BATCH and
         * DNS_BATCH_SIZE below follow the same shape.
         */
        public static final String STABILITY_ISSUES_BATCH = "STABILITY_ISSUES_BATCH";
        public static final String STABILITY_ISSUES_BATCH_SIZE = "STABILITY_ISSUES_BATCH_SIZE";
        public static final String SEND_STABILITY_ISSUES_DELAY = "SEND_STABILITY_ISSUES_DELAY";
        public static final String DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT = "DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT";
        public static final String PASSENGER_POSITION_DISTANCE_THRESHOLD = "PASSENGER_POSITION_DISTANCE_THRESHOLD";
        public static final String DB_INIT_EXCEPTION = "DB_INIT_EXCEPTION";
        public static final String DB_DATES_NORMALIZED = "DB_DATES_NORMALIZED";
        /**
         * Stored under REPEAT_MOVING_AT_PICKUP_DELAY, which omits NOTIFICATION from the field
         * name.
         */
        public static final String REPEAT_MOVING_AT_PICKUP_NOTIFICATION_DELAY = "REPEAT_MOVING_AT_PICKUP_DELAY";
        /**
         * Name and value are the same text, spelled HISTROY as written; readers by literal must
         * match that spelling.
         */
        public static final String ENABLE_CHAT_PASSENGER_HISTROY = "ENABLE_CHAT_PASSENGER_HISTROY";
        public static final String SHOW_RANK_ZONES = "SHOW_RANK_ZONES";
        public static final String OVERLAY_WIDGET_PERMISSION_GRANTED = "OVERLAY_WIDGET_PERMISSION_GRANTED";
        /**
         * X and Y are stored as two independent entries.
         */
        public static final String TAXIMETER_OVERLAY_WIDGET_X = "TAXIMETER_OVERLAY_WIDGET_X";
        public static final String TAXIMETER_OVERLAY_WIDGET_Y = "TAXIMETER_OVERLAY_WIDGET_Y";
        /**
         * The five *_SERVICE_DELAY keys from here on are each separate entries.
         */
        public static final String TIME_SYNC_SERVICE_DELAY = "TIME_SYNC_SERVICE_DELAY";
        public static final String CHAT_SERVICE_DELAY = "CHAT_SERVICE_DELAY";
        public static final String INSTRUCTION_SERVICE_DELAY = "INSTRUCTION_SERVICE_DELAY";
        public static final String REMOTE_CONTROL_SERVICE_DELAY = "REMOTE_CONTROL_SERVICE_DELAY";
        public static final String RANK_POSITION_SERVICE_DELAY = "RANK_POSITION_SERVICE_DELAY";
        public static final String UPDATE_ZONES_DELAY = "UPDATE_ZONES_DELAY";
        public static final String ACCEPT_JOB_TIMEOUT = "ACCEPT_JOB_TIMEOUT";
        public static final String VIEW_JOB_TIMEOUT = "VIEW_JOB_TIMEOUT";
        public static final String UPDATE_SERVICE_DELAY = "UPDATE_SERVICE_DELAY";
        public static final String LOGOUT_WITH_ACTIVE_JOBS = "LOGOUT_WITH_ACTIVE_JOBS";
        public static final String STOP_AND_WAIT_ALERT_DELAY = "STOP_AND_WAIT_ALERT_DELAY";
        public static final String DISABLE_OPTIONS = "DISABLE_OPTIONS";
        public static final String RAISE_GPS_OFF_ISSUE_IN_MINS = "RAISE_GPS_OFF_ISSUE_IN_MINS";
        public static final String ALERT_WHEN_VEHICLES_NOT_EQUAL = "ALERT_WHEN_VEHICLES_NOT_EQUAL";
        public static final String SUMUP_ENABLED = "SUMUP_ENABLED";
        public static final String SQUAREUP_ENABLED = "SQUAREUP_ENABLED";
        /**
         * SUMUP_TOKEN_CHANGED, SUMUP_SHARE_PASSENGER_CREDENTIALS and SUMUP_CURRENCY_CODE are
         * separate from SUMUP_ENABLED above.
         */
        public static final String SUMUP_TOKEN_CHANGED = "SUMUP_TOKEN_CHANGED";
        public static final String SUMUP_SHARE_PASSENGER_CREDENTIALS = "SUMUP_SHARE_PASSENGER_CREDENTIALS";
        public static final String SUMUP_CURRENCY_CODE = "SUMUP_CURRENCY_CODE";
        public static final String ENABLE_DRIVER_BIDS = "ENABLE_DRIVER_BIDS";
        public static final String SHOW_STATEMENTS = "SHOW_STATEMENTS";
        public static final String ENABLE_MOVE_BACKWARDS_BETWEEN_STATUSES = "ENABLE_MOVE_BACKWARDS_BETWEEN_STATUSES";
        public static final String ENABLE_NO_SHOW = "ENABLE_NO_SHOW";
        public static final String ENABLE_STOP_AND_WAIT_STATUS = "ENABLE_STOP_AND_WAIT_STATUS";
        public static final String ENABLE_SEND_MESSAGES_TO_PASSENGER = "ENABLE_SEND_MESSAGES_TO_PASSENGER";
        public static final String VOICE_REQUEST_TO_PASSENGER_TIMEOUT = "VOICE_REQUEST_TO_PASSENGER_TIMEOUT";
        /**
         * LAST_VOICE_REQUEST_TO_PASSENGER_TIME is a separate entry from
         * VOICE_REQUEST_TO_PASSENGER_TIMEOUT above.
         */
        public static final String LAST_VOICE_REQUEST_TO_PASSENGER_TIME = "LAST_VOICE_REQUEST_TO_PASSENGER_TIME";
        public static final String SEND_TEMPLATES_ONLY_TO_PASSENGER = "SEND_TEMPLATES_ONLY_TO_PASSENGER";
        public static final String SEND_TEMPLATES_ONLY = "SEND_TEMPLATES_ONLY";
        public static final String SHOW_HEAT_MAP = "SHOW_HEAT_MAP";
        public static final String AUTO_CALCULATE_WAITING_TIME_AT_PICKUP = "AUTO_CALCULATE_WAITING_TIME_AT_PICKUP";
        public static final String AUTO_CALCULATE_WAITING_TIME_AT_SW = "AUTO_CALCULATE_WAITING_TIME_AT_SW";
        public static final String HEAT_ZONE_FAVORITES = "HEAT_ZONE_FAVORITES";
        /**
         * A separate entry from HEAT_ZONE_FAVORITES on the previous line.
         */
        public static final String DUPLICATE_FAVOURITE_HEAT_ZONE_REMOVED = "DUPLICATE_FAVOURITE_HEAT_ZONE_REMOVED";
        public static final String MAX_AS_DIRECT_MINS = "MAX_AS_DIRECT_MINS";
        public static final String SHOW_AS_DIRECTED_TIMER_BEFORE = "SHOW_AS_DIRECTED_TIMER_BEFORE";
        public static final String CALCULATE_AS_DIRECTED_REGULATION_TIME = "CALCULATE_AS_DIRECTED_REGULATION_TIME";
        public static final String CALCULATE_AS_DIRECTED_OVERTIME = "CALCULATE_AS_DIRECTED_OVERTIME";
        public static final String ALLOW_SET_POB_AFTER_ON_WAY = "ALLOW_SET_POB_AFTER_ON_WAY";
        public static final String ALLOW_SPLIT_PAYPAL_HERE_PAYMENT = "ALLOW_SPLIT_PAYPAL_HERE_PAYMENT";
        public static final String ALLOW_DECLINE_FOLLOWING_JOB = "ALLOW_DECLINE_FOLLOWING_JOB";
        public static final String ALLOW_SWITCH_BETWEEN_JOBS = "ALLOW_SWITCH_BETWEEN_JOBS";
        /**
         * Same text as dialogs.FINISH_TIME_LIMIT but a stored-setting key; the two are never
         * compared with each other.
         */
        public static final String FINISH_TIME_LIMIT = "FINISH_TIME_LIMIT";
        public static final String PRIVACY_POLICY_ACCEPTED = "PRIVACY_POLICY_ACCEPTED";
        public static final String FOLLOW_STATUSES_ON_JOB_FINISH = "FOLLOW_STATUSES_ON_JOB_FINISH";
        public static final String PREVENT_MOCK_LOCATION = "PREVENT_MOCK_LOCATION";
        public static final String MIN_PAYPAL_HERE_SPLIT_AMOUNT = "MIN_PAYPAL_HERE_SPLIT_AMOUNT";
        public static final String ENABLE_LINE_JOBS = "ENABLE_LINE_JOBS";
        public static final String ENABLE_CHECK_ETA = "ENABLE_CHECK_ETA";
        /**
         * Stored under CHECK_ETA_REPEATE_THRESHOLD, whose spelling differs from the field name.
         */
        public static final String CHECK_ETA_REPEAT_THRESHOLD = "CHECK_ETA_REPEATE_THRESHOLD";
        public static final String LAST_ETA_CHECK_TS = "LAST_ETA_CHECK_TS";
        /**
         * The three *_BACKWARD_TIMEOUT keys are each distinct entries.
         */
        public static final String AT_PICKUP_BACKWARD_TIMEOUT = "AT_PICKUP_BACKWARD_TIMEOUT";
        public static final String ON_WAY_BACKWARD_TIMEOUT = "ON_WAY_BACKWARD_TIMEOUT";
        public static final String POB_BACKWARD_TIMEOUT = "POB_BACKWARD_TIMEOUT";
        public static final String OUT_OF_PICKUP_SPEED_THRESHOLD = "OUT_OF_PICKUP_SPEED_THRESHOLD";
        public static final String OUT_OF_DROP_OFF_SPEED_THRESHOLD = "OUT_OF_DROP_OFF_SPEED_THRESHOLD";
        public static final String AUTO_COMMIT = "AUTO_COMMIT";
        /**
         * Stored under AUTO_CONFIRM_JOBS_TIMEOUT, without NEXT.
         */
        public static final String AUTO_CONFIRM_NEXT_JOBS_TIMEOUT = "AUTO_CONFIRM_JOBS_TIMEOUT";
        public static final String AUTO_ACCEPT_NEXT_JOBS = "AUTO_ACCEPT_NEXT_JOBS";
        public static final String DNS_BATCH = "DNS_BATCH";
        public static final String DNS_BATCH_SIZE = "DNS_BATCH_SIZE";
        public static final String SEND_DNS_SERVICE_DELAY = "SEND_DNS_SERVICE_DELAY";
        public static final String TAXIMETER_MAX_WAIT_PUSH = "TAXIMETER_MAX_WAIT_PUSH";
        public static final String ADD_JOB_PHOTOS = "ADD_JOB_PHOTOS";
        /**
         * Start and end dates are two separate entries.
         */
        public static final String JOB_HISTORY_CUSTOM_PERIOD_START_DATE = "JOB_HISTORY_CUSTOM_PERIOD_START_DATE";
        public static final String JOB_HISTORY_CUSTOM_PERIOD_END_DATE = "JOB_HISTORY_CUSTOM_PERIOD_END_DATE";
        public static final String JOB_HISTORY_SORTED_PERIOD_ID = "JOB_HISTORY_SORTED_PERIOD_ID";
        public static final String RECOVER_AVAILABLE = "RECOVER_AVAILABLE";
        /**
         * The only key here in lower case; stored keys are matched as exact text, so the case of
         * the value matters.
         */
        public static final String RESEND_CURRENT_NETWORK_STATUS = "resend_current_network_status";

    }

    /**
     * A fully qualified class name held as text, so it is resolved only at run time; if that class
     * is renamed or moved, the mismatch shows up only when the name is resolved, not when this
     * file is compiled.
     */
    public static final String PAYPAL_HERE_PAYMENT_ACTIVITY =
            "com.telsaria.taxi.mobile.driver.paypal_here.ui.activities.PaymentActivity";

    /**
     * Same pattern as the PayPal Here name, with a different package; the simple class names
     * match, so only the full string tells them apart.
     */
    public static final String SUMUP_PAYMENT_ACTIVITY =
            "com.telsaria.taxi.mobile.driver.sumup.ui.activities.PaymentActivity";

    /**
     * The two terminal type codes differ, so a comparison against one never matches the other.
     */
    public static final String SQUAREUP_TERMINAL_TYPE = "SQAR";
    public static final String SUMUP_TERMINAL_TYPE = "SUM";

    /**
     * Ids are drawn with UUID.randomUUID() when this nested class is first initialized, once per
     * process. They are unique within a run but change on every restart, so they fit comparisons
     * within one process and not anything stored or sent across processes.
     */
    public static class screens {
        public static final UUID RANK_SERVICE_QUEUES = UUID.randomUUID();
        public static final UUID CONFIRM_JOB = UUID.randomUUID();
        public static final UUID NEW_JOB_NOTIFICATION = UUID.randomUUID();
        public static final UUID ACCEPT_JOB = UUID.randomUUID();
        public static final UUID PAYMENT_SCREEN = UUID.randomUUID();
        public static final UUID JOB_PHOTOS_SCREEN = UUID.randomUUID();
    }

    /**
     * 5000 ms is five seconds.
     */
    public static final int WAIT_GCM_REGISTER_MS = 5000;

    /**
     * 10000 ms is ten seconds.
     */
    public static final int SHOW_STOP_MARKER_MS = 10000;
    /**
     * Built when C is initialized, from the files directory of whatever MetaHelper.app() returns,
     * so that call must succeed before this field is first read. Constructing a File only forms a
     * path and does not create the directory on disk.
     */
    public static final File PHOTOS_DIR = new File(MetaHelper.app().getFilesDir(), "job_photos");
    /**
     * Same parent as PHOTOS_DIR, a different file name from PHOTO_SIGNATURE_FILE, so the two
     * images never overwrite each other.
     */
    public static final File SIGNATURE_FILE = new File(MetaHelper.app().getFilesDir(), "signature.jpg");
    public static final File PHOTO_SIGNATURE_FILE = new File(MetaHelper.app().getFilesDir(), "photo_signature.jpg");
    /**
     * Same text as the child name used for PHOTOS_DIR; changing one without the other makes them
     * name different folders.
     */
    public static final String PHOTOS_FOLDER_NAME = "job_photos";
    public static final String CONTEXT_TYPE_POJO = "json/pojo";
    /**
     * CONTEXT_TYPE_POJO and CONTEXT_TYPE_GZIP are distinct type strings.
     */
    public static final String CONTEXT_TYPE_GZIP = "json/gzip";
    /**
     * An int byte count of 300.
     */
    public static final int DEFAULT_SYNC_MIN_GZIP_BYTES = 300;
    /**
     * Starts with a slash, so it is appended to a base that has no trailing slash.
     */
    public static final String DRIVER_WS_CONTEXT = "/driver-ws";
    public static final int OPEN_PREFERENCE_SETTING_COUNTDOWN = 5;
    /**
     * No unit is given in the name; 1000 as milliseconds is one second.
     */
    public static final long GET_SCREENSHOT_HOTKEY_THRESHOLD = 1000;
    public static final long COUNTDOWN_UPDATE_DELAY = 1000;
    public static final long LOAD_CHAT_MESSAGE_LIMIT = 30;
    public static final long LOAD_PASSENGER_CHAT_MESSAGE_LIMIT = 30;
    /**
     * 600000 equals 10 × 60 × 1000, ten minutes when read as milliseconds.
     */
    public static final long FIRST_RUN_THRESHOLD = 600000;
    public static final long NOTIFICATION_UPDATE_DELAY = 5000;
    /**
     * 30000 and the 10000 below are thirty and ten seconds when read as milliseconds.
     */
    public static final long ERROR_NOTIFICATION_LIFE_PERIOD = 30000;
    public static final long FATAL_ERROR_NOTIFICATION_LIFE_PERIOD = 10000;
    /**
     * Declared with an explicit L suffix; 5000 ms is five seconds.
     */
    public static final long MARK_CHAT_MESSAGE_AS_READ_TIMER_DELAY_MS = 5000L;
    public static final int HEAT_MAP_ZOOM = 10;
    public static final int HEAT_MAP_POINT_RADIUS = 50;
    /**
     * A format pattern with one %s slot: String.format of this pattern with "42" gives
     * preload_42_update.apk. It needs exactly one argument to fill the slot.
     */
    public static final String PRELOADED_UPDATE_FILE_NAME = "preload_%s_update.apk";
    public static final String UPDATE_FILE_NAME = "update.apk";
    /**
     * The standard MIME type for Android package archives.
     */
    public static final String UPDATE_FILE_TYPE = "application/vnd.android.package-archive";
    public static final int MIN_BATCH_NAMING_SIZE = 5;
    /**
     * A double, so comparisons with it use floating-point values; 99999 is exactly representable.
     */
    public static final double MAX_AMOUNT = 99999;
    /**
     * If the larger side is scaled to 800 with the aspect ratio kept, a 4000 by 3000 image becomes
     * 800 by 600.
     */
    public static final int PHOTO_LARGER_SIDE_TARGET_SIZE = 800;
    /**
     * As a Bitmap.compress quality, 100 is the top of the 0 to 100 range.
     */
    public static final int SCREENSHOT_BITMAP_COMPRESS_QUALITY = 100;
    /**
     * 60 * 1000 is a constant expression the compiler folds to 60000 ms, one minute, so reading it
     * does not initialize C.
     */
    public static final int POSITION_EXPIRATION_TIME_MS = 60 * 1000;
    /**
     * A prefix that a suffix is appended to; with suffix X the result is workingStatus_X.
     */
    public static final String STATUS_RESOURCE_PREFIX = "workingStatus_";

    /**
     * An int notification id; posting a notification with an id already in use replaces the
     * earlier one.
     */
    public static class notifications {
        public static final int MESSAGE_NOTIFICATION_ID = 10;
    }

    /**
     * The launcher permission name for installing shortcuts, kept as text.
     */
    public static class permissions {
        public static final String INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
    }

    // instruction types
    public static class instruction_types {
        /**
         * Numeric instruction codes, all distinct here. They are matched by number, not by order,
         * so their listing out of order (12, 14, 13 and so on) has no effect.
         */
        public static final int JOB_ALLOCATED = 10;
        public static final int DRIVER_ON_WAY = 20;
        public static final int JOB_UNALLOCATED = 12;
        public static final int JOB_FINISHED = 14;
        public static final int JOB_CANCELLED = 13;
        public static final int JOB_OFFERED = 15;
        public static final int BID_REJECTED = 90;
        public static final int DRIVER_JOINED_RANK = 41;
        /**
         * Marked deprecated, so compilers warn at each use; it still holds 410, distinct from 413
         * two lines down.
         */
        @Deprecated
        public static final int DRIVER_JOINED_RANK_SERVICE_QUEUE = 410;
        public static final int DRIVER_JOINED_RANK_SERVICE_QUEUES = 413;
        public static final int DRIVER_LEFT_RANK = 42;
        /**
         * 410 to 413 are all taken by the rank service queue codes.
         */
        public static final int DRIVER_LEFT_RANK_SERVICE_QUEUE = 411;
        public static final int DRIVER_JOIN_RANK_SERVICE_QUEUE_FAILED = 412;
        public static final int DRIVER_JOIN_RANK_FAILED = 43;
        public static final int DRIVER_LOGGED_OFF = 45;
        public static final int DRIVER_DECLINE_JOB = 50;
        public static final int DRIVER_DECLINE_FOLLOW_ON_JOB = 59;
        /**
         * Highest value in this class is 410-range; 72 here is used by no other code.
         */
        public static final int JOB_DECLINE_CONFIRM = 72;
    }
}
