/*
 * Provides Fragment.viewBinding, which wraps the fragment and a View-to-binding factory in
 * FragmentViewBindingDelegate.
 */
package app.core4

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

typealias ViewBindingFactory<T> = (View) -> T

@MainThread
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: ViewBindingFactory<T>) = FragmentViewBindingDelegate(this, viewBindingFactory)
