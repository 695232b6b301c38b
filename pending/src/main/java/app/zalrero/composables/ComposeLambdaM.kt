/*
 * Stores six untyped slots, a type and changed flags, and on invoke casts the slots back to call
 * one of three screen composables. The primary constructor is private, so the only types ever
 * created are the three fixed by the public constructors: 0, 1 and 2. Two of those constructors
 * scatter their arguments across the slots, and invoke reads them back in an order that restores
 * the original argument sequence.
 */
package app.zalrero.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import app.zalrero.screen.CallAssistanceScreen
import ui.recipientlog.RecipientSentLogScreenHeader
import app.brarolix.lambdas.WelcomeScreen

/**
 * Restart callback that re-runs the screen composable selected by [type] with the six
 * captured arguments and the captured [changed] flags.
 */
class ComposeLambdaM private constructor(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Builds type 2, which invoke reaches through its else branch, with the slots in argument
     * order.
     */
    constructor(
        companion: Modifier.Companion,
        data: MutableLiveData<*>,
        text: String,
        onTextChange: (String) -> Unit,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        changed: Int
    ) : this(2, companion, data, text, onTextChange, onFirstAction, onSecondAction, changed)

    /**
     * Slots hold onFourthAction, data, onFifthAction, onFirstAction, onSecondAction,
     * onThirdAction; type 0 reads second, fourth, fifth, sixth, first, third, giving data and
     * actions one to five in order.
     */
    constructor(
        data: MutableLiveData<*>,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        onFifthAction: () -> Unit,
        changed: Int
    ) : this(0, onFourthAction, data, onFifthAction, onFirstAction, onSecondAction, onThirdAction, changed)

    /**
     * Slots hold fifthText, firstText, onAction, secondText, thirdText, fourthText; type 1 reads
     * second, fourth, fifth, sixth, first, third, giving texts one to five then onAction.
     */
    constructor(
        firstText: String,
        secondText: String,
        thirdText: String,
        fourthText: String,
        fifthText: String,
        onAction: (String) -> Unit,
        changed: Int
    ) : this(1, fifthText, firstText, onAction, secondText, thirdText, fourthText, changed)

    override fun invoke(composer: Composer, invocationFlags: Int) {
        // invocationFlags is ignored, and the captured flags with the lowest bit set are used
        // instead.
        val updatedFlags = updateChangedFlags(changed or 1)
        when (type) {
            0 -> CallAssistanceScreen(
                second as MutableLiveData<*>,
                fourth as (() -> Unit)?,
                fifth as (() -> Unit)?,
                sixth as (() -> Unit)?,
                first as (() -> Unit)?,
                third as (() -> Unit)?,
                composer,
                updatedFlags
            )
            // fifth is cast as a nullable String, while the other text slots are cast as non-null.
            1 -> RecipientSentLogScreenHeader(
                second as String,
                fourth as String,
                fifth as String?,
                sixth as String,
                first as String,
                third as ((String) -> Unit)?,
                composer,
                updatedFlags
            )
            else -> WelcomeScreen(
                first as Modifier.Companion,
                second as MutableLiveData<*>,
                third as String,
                fourth as ((String) -> Unit)?,
                fifth as (() -> Unit)?,
                sixth as (() -> Unit)?,
                composer,
                updatedFlags
            )
        }
    }
}
