package com.mireno.app.ui.screens.envoy

import androidx.fragment.app.Fragment
import com.mireno.app.R

/**
 * The concierge tab's screen (the destination of action_global_ai_concierge). No file of this version holds the
 * concierge itself, so the tab shows its title rather than a blank page.
 */
class ConciergeFragment : Fragment(R.layout.fragment_concierge)
