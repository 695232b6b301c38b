package app.syratix.recipients

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.data.core.models.DeliveryRecipient

/** The recipient selector's results, one row per recipient with its name; a tap on a row hands its recipient to [onClick]. */
class RecipientAdapter(private val onClick: (DeliveryRecipient) -> Unit) : RecyclerView.Adapter<RecipientAdapter.ViewHolder>() {

    private var recipients: List<DeliveryRecipient> = emptyList()

    class ViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    /** Shows [list] in place of the rows shown. */
    fun submitList(list: List<DeliveryRecipient>) {
        recipients = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = recipients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recipient = recipients[position]
        holder.nameView.text = recipient.name
        holder.nameView.setOnClickListener { onClick(recipient) }
    }
}
