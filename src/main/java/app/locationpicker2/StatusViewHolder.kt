package app.locationpicker2

import android.view.View

/** Holder of the list's status rows (no location, loading more, footer); they bind nothing. */
internal class StatusViewHolder(view: View) : LocationViewHolderBase(view)
