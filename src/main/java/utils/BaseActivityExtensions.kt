package utils

import android.app.Activity
import androidx.fragment.app.Fragment

/** The activity that hosts [fragment], as the type the caller expects; throws when detached. */
inline fun <reified T : Activity> getBaseActivity(fragment: Fragment): T = fragment.requireActivity() as T
