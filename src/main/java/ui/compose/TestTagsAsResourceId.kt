/*
 * Function object used as a semantics block; each call sets testTagsAsResourceId on its receiver.
 */
package ui.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Semantics block that exposes test tags as resource ids.
 */
class TestTagsAsResourceId : (SemanticsPropertyReceiver) -> Unit {
    companion object {
        /**
         * One shared object suffices because the class holds no state.
         */
        val instance = TestTagsAsResourceId()
    }
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
