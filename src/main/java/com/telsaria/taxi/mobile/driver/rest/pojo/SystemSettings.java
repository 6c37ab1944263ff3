/*
 * Serializable bag of public fields for app-wide settings: timer intervals, feature switches,
 * thresholds, currency and payment options, and per-status countdowns. It has no logic; each field
 * is read or written directly. Fields without an initializer take the Java defaults 0, false or
 * null, while those with one keep the listed value until replaced. This matters when an object is
 * built with the no-arg constructor, for example by the companion Metacode producer, and only some
 * fields are then filled.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardSettings;

import java.io.Serializable;
import java.math.BigDecimal;

public class SystemSettings implements Serializable {

    /**
     * These delays have no initializer, so they are 0 until assigned; dnsServiceDelay below is the
     * exception.
     */
    public int rankPositionServiceDelay;
    public int remoteControlServiceDelay;
    public int instructionServiceDelay;
    public int messageServiceDelay;
    /**
     * Starts at 5 instead of 0, the only preset among this group of delays.
     */
    public int dnsServiceDelay = 5;
    public int dnsBatchSize;
    public int timeSyncServiceDelay;
    public int stabilityIssueServiceDelay;
    public boolean sendMessages;
    public boolean sendTemplatesOnly;
    public boolean sendMessagesToPassenger;
    public boolean sendTemplatesOnlyToPassenger;
    public boolean useTemplatesOnlyToDecline;
    public boolean chatPassengerHistory;
    /**
     * Like the other ints without an initializer, this starts at 0.
     */
    public int textToPassengerAfter;
    /**
     * Strings such as this one, timeZoneID and controllerNumber are null until set.
     */
    public String driver2CustomerPhoneNumber;
    /**
     * Per its name, this count is in seconds; no other code here sets the unit.
     */
    public int disableCallPassengerButtonAfterSendRequestInSec;
    public String timeZoneID;
    public String controllerNumber;
    public boolean enableCharging;
    public boolean enableDropIn5;
    public boolean enableDropIn10;
    public boolean enableGoingHome;
    public boolean enableCircling;
    public boolean enableStopAndWait;
    public boolean enableNoShow;
    public boolean enableLineJobs;
    public boolean enableSelectServiceForLineJobs;
    public boolean setWorkingHours;
    public boolean enableOnBreak;
    public boolean enableOffline;
    public boolean enableEmergencyButton;
    public boolean preventMockLocation;
    public boolean showMeetingBoard;
    public boolean showAccountInfo;
    public boolean displayDriverLocationsInPhz;
    public boolean displayFutureJobs;
    public boolean displayJobLocationsInPhz;
    public boolean displayNumberOfPassengers;
    public boolean removePredefinedPassengers;
    public boolean showPickupAddress;
    public boolean showNextJobsPickupAddress;

    public boolean enableVoiceRequestButton;
    /**
     * Explicitly 0, the same value an int would take anyway.
     */
    public int connectionProblemsAlertDelay = 0;
    public int gpsNotAvailableAlertDelay = 0;

    /**
     * Both timeouts start at 0 when not assigned.
     */
    public int acceptJobTimeout;
    public int viewJobTimeout;

    public boolean coaAvailable;
    public boolean declineAvailable;
    public boolean declineAfterOnWayAvailable;

    public int gpsMinTime;
    public int gpsMinDistance;
    /**
     * The three currency strings start as null, so formatting code must allow for an unset
     * currency.
     */
    public String currencyCode;
    public String currencySymbol;
    public String currencyFormatString;

    /**
     * Float thresholds start at 0.0 when not assigned.
     */
    public float outOfPickupSpeedThreshold;
    public int radiusOutOfPickupNotificationArea;
    public int radiusAtPickupNotificationArea;
    public int repeatMovingAtPickupNotificationDelay;
    public int radiusOfDropOffNotificationArea;
    public int radiusOfDrop5NotificationArea;

    public boolean sumupEnabled;
    public String sumupCurrencyCode;
    public boolean sumupSharePassengerCredentials;
    /**
     * Object reference; it is null unless a value is assigned.
     */
    public CreditCardSettings creditCardSettings;

    public String distanceMeasurement;
    public String navigationType;
    public int radiusOutOfDropOffRestrictedArea;
    public float outOfDropOffSpeedThreshold;

    /**
     * Both limits are explicitly 0.
     */
    public int finishTimeLimit = 0;
    public int coaTimeLimit = 0;
    public boolean showStatements;
    public boolean showRankZones;
    public boolean joinToRanks;
    public boolean leaveRanks;
    public boolean joinToRankServiceQueues;
    public boolean leaveRankServiceQueues;
    public int excludeFromRankByGpsThreshold;
    public int excludeFromRankByConnectionThreshold;
    public boolean displayPrebooksHeatZoneArea;
    public boolean displayDriverBids;
    /**
     * Starts at 30, whereas updateBidsInterval and updateServiceDelay below start at 0.
     */
    public int updatePrebooksHeatZonesDelay = 30;
    public int updateBidsInterval;
    public int updateServiceDelay;
    /**
     * Starts at 100, unlike dnsBatchSize, which starts at 0.
     */
    public int stabilityIssuesBatchSize = 100;
    public int resendCurrentNetworkStatus;
    public int httpTimeout;
    public boolean jsonCompress;
    public boolean stopDaemon;

    /**
     * From here on most fields carry explicit values, so an object built with the no-arg
     * constructor holds these values until they are overwritten.
     */
    public boolean useMobileLocationProviders = true;
    public boolean showServiceName = false;
    public boolean sendJobSeenStatus = false;
    /**
     * Starts at 600.
     */
    public int maxAsDirectedMinutes = 600;
    public boolean autoCommit = false;
    public boolean discardChanges = true;
    public boolean autoCalculateWaitingTimeAtPickup;
    public boolean autoCalculateWaitingTimeAtSW = true;
    /**
     * Starts at 120.
     */
    public int taximeterMaxWaitPricePush = 120;
    public boolean editPickupWaitingTime;
    public boolean editStopWaitingTime;
    public boolean editPaymentType;
    /**
     * Threshold 500 (int) and speed threshold 1.5 (float) are the values until replaced.
     */
    public int stopAndWaitDistanceThreshold = 500;
    public float stopAndWaitSpeedThreshold = 1.5f;
    public boolean stopAndWaitAutoName = true;
    public boolean destinationJobStopAutoName = false;
    public boolean destinationJobStopAfterPOB = false;
    public int stopAndWaitAlertDelay = 0;

    /**
     * Starts at 30, and both heat map switches start true.
     */
    public int heatMapUpdatePeriod = 30;
    public boolean showHeatMap = true;
    public boolean displayPrebookHeatZones = true;

    /**
     * All three backward timeouts start at 0; moveBackwardsBetweenStatuses starts false.
     */
    public int onWayBackwardTimeout = 0;
    public int atPickupBackwardTimeout = 0;
    public int pobBackwardTimeout = 0;
    public boolean moveBackwardsBetweenStatuses;

    public boolean addStops;
    public boolean editPredefinedStops;
    public boolean addPassengers;
    public boolean addExtras;
    public boolean editPredefinedExtras;
    public boolean changeStopsOrdering;
    /**
     * Unlike the other edit and add switches in this block, editPickupStop and callController
     * start true.
     */
    public boolean editPickupStop = true;
    public boolean callController = true;

    public int callPassengerAfterJobDateThreshold = 0;
    public int showPassengerPhoneNumberAfterJobDate = 0;

    public int showJourneyLevel = 0;
    public boolean calculateAsDirectedOvertime = false;
    public boolean calculateAsDirectedRegulationTime = false;
    /**
     * Starts at -1, not 0, so an unassigned value is told apart from an explicit zero.
     */
    public int showAsDirectedTimerBefore = -1;
    public boolean checkDriverVehicleOnAllocation = false;
    public boolean enableAtDropOff = false;

    public boolean enableAtPickupIfFarAway = true;
    /**
     * Starts at 1000, paired with enableAtPickupIfFarAway, which starts true.
     */
    public int enableAtPickupAreaThreshold = 1000;

    public boolean enableCheckEta = false;
    public int etaRepeatCheckThreshold = 0;

    /**
     * Each of these six countdowns starts at -1, not the int default 0.
     */
    public int autoAtPickupCountdown = -1;
    public int autoPobCountdown = -1;
    public int autoStopAndWaitCountdown = -1;
    public int autoResumeJourneyCountdown = -1;
    public int autoDrop5Countdown = -1;
    public int autoAtDropOffCountdown = -1;

    public boolean showPassengersForNotInProgressJobs = true;
    public boolean showOnWayAsapTimer = true;
    public boolean useShortAddress = false;

    /**
     * Per its name, counted in minutes; starts at 5.
     */
    public int raiseGpsOffIssueInMins = 5;
    public boolean hideActiveJobTime = false;
    public boolean playServicesLocationAPI = false;
    public boolean allowSwitchBetweenJobs = true;
    public boolean autoAcceptNextJobs = true;
    /**
     * Starts at -1, like the countdowns above.
     */
    public int autoConfirmNextJobsTimeout = -1;
    public boolean logoutWithActiveJobs = false;
    public boolean followingStatusesOnJobFinish = true;
    public int chatMessagesLifetimeDays = 0;

    public boolean allowSplitPaypalHerePayment;
    public boolean paypalHereEnabled;
    public boolean squareupEnabled;
    /**
     * BigDecimal reference, so it stays null until assigned.
     */
    public BigDecimal minPaypalHereSplitAmount;
    public boolean allowSetPOBAfterOnWay = false;
    public boolean allowDeclineFollowingJob = true;
    public boolean showPassengerPosition = false;
    /**
     * Starts at 400; the next two start at 60 and 20.
     */
    public int passengerPositionDistanceThreshold = 400;
    public int passengerPositionOutdatedThreshold = 60;
    public int passengerPositionUpdateInterval = 20;
    public boolean addJobPhotos = false;

    /**
     * Primitive long, 0 until assigned.
     */
    public long currentDate;

}
