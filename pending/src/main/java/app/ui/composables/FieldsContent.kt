/*
 * Bundles the inputs for an audience selection field and, when invoked, passes them on to
 * audienceField. The collections are held with element type Any and cast to their audience and
 * employee-group types only at call time. Every constructor value except variant is forwarded in
 * declaration order.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import app.card.EmployeeGroup
import app.card.NotificationAudience

/**
 * Callers must fill selected and options with NotificationAudience values, and groups, extras and
 * excluded with EmployeeGroup values, because audienceField reads them as those types.
 */
internal class FieldsContent(
    private val variant: Int,
    private val selected: Set<Any>,
    private val options: List<Any>,
    private val groups: List<Any>,
    private val extras: List<Any>,
    private val excluded: Set<Any>,
    private val title: String,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val showDivider: Boolean,
    private val loading: Boolean,
    private val compact: Boolean,
    private val spacing: Float,
    private val count: Int,
    private val limit: Int,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onSelect: (NotificationAudience) -> Unit,
    private val onToggle: (EmployeeGroup) -> Unit,
    private val showAll: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Generic casts are erased at runtime, so only the Set or List shape is checked here. A
        // wrong element type fails later, when audienceField reads that element.
        @Suppress("UNCHECKED_CAST")
        audienceField(
            selected as Set<NotificationAudience>,
            options as List<NotificationAudience>,
            groups as List<EmployeeGroup>,
            extras as List<EmployeeGroup>,
            excluded as Set<EmployeeGroup>,
            title,
            enabled,
            expanded,
            showDivider,
            loading,
            compact,
            spacing,
            count,
            limit,
            onConfirm,
            onCancel,
            onSelect,
            onToggle,
            showAll,
        )
    }
}
