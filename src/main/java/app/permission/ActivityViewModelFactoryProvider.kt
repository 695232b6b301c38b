/*
 * Zero-argument lambda returning the hosting activity's default view-model factory;
 * requireActivity throws if the fragment is detached.
 */
package app.permission

import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(private val fragment: PermissionFragment): Lambda<Any>(0), Function0<Any> {


    override fun invoke(): Any {
          return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
