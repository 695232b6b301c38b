package app.userdocument.review

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

class AttachmentViewHolder(
  val view: View,
  val onAttachmentClick: ReviewActionHandler
) : RecyclerView.ViewHolder(view) {
  /**
   * Looked up once per holder. The layout must contain all three ids, or a null lookup throws
   * here.
   */
  val nameView: TextView = view.findViewById(R.id.attachmentName)
  val detailView: TextView = view.findViewById(R.id.attachmentDetail)
  val thumbnailView: ImageView = view.findViewById(R.id.attachmentThumbnailView)
}
