/*
 * Renders one of three chips, picked by variant, from a single set of untyped constructor values.
 * subject and callback are cast to the types that the chosen composable expects, while flag,
 * primary and secondary are passed through as they are.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import app.card.EmployeeGroup
import app.card.NotificationAudience

/**
 * subject and callback must match the variant, otherwise the casts throw ClassCastException.
 */
internal class RecomposeScopeLambda(
    private val variant: Int,
    private val subject: Any,
    private val flag: Boolean,
    private val primary: Int,
    private val secondary: Int,
    private val callback: Any,
) {
    @Composable
    operator fun invoke() {
        // Any variant other than 0 or 1, including negative values, falls through to the employee
        // group chip.
        when (variant) {
            0 -> invokeAudienceField()
            1 -> invokeAudienceChip()
            else -> invokeEmployeeGroupChip()
        }
    }

    @Composable
    private fun invokeAudienceField() {
        // For variant 0, subject must be a List and callback a no-argument function. flag is used
        // as enabled, not as selected.
        @Suppress("UNCHECKED_CAST")
        addAudienceChip(
            selected = subject as List<NotificationAudience>,
            color = primary,
            backgroundColor = secondary,
            enabled = flag,
            onAddClick = callback as (() -> Unit),
        )
    }

    @Composable
    private fun invokeAudienceChip() {
        // For variant 1, subject must be a NotificationAudience and flag marks the chip as
        // selected.
        @Suppress("UNCHECKED_CAST")
        audienceChip(
            audience = subject as NotificationAudience,
            selected = flag,
            color = primary,
            backgroundColor = secondary,
            onClick = callback as ((NotificationAudience) -> Unit),
        )
    }

    @Composable
    private fun invokeEmployeeGroupChip() {
        // For the fallback variant, subject must be an EmployeeGroup and callback must accept one.
        @Suppress("UNCHECKED_CAST")
        employeeGroupChip(
            group = subject as EmployeeGroup,
            selected = flag,
            color = primary,
            backgroundColor = secondary,
            onClick = callback as ((EmployeeGroup) -> Unit),
        )
    }
}
