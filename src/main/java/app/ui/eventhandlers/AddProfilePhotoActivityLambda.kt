/*
 * Returns, by index, one piece of the view model lookup: 0 the host activity's view model store, 1
 * its creation extras, any other index the fragment.
 */
package app.ui.eventhandlers

import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment

internal class AddProfilePhotoActivityLambda(private val fragment: AddProfilePhotoFragment, index: Int) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    private val create: () -> Any = when(index) {
        // requireActivity throws when the fragment is not attached to an activity.
        0 -> {
            { fragment.requireActivity().viewModelStore }
        }
        1 -> {
            { fragment.requireActivity().defaultViewModelCreationExtras }
        }
        else -> {
            { fragment }
        }
    } as () -> Any
    override fun invoke() = create()

}
