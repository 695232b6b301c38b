/*
 * Keeps the app's current feature configuration and answers yes/no feature questions from it.
 * updateState takes the server's FeatureConfig, copies each nested group's enabled flags into a
 * fresh FeatureConfiguration and swaps it into state in one assignment; until then state holds
 * FeatureConfiguration's defaults. Most getters read one boolean from state at call time, and
 * several share a flag, so one server switch can change many screens at once. Three getters
 * instead ask the feature-flag provider directly and are untouched by updateState. getFlags and
 * getSettings wrap the current state in screen-shaped objects.
 */
package app.account;

import app.core.FeatureFlag;
import app.core.FeatureFlagClient;
import app.core.FeatureFlagProvider;
import app.graphql.FeatureConfig;
import app.schema.ChannelNameEnum;

/**
 * Controls whether to show or hide or enable features in the application.
 */
public final class RoomMeetingsState {

  /**
   * Only the three flag-client getters use this; each casts it to FeatureFlagClient, so a provider
   * of another type throws ClassCastException when they are called.
   */
  public final FeatureFlagProvider api;

  public RoomMeetingsState(FeatureFlagProvider provider) {
    this.api = provider;
  }

  /**
   * This default holds until updateState runs: FeatureConfiguration's own defaults, every group
   * present with its features off.
   */
  public FeatureConfiguration state = new FeatureConfiguration();

  public final boolean isRecurringEnabled() {
    // The only getter that reads the auto-assignment flag.
    return state.getDeskReservationFeatureConfiguration().deskAutoAssignment;
  }

  public final boolean isAttendeeListEnabled() {
    // deskReservationsBooking also drives isDeskBookingEnabled, canShowEndingText and
    // isDeskBookableEnabled, so turning booking off on the server turns all four off together.
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  public final boolean isCalendarViewEnabled() {
    // Reads the same neighborhood flag as isNeighborhoodEnabled.
    return state.getDesksFeatureConfiguration().neighborhood;
  }

  public final boolean isRoomPickerEnabled() {
    // deskReservationsBookingHours is shared with isIntervalEnabled and isTimeRangeEnabled.
    return state.getDeskReservationFeatureConfiguration().deskReservationsBookingHours;
  }

  public final boolean isCheckInEnabled() {
    // deskReservationsEditing is shared with canEditDesk and isDeskEditEnabled.
    return state.getDeskReservationFeatureConfiguration().deskReservationsEditing;
  }

  public final boolean isEditingEnabled() {
    // The desk-reservation view flag; isEmployeeListEnabled reads it too.
    return state.getDeskReservationFeatureConfiguration().viewable;
  }

  public final boolean isSearchEnabled() {
    // Answers from the communications group's emergency-notification switch, not from any desk
    // setting.
    return state.getCommunicationFeatureConfig().getEmergencyNotifications();
  }

  public final boolean isBookingHistoryEnabled() {
    // partialDayBooking is shared with isPartialDayAllowed and isStartNowEnabled.
    return state.getDeskReservationFeatureConfiguration().partialDayBooking;
  }

  /** The flags the card details screen reads, grouped as it reads them (flags.deliveryFlags.editEnabled ...). */
  public final CardFeatureFlags getFlags() {
    // A new wrapper around the object state holds now is built on every call; since updateState
    // replaces that object rather than changing it, a wrapper fetched earlier keeps describing the
    // previous configuration.
    return new CardFeatureFlags(state);
  }

  public final boolean isDeskBookingEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  /** Reservations carry booking hours (an interval) rather than whole days. */
  public final boolean isIntervalEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsBookingHours;
  }

  public final boolean isPartialDayAllowed() {
    return state.getDeskReservationFeatureConfiguration().partialDayBooking;
  }

