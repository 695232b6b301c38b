package com.mireno.app.ui.views

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog: a title, a message and one positive button whose action runs on tap.
 * A null title or message resource leaves that part out.
 */
object EnvoyAlertDialog {

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setTitle(@StringRes titleRes: Int?): Builder = apply { titleRes?.let { builder.setTitle(it) } }

        fun setMessage(@StringRes messageRes: Int?): Builder = apply { messageRes?.let { builder.setMessage(it) } }

        fun setPositiveButton(text: String, onClick: () -> Unit): Builder = apply {
            builder.setPositiveButton(text) { _, _ -> onClick() }
        }

        /** Shows the dialog over [activity] unless it is already finishing. */
        fun show(activity: Activity): AlertDialog? = if (activity.isFinishing) null else builder.show()
    }
}
