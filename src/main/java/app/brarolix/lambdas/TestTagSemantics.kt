/*
 * Provides a Compose semantics block that turns on testTagsAsResourceId, so test tags appear as
 * view resource ids. TAG_MODIFIER is the shared instance.
 */
package app.brarolix.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlin.jvm.internal.Lambda

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class TestTagSemantics : Lambda<Unit>, (SemanticsPropertyReceiver) -> Unit {
    /**
     * For TAG_MODIFIER the arity is 1, matching the single receiver argument.
     */
    constructor(arity: Int) : super(arity)

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }

    companion object {
        @JvmField
        val TAG_MODIFIER = TestTagSemantics(1)
    }
}