  public final boolean canEditDesk() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsEditing;
  }

  /** A desk row may offer "book now" when booking is on. */
  public final boolean canShowEndingText() {
    // Same booking flag as isDeskBookingEnabled; there is no separate book-now switch.
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  /** Feature settings as screens read them (employee sheet, office cards, profile). */
  public final FeatureSettings getSettings() {
    // As with getFlags, a wrapper fetched before updateState keeps describing the configuration
    // that was current then.
    return new FeatureSettings(state);
  }

  public final boolean isDirectoryEnabled() {
    // Top-level employee-directory switch, copied straight from the server's employeeDirectory
    // group.
    return state.getEmployeeDirectory();
  }

  public final boolean isNeighborhoodEnabled() {
    return state.getDesksFeatureConfiguration().neighborhood;
  }

  /** The employee sheet lists the coworker's desk reservations. */
  public final boolean isEmployeeListEnabled() {
    // Shares the view flag with isEditingEnabled.
    return state.getDeskReservationFeatureConfiguration().viewable;
  }

  public final boolean isDeskBookableEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  public final boolean isDeskEditEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsEditing;
  }

  public final boolean isDeskDetailsEnabled() {
    // The desks group's own enabled flag, independent of its neighborhood and amenities sub-flags.
    return state.getDesksFeatureConfiguration().enabled;
  }

  public final boolean isMapVersionHistoryEnabled() {
    // This and the next two getters bypass state and ask the flag client on each call, so
    // updateState has no effect on them.
    return ((FeatureFlagClient) api).isFlagEnabled(FeatureFlag.MAP_VERSION_HISTORY);
  }

  public final boolean isMobileScheduleQueriesEnabled() {
    return ((FeatureFlagClient) api).isFlagEnabled(FeatureFlag.MOBILE_SCHEDULE_QUERIES);
  }

  /** Whether the debug menu offers the feature-flag toggles: asks the flag client (support employees). */
  public final boolean isFeatureConfigEnabled() {
    return ((FeatureFlagClient) api).isFlagEnabled(FeatureFlag.SUPPORT_EMPLOYEE);
  }

  /**
   * Builds the whole replacement before assigning it: every nested group except the user-profile
   * edit block is dereferenced without a null check, so a missing group throws
   * NullPointerException while state still holds the previous configuration.
   */
  public final void updateState(FeatureConfig featureConfig) {
    // The FeatureConfiguration arguments below are mostly positional booleans, so their order must
    // match that constructor's parameters exactly; a swap still compiles.
    var deliveriesOnMaps = featureConfig.getDeliveries().getDeliveriesOnMaps();
    var deliveryList = featureConfig.getDeliveries().getDeliveryList();
    var deliveryNotifications = featureConfig.getDeliveries().getDeliveryNotifications();
    var editDeliveries = featureConfig.getDeliveries().getEditDeliveries();
    var scanDeliveries = featureConfig.getDeliveries().getScanDeliveries();
    var viewAllDeliveries = featureConfig.getDeliveries().getViewAllDeliveries();
    var emergencyNotificationsForEmployees =
        featureConfig.getCommunications().getEmergencyNotifications()
            .getEmergencyNotificationsForEmployees();
    var emergencyNotificationsForVisitors =
        featureConfig.getCommunications().getEmergencyNotifications()
            .getEmergencyNotificationsForVisitors();
    var messageLog = featureConfig.getCommunications().getMessageLog();
    // Each notification channel ends up on only when the channels group is enabled and lists it:
    // enabled with [SLACK] gives Slack true and Teams false, while a disabled group gives false
    // for both whatever it lists.
    var notificationChannels = featureConfig.getCommunications().getNotificationChannels();
    var employeeGroups = featureConfig.getCommunications().getEmployeeGroups();
    var templates = featureConfig.getCommunications().getTemplates();
    var neighborhood = featureConfig.getDesks().getNeighborhood();
    var amenities = featureConfig.getDesks().getAmenities();
    var deskReservationBooking = featureConfig.getDeskReservations().getBooking();
    var deskReservationBookingAutoAssignment =
        featureConfig.getDeskReservations().getAutoAssignment();
    var deskReservationChecking = featureConfig.getDeskReservations().getCheckingIn();
    var deskReservationCheckingBookingHours = featureConfig.getDeskReservations().getBookingHours();
    var deskReservationCheckingPartialDayBooking =
        featureConfig.getDeskReservations().getPartialDayBooking();
    var deskReservationCheckingCanceling = featureConfig.getDeskReservations().getCanceling();
    var deskReservationCheckingEditing = featureConfig.getDeskReservations().getEditing();
    var deskReservationView = featureConfig.getDeskReservations().getView();
    // The two call-initiation groups supply both an enabled flag and a create value, the latter
    // wrapped in VirtualFrontDeskCreate, while call answering contributes only its enabled flag.
    var virtualFrontDesk = featureConfig.getVirtualFrontDesk();
    var visitorCallInitiationFromMobile = virtualFrontDesk.getVisitorCallInitiationFromMobile();
    var employeeCallInitiationFromMobile = virtualFrontDesk.getEmployeeCallInitiationFromMobile();
    var employeeCallAnsweringFromMobile = virtualFrontDesk.getEmployeeCallAnsweringFromMobile();
    // Attendance uses the group's own enabled switch, its banner flag and the workplace policy's
    // enabled flag.
    var attendancePolicy = featureConfig.getEmployeeAttendance().getWorkplaceAttendancePolicy();
    // Edit is the one optional block: when it is null the profile-edit flag and both phone-number
    // flags become false; when present, the mobile phone number's enabled value fills both of the
    // last two arguments.
    var userProfile = featureConfig.getUserProfile();
    state = new FeatureConfiguration(featureConfig.getAutoSignIn().enabled, new
        CommunicationConfiguration(
        featureConfig.getCommunications().getEnabled(),
        featureConfig.getCommunications().getCreate(),
        employeeGroups.enabled,
        featureConfig.getCommunications().getEmergencyNotifications().getEnabled(),
        emergencyNotificationsForEmployees.enabled,
        emergencyNotificationsForVisitors.enabled,
        messageLog.enabled,
        featureConfig.getCommunications().getEnabled(),
        templates.enabled, new
        NotificationChannels(
            (notificationChannels.enabled
                && notificationChannels.availableChannels
                .contains(ChannelNameEnum.SLACK)
            ),
            (notificationChannels.enabled
                && notificationChannels.availableChannels.contains(ChannelNameEnum.TEAMS)
            )
        ),
        featureConfig.getCommunications().getTakeovers().enabled
    ),
        new DeliveriesConfiguration(
            featureConfig.getDeliveries().getEnabled(),
            deliveriesOnMaps.enabled,
            deliveryList.enabled,
            deliveryNotifications.enabled,
            editDeliveries.enabled,
            scanDeliveries.enabled,
            viewAllDeliveries.enabled
        ),
        new DesksFeatureConfiguration(
            featureConfig.getDesks().getEnabled(),
            neighborhood.enabled,
            amenities.enabled
        ),
        new DeskReservationFeatureConfiguration(
            featureConfig.getDeskReservations().getEnabled(),
            deskReservationBookingAutoAssignment.enabled,
            deskReservationCheckingPartialDayBooking.enabled,
            deskReservationView.enabled,
            deskReservationBooking.enabled,
            deskReservationCheckingBookingHours.enabled,
            deskReservationChecking.enabled,
            deskReservationCheckingCanceling.enabled,
            deskReservationCheckingEditing.enabled
        ),
        featureConfig.getEditInvites().enabled,
        new EmployeeAttendanceConfiguration(
            featureConfig.getEmployeeAttendance().getEnabled(),
            featureConfig.getEmployeeAttendance().getShowAttendancePerformanceBanner(),
            attendancePolicy.enabled
        ),
        featureConfig.getEmployeeDirectory().enabled,
        featureConfig.getEmployeeFavoriting().enabled,
        featureConfig.getEmployeeGroups().enabled,
        featureConfig.getEmployeePrivateData().enabled,
        featureConfig.getEmployeeRegistration().enabled,
        featureConfig.getEmployeeScheduling().enabled,
        featureConfig.getEmployeeSignInStatus().enabled,
        featureConfig.getEnvoyDebugSettings().enabled,
        featureConfig.getInviteList().enabled,
        featureConfig.getInviteVisitors().enabled,
        featureConfig.getHealthCheckVerification().enabled,
        featureConfig.getMaps().enabled,
        featureConfig.getMapsPointOfInterest().enabled,
        featureConfig.getMobileBranding().enabled,
        featureConfig.getNearbyPassportPresence().enabled,
        featureConfig.getNearVisitRegistration().enabled,
        featureConfig.getPassportStamps().enabled,
        featureConfig.getPropertyPass().enabled,
        featureConfig.getReceivePassportNotifications().enabled,
        new RoomMeetingsFeatureConfiguration(
            featureConfig.getRoomMeetings().getEnabled(),
            featureConfig.getRoomMeetings().getBooking().enabled,
            featureConfig.getRoomMeetings().getCheckingIn().enabled
        ),
        featureConfig.getSchedulingLimits().enabled,
        featureConfig.getTestResultVerification().enabled,
        featureConfig.getTicketing().enabled,
        featureConfig.getTouchlessSignIn().enabled,
        new
        UserProfileConfiguration(
            featureConfig.getUserProfile().getEnabled(),
            (userProfile.getEdit() != null) ? userProfile.getEdit().getEnabled() : false,
            (userProfile.getEdit() != null) ? userProfile.getEdit().getMobilePhoneNumber()
                .enabled : false,
            (userProfile.getEdit() != null) ? userProfile.getEdit().getMobilePhoneNumber()
                .enabled : false
        ),
        // The server config has no vaccination-verification flag: it keeps its default, true.
        true,
        featureConfig.getViewAllVisitors().enabled,
        new VirtualFrontDeskConfiguration(
            virtualFrontDesk.getEnabled(),
            visitorCallInitiationFromMobile.getEnabled(),
            new VirtualFrontDeskCreate(visitorCallInitiationFromMobile.getCreate()),
            employeeCallInitiationFromMobile.getEnabled(),
            new VirtualFrontDeskCreate(employeeCallInitiationFromMobile.getCreate()),
            employeeCallAnsweringFromMobile.enabled
        ),
        featureConfig.getVisitorList().enabled,
        featureConfig.getVisitorNotifications().enabled,
        featureConfig.getVisitorsOnMaps().enabled,
        featureConfig.getWorkplaceInvites().enabled
    );
  }

  /** A booking may cover part of a day (a start and end time) when booking hours are on. */
  public final boolean isTimeRangeEnabled() {
    // Third reader of deskReservationsBookingHours, with isRoomPickerEnabled and
    // isIntervalEnabled.
    return state.getDeskReservationFeatureConfiguration().deskReservationsBookingHours;
  }

  /** Several days can be scheduled at once when employee scheduling is on. */
  public final boolean isMultipleDaysEnabled() {
    // Reads the top-level employee-scheduling switch rather than any desk-reservation flag.
    return state.getEmployeeScheduling();
  }

  /** A partial-day booking may start now instead of at a picked time. */
  public final boolean isStartNowEnabled() {
    // Third reader of partialDayBooking, with isBookingHistoryEnabled and isPartialDayAllowed.
    return state.getDeskReservationFeatureConfiguration().partialDayBooking;
  }
}
