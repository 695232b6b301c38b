package app.visitor.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

/** Holds a status or date header row of the visitor list. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
}
