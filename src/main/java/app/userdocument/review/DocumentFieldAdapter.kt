/*
 * Shows a review list of document attachments and input fields in a RecyclerView. getItemViewType
 * maps each item to a view type by its class and field type. onCreateViewHolder inflates the
 * matching layout, or builds a zero-height view for anything else. onBindViewHolder then fills the
 * holder, casting it to the class that the item's view type implies. Attachment taps go to
 * clickListener, input-field taps to changeValueListener. items is a plain var, and nothing here
 * notifies the adapter when it is reassigned.
 */
package app.userdocument.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import app.analytics2.ElementTapped
import coil.size.Scale
import app.schema.InputFieldType
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import java.io.File
import coil.Coil
import coil.dispose

/**
 * The two handlers are handed to holders when they are created, not when they are bound.
 */
class DocumentFieldAdapter(
    private val clickListener: ReviewActionHandler,
    private val changeValueListener: ReviewActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are typed Any; only UserDocumentAttachment and INPUT-type UserDocumentInputField get
     * visible content.
     */
    var items = emptyList<Any>()

    override fun getItemCount() = items.size

    // Spacer fields and unknown items use the fallback view type -1.
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is UserDocumentAttachment -> ViewHolderType.ATTACHMENT.ordinal
        is UserDocumentInputField -> when (item.type) {
            // Only INPUT fields get their own view type; any other field type falls to -1 and
            // becomes a hidden spacer.
            InputFieldType.INPUT -> ViewHolderType.INPUT.ordinal
            else -> -1
        }
        else -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items of any other class match no branch, so their zero-height fallback view stays
        // unbound.
        when (val item = items[position]) {
            is UserDocumentAttachment -> {
                // The cast holds because getItemViewType gave this class the ATTACHMENT type, for
                // which onCreateViewHolder built an AttachmentViewHolder.
                holder as AttachmentViewHolder
                // The listener is set on every bind so that a recycled holder reports its current
                // item, not the one it showed before.
                holder.container.setOnClickListener { holder.onAttachmentClick(item) }
                holder.titleText.tag = "lr-show"
                holder.titleText.text = item.title
                val preview = holder.previewImage
                preview.tag = "lr-show"
                val image = item.image
                // image holds a file path; Coil loads that file into the preview, scaled to fill
                // it.
                if (image != null) {
                    holder.statusText.text = holder.container.context.getString(R.string.document_field_adapter_text)
                    val file = File(image)
                    val imageLoader = Coil.imageLoader(preview.context)
                    val request = ImageRequest.Builder(preview.context)
                    request.data(file)
                    request.target(preview)
                    request.scale(Scale.FILL)
                    imageLoader.enqueue(request.build())
                    preview.setTag(R.id.employee_adapter, ElementTapped("attachment_preview"))
                } else {
                    holder.statusText.text = holder.container.context.getString(R.string.document_field_adapter_text_2)
                    // Any load still pending for this view is cancelled.
                    preview.dispose()
                    // Clearing the drawable keeps a recycled holder from still showing another
                    // item's preview.
                    preview.setImageDrawable(null)
                }
            }
            is UserDocumentInputField -> when (item.type) {
                InputFieldType.INPUT -> {
                    holder as InputFieldViewHolder
                    holder.container.setOnClickListener { holder.inputFieldClickListener(item) }
                    holder.titleText.text = item.title
                    // A required field shows the icon at the end of its title; 0 passed for a
                    // position means no drawable there.
                    val requiredIcon = if (item.required) R.drawable.document_field_adapter_required_icon else null
                    holder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, requiredIcon ?: 0, 0)
                    holder.valueText.text = item.currentValue
                }
                else -> {
                    // Non-INPUT fields reach here with the -1 view type, so the holder is a
                    // SpacerViewHolder, which is hidden.
                    holder as SpacerViewHolder
                    holder.container.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For example, viewType -1 matches neither layout branch, gets a full-width view of height 0
     * from the else branch, and is paired with a SpacerViewHolder below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            ViewHolderType.ATTACHMENT.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.user_document_review_attachment_item, parent, false)
            ViewHolderType.INPUT.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.user_document_review_field_item, parent, false)
            ViewHolderType.UNKNOWN.ordinal -> View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
            else -> View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
        }
        // Only the two known types get content holders; every other type, UNKNOWN included, gets a
        // SpacerViewHolder.
        return when (viewType) {
            ViewHolderType.ATTACHMENT.ordinal -> AttachmentViewHolder(view, clickListener)
            ViewHolderType.INPUT.ordinal -> InputFieldViewHolder(view, changeValueListener)
            else -> SpacerViewHolder(view)
        }
    }
}
