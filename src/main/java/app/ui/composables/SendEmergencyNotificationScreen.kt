/*
 * Builds the form for composing and sending an emergency notification, driven entirely by the
 * SendEmergencyNotificationState held in the given LiveData. Each change the user makes goes out
 * through a callback, and the screen redraws only when the LiveData posts a new state, so it keeps
 * nothing of its own beyond Compose's remembered scroll position. The toolbar's send action is
 * enabled by a local check that matches the chosen channels, message, mark-safe choice and
 * recipients against the selected audience mode. Below the toolbar the screen shows either a
 * scrolling form or, while a message is sending, a centered spinner. The form has phone warnings,
 * a template picker, message fields, channels, a recipient count and audience fields, and the mode
 * decides which of the later audience fields are visible.
 */
package app.ui.composables

import com.mireno.app.R
import app.card.AudienceType as AnnouncementRecipient // the screen's audience choices, NONE and SELF among them
import app.card.EmployeeGroup
import app.card.NotificationAudience
import app.card.NotificationChannel
import app.emergency.AudienceType
import app.emergency.NotificationStatus
import app.emergency.SendEmergencyNotificationState
import app.toolbar.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData

/**
 * Draws the send-notification screen from the observed state and reports each edit through the
 * matching callback. accentColor is a packed color Int that is turned into a Color for the
 * spinner. sectionIndex is passed on as the width argument, title and message go only to the
 * message field, and allowGroups decides whether the first employee field receives any groups.
 */
