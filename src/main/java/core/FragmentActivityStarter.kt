/*
 * Builds an explicit intent from a Kotlin class reference and starts that activity from a
 * fragment.
 */
package core

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** Starts [activity] from [fragment]'s context. */
fun startActivityFromFragment(fragment: Fragment, activity: KClass<out Activity>) {
    fragment.startActivity(Intent(fragment.requireContext(), activity.java))
}
