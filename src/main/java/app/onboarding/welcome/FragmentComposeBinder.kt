package app.onboarding.welcome

import android.view.View
import com.mireno.app.databinding.FragmentComposeBinding

/**
 * Binds a view to a [FragmentComposeBinding].
 */
object FragmentComposeBinder : (@JvmSuppressWildcards View) -> FragmentComposeBinding {
    /**
     * bind throws if the view lacks the children the binding expects.
     */
    override fun invoke(view: View) = FragmentComposeBinding.bind(view)
}
