/*
 * Turns an inflated fragment view into a FragmentMapBinding by calling bind; MapFragment hands it
 * to viewBinding.
 */
package com.mireno.app.ui.screens.office.activities.desk.image.fragments.map

import android.view.View
import com.mireno.app.databinding.FragmentMapBinding

object FragmentMapBindingFactory : (View) -> FragmentMapBinding {

    override fun invoke(view: View): FragmentMapBinding {
        return FragmentMapBinding.bind(view)
    }
}
