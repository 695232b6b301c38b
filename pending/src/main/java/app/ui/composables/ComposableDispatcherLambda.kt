/*
 * Stores the arguments for one of three composable calls and runs the matching call when invoked.
 * Each public constructor fixes a kind tag (0, 1 or 2) and packs its arguments into the shared
 * slots first, second, number and third. invoke later casts those slots back in the same layout.
 * The primary constructor is private, so only these three layouts can be built.
 */
package app.ui.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.card.AnnouncementTemplate
import app.employee.directory.EmployeeSelectedHandler
import com.mireno.app.ui.views.ExploreView
import app.toolbar.EmployeeDirectory

// PACKAGE: app.ui.composables
class ComposableDispatcherLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val number: Int,
    private val third: Any?
) {

    /**
     * Kind 0 keeps the color in number and the callback in second; invoke then passes template,
     * color, callback and controller in the field's order.
     */
    constructor(
        template: AnnouncementTemplate?,
        color: Int,
        onTemplateChanged: (AnnouncementTemplate?) -> Unit,
        keyboardController: SoftwareKeyboardController?
    ) : this(0, template, onTemplateChanged, color, keyboardController)

    constructor(
        context: Context,
        items: Map<*, *>,
        index: Int,
        handler: EmployeeSelectedHandler
    ) : this(1, context, items, index, handler)

    /**
     * Kind 2 puts secondText in third and index in number, so invoke calls Content(firstText,
     * secondText, index).
     */
    constructor(
        view: ExploreView,
        firstText: String,
        secondText: String,
        index: Int
    ) : this(2, view, firstText, index, secondText)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls to the view branch.
        when (kind) {
            0 -> SendEmergencyNotificationTemplateField(
                first as AnnouncementTemplate?,
                number,
                second as (AnnouncementTemplate?) -> Unit,
                third as SoftwareKeyboardController?
            )
            1 -> EmployeeDirectory(first as Context, second as Map<*, *>, number, third as EmployeeSelectedHandler)
            else -> (first as ExploreView).Content(second as String, third as String, number)
        }
    }
}
