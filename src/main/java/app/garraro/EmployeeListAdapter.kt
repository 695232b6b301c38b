/*
 * Shows coworker rows built from EmployeeListModel items and diffs each submitted list with
 * EmployeeDiffCallback. Binding a row sets a click listener that passes the row's model to the
 * listener. It also tags the view with an ElementTapped value and loads the profile picture into a
 * clipped avatar with Coil. One initials drawable covers loading, failure and a null picture URL.
 */
package app.garraro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solrato.EventHandler
import app.toolbar.CircleTextDrawable
import app.analytics2.ElementTapped
import app.views.AvatarOutlineProvider
import coil.imageLoader
import coil.request.ImageRequest
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel

/**
 * Custom list adapter for coworker selection.
 */
internal class EmployeeListAdapter(val listener: EventHandler) :
    ListAdapter<EmployeeListModel, RecyclerView.ViewHolder>(EmployeeDiffCallback()) {

    /**
     * The item ID comes from the employee id, the same key EmployeeDiffCallback uses to match
     * rows.
     */
    override fun getItemId(position: Int): Long = getItem(position).employee.id.toLong()

    override fun getItemCount(): Int = currentList.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_employee_list_row, parent, false)
        return CoworkerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder creates nothing but CoworkerViewHolder;
        // any other holder type would throw here.
        holder as CoworkerViewHolder
        val model = getItem(position)
        // The listener is set again on every bind, so a recycled view always reports the model it
        // currently shows.
        holder.itemView.setOnClickListener { listener.invoke(model) }
        holder.itemView.setTag(R.id.employee_adapter, ElementTapped("location", model.employee.name))

        // Initials drawable shown while loading, on error and when there is no picture
        val placeholder = CircleTextDrawable(holder.itemView.context, model.employee.name, textSizeRes = R.dimen.employee_list_adapter_size_res)

        val imageView = holder.avatarView.value
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The outline provider sets the avatar's shape, and clipToOutline on the next line is what
        // actually clips the image to it.
        imageView.outlineProvider = AvatarOutlineProvider()
        imageView.clipToOutline = true

        val profilePictureUrl = model.employee.profilePictureUrl
        val imageLoader = imageView.context.imageLoader
        val builder = ImageRequest.Builder(imageView.context)
        builder.data(profilePictureUrl)
        builder.target(imageView)
        builder.placeholder(placeholder)
        // Coil shows the placeholder while loading, the error drawable when loading fails and the
        // fallback when the data is null, so all three use the initials.
        builder.error(placeholder)
        builder.fallback(placeholder)
        val request = builder.build()
        // enqueue returns at once; the image is set on imageView later, when the request
        // completes.
        imageLoader.enqueue(request)
    }
}
