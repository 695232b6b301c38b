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
   * Must actually be a FeatureFlagClient, because the flag getters below cast it and any other
   * provider throws ClassCastException there.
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

  /**
   * These getters read the last snapshot stored by updateState and make no call to the flag
   * client.
   */
  public final boolean isRecurringEnabled() {
    return state.deskReservationFeatureConfiguration.deskAutoAssignment;
  }

  public final boolean isAttendeeListEnabled() {
    return state.deskReservationFeatureConfiguration.deskReservationsBooking;
  }

  public final boolean isCalendarViewEnabled() {
    return state.desksFeatureConfiguration.neighborhood;
  }

  public final boolean isRoomPickerEnabled() {
    return state.deskReservationFeatureConfiguration.deskReservationsBookingHours;
  }

  public final boolean isCheckInEnabled() {
    return state.deskReservationFeatureConfiguration.deskReservationsEditing;
  }

  public final boolean isEditingEnabled() {
    return state.deskReservationFeatureConfiguration.viewable;
  }

  public final boolean isSearchEnabled() {
    return state.communicationFeatureConfig.emergencyNotifications;
  }

  public final boolean isBookingHistoryEnabled() {
    return state.deskReservationFeatureConfiguration.partialDayBooking;
  }

  /** The flags the card details screen reads, grouped as it reads them (flags.deliveryFlags.editEnabled ...). */
  public final CardFeatureFlags getFlags() {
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
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  /** Feature settings as screens read them (employee sheet, office cards, profile). */
  public final FeatureSettings getSettings() {
    return new FeatureSettings(state);
  }

  public final boolean isDirectoryEnabled() {
    return state.getEmployeeDirectory();
  }

  public final boolean isNeighborhoodEnabled() {
    return state.getDesksFeatureConfiguration().neighborhood;
  }

  /** The employee sheet lists the coworker's desk reservations. */
  public final boolean isEmployeeListEnabled() {
    return state.getDeskReservationFeatureConfiguration().viewable;
  }

  public final boolean isDeskBookableEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsBooking;
  }

  public final boolean isDeskEditEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsEditing;
  }

  public final boolean isDeskDetailsEnabled() {
    return state.getDesksFeatureConfiguration().enabled;
  }

  /**
   * These two ask the flag client on every call instead of reading the stored snapshot.
   */
  public final boolean isMapVersionHistoryEnabled() {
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
   * Rebuilds the whole snapshot from the server config and replaces state in a single assignment,
   * so a reader holding state sees either the old or the new object, never a partly built one.
   */
  public final void updateState(FeatureConfig featureConfig) {
    // Every group read from here on must be non-null, and a missing one throws
    // NullPointerException before state is replaced. Only userProfile.edit is checked for null.
    var deliveriesOnMaps = featureConfig.deliveries.deliveriesOnMaps;
    var deliveryList = featureConfig.deliveries.deliveryList;
    var deliveryNotifications = featureConfig.deliveries.deliveryNotifications;
    var editDeliveries = featureConfig.deliveries.editDeliveries;
    var scanDeliveries = featureConfig.deliveries.scanDeliveries;
    var viewAllDeliveries = featureConfig.deliveries.viewAllDeliveries;
    var emergencyNotificationsForEmployees =
        featureConfig.communications.emergencyNotifications
            .emergencyNotificationsForEmployees;
    var emergencyNotificationsForVisitors =
        featureConfig.communications.emergencyNotifications
            .emergencyNotificationsForVisitors;
    var messageLog = featureConfig.communications.messageLog;
    var notificationChannels = featureConfig.communications.notificationChannels;
    var employeeGroups = featureConfig.communications.employeeGroups;
    var templates = featureConfig.communications.templates;
    var neighborhood = featureConfig.desks.neighborhood;
    var amenities = featureConfig.desks.amenities;
    var deskReservationBooking = featureConfig.deskReservations.booking;
    var deskReservationBookingAutoAssignment =
        featureConfig.deskReservations.autoAssignment;
    var deskReservationChecking = featureConfig.deskReservations.checkingIn;
    var deskReservationCheckingBookingHours = featureConfig.deskReservations.bookingHours;
    var deskReservationCheckingPartialDayBooking =
        featureConfig.deskReservations.partialDayBooking;
    var deskReservationCheckingCanceling = featureConfig.deskReservations.canceling;
    var deskReservationCheckingEditing = featureConfig.deskReservations.editing;
    var deskReservationView = featureConfig.deskReservations.view;
    // virtualFrontDesk and all three of its call sections must be present, since each is
    // dereferenced below.
    var virtualFrontDesk = featureConfig.virtualFrontDesk;
    var visitorCallInitiationFromMobile = virtualFrontDesk.visitorCallInitiationFromMobile;
    var employeeCallInitiationFromMobile = virtualFrontDesk.employeeCallInitiationFromMobile;
    var employeeCallAnsweringFromMobile = virtualFrontDesk.employeeCallAnsweringFromMobile;
    var attendancePolicy = featureConfig.employeeAttendance.workplaceAttendancePolicy;
    // With no edit section, the three edit flags of the profile configuration fall back to false.
    var userProfile = featureConfig.userProfile;
    // A notification channel counts as on only when channels are enabled and the channel is in
    // availableChannels, which is read only in that case. Arguments are matched by position and
    // most are booleans, so a swapped pair still compiles; keep the order of the
    // FeatureConfiguration constructor.
    state = new FeatureConfiguration(featureConfig.autoSignIn.enabled, new
        CommunicationConfiguration(
        featureConfig.communications.enabled,
        featureConfig.communications.create,
        employeeGroups.enabled,
        featureConfig.communications.emergencyNotifications.enabled,
        emergencyNotificationsForEmployees.enabled,
        emergencyNotificationsForVisitors.enabled,
        messageLog.enabled,
        featureConfig.communications.enabled,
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
        featureConfig.communications.takeovers.enabled
    ),
        new DeliveriesConfiguration(
            featureConfig.deliveries.enabled,
            deliveriesOnMaps.enabled,
            deliveryList.enabled,
            deliveryNotifications.enabled,
            editDeliveries.enabled,
            scanDeliveries.enabled,
            viewAllDeliveries.enabled
        ),
        new DesksFeatureConfiguration(
            featureConfig.desks.enabled,
            neighborhood.enabled,
            amenities.enabled
        ),
        new DeskReservationFeatureConfiguration(
            featureConfig.deskReservations.enabled,
            deskReservationBookingAutoAssignment.enabled,
            deskReservationCheckingPartialDayBooking.enabled,
            deskReservationView.enabled,
            deskReservationBooking.enabled,
            deskReservationCheckingBookingHours.enabled,
            deskReservationChecking.enabled,
            deskReservationCheckingCanceling.enabled,
            deskReservationCheckingEditing.enabled
        ),
        featureConfig.editInvites.enabled,
        new EmployeeAttendanceConfiguration(
            featureConfig.employeeAttendance.enabled,
            featureConfig.employeeAttendance.showAttendancePerformanceBanner,
            attendancePolicy.enabled
        ),
        featureConfig.employeeDirectory.enabled,
        featureConfig.employeeFavoriting.enabled,
        featureConfig.employeeGroups.enabled,
        featureConfig.employeePrivateData.enabled,
        featureConfig.employeeRegistration.enabled,
        featureConfig.employeeScheduling.enabled,
        featureConfig.employeeSignInStatus.enabled,
        featureConfig.debugSettings.enabled,
        featureConfig.inviteList.enabled,
        featureConfig.inviteVisitors.enabled,
        featureConfig.healthCheckVerification.enabled,
        featureConfig.maps.enabled,
        featureConfig.mapsPointOfInterest.enabled,
        featureConfig.mobileBranding.enabled,
        featureConfig.nearbyPassportPresence.enabled,
        featureConfig.nearVisitRegistration.enabled,
        featureConfig.passportStamps.enabled,
        featureConfig.propertyPass.enabled,
        featureConfig.receivePassportNotifications.enabled,
        new RoomMeetingsFeatureConfiguration(
            featureConfig.roomMeetings.enabled,
            featureConfig.roomMeetings.booking.enabled,
            featureConfig.roomMeetings.checkingIn.enabled
        ),
        featureConfig.schedulingLimits.enabled,
        featureConfig.testResultVerification.enabled,
        featureConfig.ticketing.enabled,
        featureConfig.touchlessSignIn.enabled,
        new
        UserProfileConfiguration(
            featureConfig.userProfile.enabled,
            (userProfile.edit != null) ? userProfile.edit.enabled : false,
            (userProfile.edit != null) ? userProfile.edit.mobilePhoneNumber
                .enabled : false,
            (userProfile.edit != null) ? userProfile.edit.mobilePhoneNumber
                .enabled : false
        ),
        // The server config has no vaccination-verification flag: it keeps its default, true.
        true,
        featureConfig.viewAllVisitors.enabled,
        new VirtualFrontDeskConfiguration(
            virtualFrontDesk.enabled,
            visitorCallInitiationFromMobile.enabled,
            new VirtualFrontDeskCreate(visitorCallInitiationFromMobile.create),
            employeeCallInitiationFromMobile.enabled,
            new VirtualFrontDeskCreate(visitorCallInitiationFromMobile.create),
            employeeCallAnsweringFromMobile.enabled
        ),
        featureConfig.visitorList.enabled,
        featureConfig.visitorNotifications.enabled,
        featureConfig.visitorsOnMaps.enabled,
        featureConfig.workplaceInvites.enabled
    );
  }

  /** A booking may cover part of a day (a start and end time) when booking hours are on. */
  public final boolean isTimeRangeEnabled() {
    return state.getDeskReservationFeatureConfiguration().deskReservationsBookingHours;
  }

  /** Several days can be scheduled at once when employee scheduling is on. */
  public final boolean isMultipleDaysEnabled() {
    return state.getEmployeeScheduling();
  }

  /** A partial-day booking may start now instead of at a picked time. */
  public final boolean isStartNowEnabled() {
    return state.getDeskReservationFeatureConfiguration().partialDayBooking;
  }
}
