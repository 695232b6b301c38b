/*
 * Holds one attachment row's view together with its handler, and looks up the name, detail and
 * thumbnail views once when the holder is built.
 */
package app.userdocument.review

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

class AttachmentViewHolder(
  val container: View,
  val onAttachmentClick: ReviewActionHandler
) : RecyclerView.ViewHolder(container) {
  val titleText: TextView = container.findViewById(R.id.attachmentName)
  val statusText: TextView = container.findViewById(R.id.attachmentDetail)
  val previewImage: ImageView = container.findViewById(R.id.attachmentThumbnailView)
}
