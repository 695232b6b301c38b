/*
 * Holds the avatar, name, subtitle and check views of one layout_account_item row. It also keeps
 * its adapter, so binding can read that adapter's selection flags and click callbacks.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

class AccountViewHolder(val adapter: AccountsAdapter, view: View): RecyclerView.ViewHolder(view) {
   val avatarView: ImageView = view.findViewById(R.id.avatar)
   val nameView: TextView = view.findViewById(R.id.name)
   val subtitleView: TextView = view.findViewById(R.id.subtitle)
   val checkView: ImageView = view.findViewById(R.id.add_to_group)
}
