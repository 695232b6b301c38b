/*
 * Composes the chips inside a flow row for choosing emergency audiences: first one chip per
 * audience option, then one per employee group, then an optional add-audience chip for the custom
 * audience. Selection state is read from the two sets, and taps go to the matching toggle
 * callbacks.
 */
package app.ui.composables

import actions.CallbackAction
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import models.AudienceOption
import app.card.AudienceType
import app.card.EmployeeGroup

class SendEmergencyAudienceContent(
    private val audienceOptions: List<AudienceOption>,
    private val groupOptions: List<EmployeeGroup>,
    private val customAudience: List<*>,
    private val onCustomAudienceClick: (() -> Unit)?,
    private val selectedAudiences: Set<AudienceType>,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val onAudienceToggle: (AudienceOption) -> Unit,
    private val selectedGroups: Set<EmployeeGroup>,
    private val onGroupToggle: (EmployeeGroup) -> Unit,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(flowRowScope: FlowRowScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each section runs inside its own replace group, and every start is closed before the
        // next section begins.
        composer.startReplaceGroup(-245590075)
        // A chip is marked selected when its option's type is in selectedAudiences, so options
        // that share a type show as selected together.
        for (option in audienceOptions) {
            val type = option.type
            SendEmergencyNotificationFields.audienceChip(
                option,
                selectedAudiences.contains(type),
                horizontalSpacing,
                verticalSpacing,
                onAudienceToggle,
                composer,
                0
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-245576109)
        for (group in groupOptions) {
            val selected = selectedGroups.contains(group)
            SendEmergencyNotificationFields.employeeGroupChip(
                group,
                selected,
                horizontalSpacing,
                verticalSpacing,
                onGroupToggle,
                composer,
                0
            )
        }
        composer.endReplaceGroup()

        val customAudienceOptions = customAudience
        // The custom chip appears only when there are custom audience entries and a click
        // callback. It is selected through CUSTOM_EMPLOYEE_AUDIENCE rather than through a type of
        // its own.
        if (customAudienceOptions.isNotEmpty() && onCustomAudienceClick != null) {
            val audienceType = AudienceType.CUSTOM_EMPLOYEE_AUDIENCE
            val selected = selectedAudiences.contains(audienceType)
            // Expand action is remembered and rebuilt only when the toggle callback changes
            composer.startReplaceGroup(-245550022)
            // changed() runs on every pass through this branch, so the group's stored slots stay
            // in the same order. On first composition rememberedValue() is Composer.Empty, and the
            // action is created then.
            val toggleChanged = composer.changed(onAudienceToggle)
            var onExpand = composer.rememberedValue()
            if (toggleChanged || onExpand === Composer.Empty) {
                onExpand = CallbackAction(onAudienceToggle, 9)
                composer.updateRememberedValue(onExpand)
            }
            composer.endReplaceGroup()
            SendEmergencyNotificationFields.addAudienceChip(
                customAudienceOptions,
                horizontalSpacing,
                verticalSpacing,
                selected,
                onExpand as Function0<*>,
                composer,
                8
            )
        }
    }

}
