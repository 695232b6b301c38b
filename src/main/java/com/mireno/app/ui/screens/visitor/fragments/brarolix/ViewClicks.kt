package com.mireno.app.ui.screens.visitor.fragments.brarolix

import android.view.View

/** Runs [action] when the view is tapped (the detail's rows open mail, maps or the dialer). */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
