package app.userdocument.review

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An empty row of the review's list: a spacer field or an item of no known kind. */
class SpacerViewHolder(val container: View) : RecyclerView.ViewHolder(container)
