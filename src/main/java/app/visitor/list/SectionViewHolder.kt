package app.visitor.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the loading row of the visitor list; it binds nothing. */
class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
