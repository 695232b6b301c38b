package scheduling

import android.view.View
import com.mireno.app.databinding.FragmentSchedulingBinding

/** Creates the scheduling fragment's view binding from its root view. */
val schedulingBindingFactory: (View) -> FragmentSchedulingBinding = FragmentSchedulingBinding::bind