@Composable
fun SendEmergencyNotificationScreen(
    liveData: MutableLiveData<SendEmergencyNotificationState>,
    title: String,
    message: String,
    accentColor: Int,
    sectionIndex: Int,
    allowGroups: Boolean,
    showTakeOver: Boolean,
    onDismiss: () -> Unit,
    onTemplateClick: () -> Unit,
    onEmployeeAudienceChange: () -> Unit,
    onChannelToggle: (NotificationChannel) -> Unit,
    onEmployeeChange: (NotificationAudience) -> Unit,
    onVisitorAudienceChange: () -> Unit,
    onVisitorChange: (NotificationAudience) -> Unit,
    onEmployeeGroupChange: (EmployeeGroup) -> Unit,
    onTitleChange: (TextFieldValue) -> Unit,
    onMessageChange: (String) -> Unit,
    onMarkSafeChange: (Boolean) -> Unit,
    onSendClick: () -> Unit,
    onEmployeeGroupsClick: () -> Unit,
    onTakeOverChange: (Boolean) -> Unit,
) {
    // observeAsState yields null until the LiveData holds a value, which is why every later read
    // goes through state?. and falls back to a default.
    val state by liveData.observeAsState()
    val keyboardManager = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // True only for MESSAGE_SENDING; a null state counts as not sending, so the form is shown.
    val isSending =
        state?.type == NotificationStatus.MESSAGE_SENDING
    // Null when there is no state or no mode chosen yet; then comparisons such as selectedMode !=
    // AudienceType.EMPLOYEES_ONLY evaluate to true, while every == comparison is false.
    val selectedMode = state?.mode

    // Reads the captured state at call time and returns false at the first missing piece: no
    // state, no mode, or a failed rule for the current mode. Every mode needs at least one
    // selected channel type, a non-empty message and a non-null mark-safe value; false for
    // mark-safe passes, and only null blocks. Only after these checks does the result depend on
    // whether a send is in progress.
    fun isSendButtonEnabled(): Boolean {
        val currentState = state ?: return false
        val audienceType = currentState.mode ?: return false
        val markAsSafeEnabled =
            currentState.markAsSafeSelected
        val emergencyMessage = currentState.emergencyMessage
        val selectedEmployeeGroups = currentState.selectedEmployeeGroupsSet
        val selectedEmployees =
            currentState.selectedEmployeeAudiences
        val selectedVisitors =
            currentState.selectedVisitorAudiences

        when (audienceType) {
            AudienceType.EMPLOYEES_ONLY -> {
                // A NONE entry rejects the employee set even when other entries sit beside it, and
                // only a selected group can then rescue the check. Example: channels {SMS},
                // message "Fire", mark-safe false, employees {NONE}, groups {} gives false; adding
                // one group makes it pass.
                if (currentState.getSelectedChannelTypes().isEmpty()
                    || emergencyMessage.isEmpty()
                    || markAsSafeEnabled == null
                    || ((selectedEmployees.contains(AnnouncementRecipient.NONE)
                            || selectedEmployees.isEmpty())
                            && selectedEmployeeGroups.isEmpty())
                ) return false
            }

            AudienceType.EMPLOYEES_AND_VISITORS -> {
                // Employees and visitors: any one of employees, visitors or employee groups with a real
                // selection is enough. Both recipient sets are judged with the same NONE-or-empty
                // rule.
                if (currentState.getSelectedChannelTypes().isEmpty()
                    || emergencyMessage.isEmpty()
                    || markAsSafeEnabled == null
                    || ((selectedEmployees.contains(AnnouncementRecipient.NONE)
                            || selectedEmployees.isEmpty())
                            && (selectedVisitors.contains(AnnouncementRecipient.NONE)
                            || selectedVisitors.isEmpty())
                            && selectedEmployeeGroups.isEmpty())
                ) return false
            }

            AudienceType.VISITORS_ONLY -> {
                // Visitors only: only the visitor set is checked for recipients. Neither
                // employees nor groups count here.
                if (currentState.getSelectedChannelTypes().isEmpty()
                    || emergencyMessage.isEmpty()
                    || markAsSafeEnabled == null
                    || selectedVisitors.contains(AnnouncementRecipient.NONE)
                    || selectedVisitors.isEmpty()
                ) return false
            }
        }

        // The action is disabled during a send as well, though the spinner branch also replaces
        // the form at that time.
        return !isSending
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // actionEnabled is recomputed on every recomposition, so each new state posted to the
        // LiveData updates the send button.
        Toolbar(
            title = stringResource(id = R.string.title_send_notification),
            titleSize = 19.sp,
            navigationIcon =  R.drawable.ic_close_user,
            actionLabel = stringResource(id = R.string.send),
            onAction = onSendClick,
            actionEnabled = isSendButtonEnabled(),
            onNavigate = onDismiss
        )

        // While sending, the whole form leaves composition. The scroll state remembered inside it
        // is then discarded, so the form starts at the top again once sending ends.
        if (!isSending) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // A tap on any part of the form not consumed by a child takes focus away
                        // from the field being edited.
                        detectTapGestures(onTap = {
                            focusManager.clearFocus()
                        })
                    }
                    .background(colorResource(id = R.color.G3))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Each count falls back to 0 without a state. A tap on a phone number goes to
                // onVisitorAudienceChange, the same callback the employee audience fields use for
                // phone-number taps.
                phoneNumberWarnings(
                    employeeWithMisconfiguredPhone =
                        state?.totalEmployeesPhoneMisconfiguredCount ?: 0,
                    visitorsWithMisconfiguredPhone =
                        state?.totalVisitorsPhoneMisconfiguredCount ?: 0,
                    employeeWithoutPhone =
                        state?.totalEmployeesPhoneCount ?: 0,
                    visitorsWithoutPhone =
                        state?.totalVisitorsPhoneCount ?: 0,
                    selectedMode,
                    onPhoneNumberClick = onVisitorAudienceChange
                )

                // The template is passed together with onTemplateClick, accentColor and
                // sectionIndex; it is read from state again for the title field below.
                val selectedTemplate = state?.selectedTemplate
                templateField(
                    selectedTemplate,
                    onTemplateClick,
                    accentColor,
                    sectionIndex
                )

                // Message Section
                sectionHeader(
                    text = stringResource(id = R.string.message),
                    showRequired = false,
                    required = accentColor
                )
                // Title and Message Fields
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal),
                            vertical = dimensionResource(id = R.dimen.padding_vertical)
                        )
                        .clip(
                            RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_medium))
                        )
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val selectedTemplate1 = state?.selectedTemplate
                    titleField(
                        selectedTemplate1,
                        accentColor,
                        onTitleChange,
                        keyboardManager
                    )

                    // An empty string without a state, which is also the value the send check
                    // treats as having no message.
                    val emergencyMessage = state?.emergencyMessage ?: ""
                    messageField(
                        emergencyMessage,
                        accentColor,
                        title,
                        message,
                        onMessageChange,
                        keyboardManager
                    )

                    // Passed on as nullable; while it stays null the send button cannot be
                    // enabled.
                    val markAsSafeSelected = state?.markAsSafeSelected

                    markSafeField(
                        accentColor,
                        sectionIndex,
                        markAsSafeSelected,
                        onMarkSafeChange
                    )

                    // The take-over toggle is only composed when the caller asks for it, and its
                    // value plays no part in the send check.
                    if (showTakeOver) {
                        val screenTakeOverSelected = state?.screenTakeOverSelected
                        emNoTakeOverSection(
                            accentColor,
                            sectionIndex,
                            screenTakeOverSelected,
                            onTakeOverChange,
                        )
                    }

                    // An empty map without a state. The send check reads the chosen channels
                    // through getSelectedChannelTypes on the state, not from this map.
                    val channelList =
                        state?.channelList ?: emptyMap()
                    // Channel Section
                    channelField(
                        channelList,
                        accentColor,
                        sectionIndex,
                        onChannelToggle
                    )
                }
                // Puts the section header and, when there is one, the recipient count on the same
                // line.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    sectionHeader(
                        text = stringResource(
                            id = R.string.send_to
                        ),
                        showRequired = false,
                        required = accentColor
                    )

                    // Recipient count, shown once an audience is selected
                    val currentState = state
                    // The count appears only when a state exists and hasSelectedAudiences reports
                    // a selection; otherwise the header stands alone.
                    if (currentState != null && currentState.hasSelectedAudiences()
                    ) {

                        // The weighted spacer takes up the free width, pushing the count to the
                        // end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        // Either a size of -1 or an AGGREGATE_SIZE_ERROR status counts as
                        // unavailable. Example: size -1 with any status shows the unavailable
                        // text; size 12 with status AGGREGATE_SIZE_LOADING shows the plural text
                        // for 12, while the loading flag passed below is true.
                        val isAggregateSizeUnavailable =
                            currentState.aggregateSize == -1
                                    || currentState.type == NotificationStatus.AGGREGATE_SIZE_ERROR
                        val recipientCountText = if (isAggregateSizeUnavailable) {
                            stringResource(id = R.string.recipients_count_unavailable)
                        } else {
                            // The count is used twice, once to choose the plural form and once as
                            // the format argument shown in the text.
                            pluralStringResource(
                                id = R.plurals.recipients_count,
                                count = currentState.aggregateSize,
                                currentState.aggregateSize
                            )
                        }
                        // The first argument is the loading flag for the size; a tap on the field
                        // is forwarded to onEmployeeGroupsClick.
                        recipientCountField(
                            state?.type == NotificationStatus.AGGREGATE_SIZE_LOADING,
                            recipientCountText,
                            accentColor,
                            isAggregateSizeUnavailable,
                            { onEmployeeGroupsClick() }
                        )
                    }
                }

                // Audience Sections
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal),
                            vertical = dimensionResource(id = R.dimen.padding_vertical)
                        )
                        .clip(
                            RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_medium))
                        )
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The first three audience fields share this flag to show progress while
                    // audiences load, and the last field passes false instead.
                    val isAudienceLoading =
                        state?.type == NotificationStatus.NOTIFICATION_AUDIENCE_LOADING

                    // Copies the audience options into a list, or uses an empty list when there is
                    // no state yet.
                    val employeeOptions = state?.employeeAudienceList?.toList() ?: emptyList()
                    // The groups offered: those loaded, then those chosen in the picker or by the template.
                    val employeeGroupNames = ((state?.employeeGroupsList ?: emptyList()) + (state?.selectedEmployeeGroupsSet ?: emptySet())).distinctBy { it.id }
                    val selectedEmployees = state?.selectedEmployeeAudiences ?: emptySet()
                    // customRecipientsList is passed to the first field as its employeeGroupIds
                    // argument.
                    val employeeGroupIds = state?.customRecipientsList ?: emptyList()
                    val selectedEmployeeGroups = state?.selectedEmployeeGroupsSet ?: emptySet()
                    val employeesTitle = stringResource(id = R.string.employees)
                    // Self is selected but no phone number is known for the user
                    val isSelfPhoneMissing =
                        state?.selectedEmployeeAudiences?.contains(AnnouncementRecipient.SELF) == true
                                && state?.phoneNumber.isNullOrBlank()
                    // Groups go to this field only when allowGroups is true. The list is built by
                    // distinctBy on id, which keeps the first entry for each id, so a loaded group
                    // wins over a selected copy. Example: loaded [A(1), B(2)] and selected {B(2),
                    // C(3)} give [A, B(loaded), C]. The mode is turned into three booleans; with a
                    // null mode the first is false and the other two are true.
                    audienceField(
                        selectedEmployeeGroups,
                        employeeOptions,
                        if (allowGroups) employeeGroupNames else emptyList(),
                        employeeGroupIds,
                        selectedEmployees,
                        employeesTitle,
                        selectedMode == AudienceType.EMPLOYEES_ONLY,
                        isSelfPhoneMissing,
                        selectedMode != AudienceType.EMPLOYEES_ONLY,
                        selectedMode != AudienceType.VISITORS_ONLY,
                        isAudienceLoading,
                        required = accentColor,
                        width = sectionIndex,
                        onAudienceClick = onEmployeeAudienceChange,
                        onPhoneNumberClick = onVisitorAudienceChange,
                        onRoutingTierSelected = onEmployeeChange,
                        onEmployeeGroupClick = onEmployeeGroupChange,
                        hasTemplate = state?.selectedTemplate != null,
                        onTemplateClick = onTemplateClick
                    )

                    // Shown only in employees-and-visitors mode; it has no group set, a no-op
                    // group click and no audience click, so only single visitor choices reach
                    // onVisitorChange.
                    val visitorOptions = state?.visitorAudienceList?.toList() ?: emptyList()
                    val selectedVisitors = state?.selectedVisitorAudiences ?: emptySet()
                    val visitorsTitle = stringResource(id = R.string.visitors)
                    // Visitor list without the required dot, shown only in employees-and-visitors mode.
                    audienceField(
                        emptySet(),
                        visitorOptions,
                        selectedRoutingTiers = selectedVisitors,
                        text = visitorsTitle,
                        showRequired = false,
                        showMessage = false,
                        showSection = selectedMode == AudienceType.EMPLOYEES_AND_VISITORS,
                        showProgress = isAudienceLoading,
                        required = accentColor,
                        width = sectionIndex,
                        onAudienceClick = null,
                        onRoutingTierSelected = onVisitorChange,
                        onEmployeeGroupClick = {}
                    )

                    // The same visitor data is read again for the visitors-only field, which
                    // differs from the one above by showing the required mark and the end text.
                    val visitorOptions1 = state?.visitorAudienceList?.toList() ?: emptyList()
                    val selectedVisitors1 = state?.selectedVisitorAudiences ?: emptySet()
                    audienceField(
                        emptySet(),
                        visitorOptions1,
                        selectedRoutingTiers = selectedVisitors1,
                        text = stringResource(id = R.string.visitors),
                        showRequired = true,
                        showMessage = false,
                        showEndText = true,
                        showSection = selectedMode == AudienceType.VISITORS_ONLY,
                        showProgress = isAudienceLoading,
                        required = accentColor,
                        width = sectionIndex,
                        onAudienceClick = null,
                        onRoutingTierSelected = onVisitorChange,
                        onEmployeeGroupClick = {}
                    )

                    // Shown only in visitors-only mode, with showProgress false, so this list
                    // shows no spinner even while audiences load.
                    val employeeOptions1 = state?.employeeAudienceList?.toList() ?: emptyList()
                    val selectedEmployees1 = state?.selectedEmployeeAudiences ?: emptySet()
                    val notifyEmployeesTitle = stringResource(id = R.string.notify_employees)
                    // Same rule as the first field: SELF is selected and the stored phone number
                    // is null or blank; here it decides whether the field shows its message.
                    val isSelfPhoneMissing1 =
                        state?.selectedEmployeeAudiences?.contains(AnnouncementRecipient.SELF) == true
                                && state?.phoneNumber.isNullOrBlank()
                    // Employee list without the required dot, shown beside the selectable visitors in
                    // visitors-only mode. It reports changes through onEmployeeChange; allowGroups
                    // decides whether the employee field offers groups.
                    audienceField(
                        emptySet(),
                        employeeOptions1,
                        selectedRoutingTiers = selectedEmployees1,
                        text = notifyEmployeesTitle,
                        showRequired = false,
                        showMessage = isSelfPhoneMissing1,
                        showSection = selectedMode == AudienceType.VISITORS_ONLY,
                        showProgress = false,
                        required = accentColor,
                        width = sectionIndex,
                        onAudienceClick = null,
                        onPhoneNumberClick = onVisitorAudienceChange,
                        onRoutingTierSelected = onEmployeeChange,
                        onEmployeeGroupClick = onEmployeeGroupChange
                    )
                }
            }
        } else {
            // Loading state
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A 48dp spinner tinted with accentColor, centered in the space below the toolbar.
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = Color(accentColor)
                )
            }
        }
    }
}
