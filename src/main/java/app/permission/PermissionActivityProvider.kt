/*
 * Zero-argument lambda whose selector picks the result: 0 gives the activity's view-model store, 1
 * its default creation extras, and any other value the fragment itself.
 */
package app.permission

import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment
import kotlin.jvm.internal.Lambda

class PermissionActivityProvider(private  val fragment: PermissionFragment,selector: Int): Lambda<Any>(0),Function0<Any> {

        private val self: Int = selector


        override fun invoke():Any {
            return when(self) {
                0-> fragment.requireActivity().viewModelStore
                1-> fragment.requireActivity().defaultViewModelCreationExtras
                else-> fragment
            }
        }

}
