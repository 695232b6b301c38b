package app.userdocument.review

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

class InputFieldViewHolder(
    val container: View,
    val inputFieldClickListener: ReviewActionHandler
) : RecyclerView.ViewHolder(container) {

    /**
     * The layout must contain title_text and subtitle_text (the value); both are looked up once per holder.
     */
    val titleText: TextView = container.findViewById(R.id.title_text)
    val valueText: TextView = container.findViewById(R.id.subtitle_text)

}
