/*
 * Shows the feature walkthrough as RecyclerView pages. The caller assigns features, each page
 * inflates item_feature_walkthrough_page, and binding picks a title and a message string for the
 * feature at that position. Assigning features makes no notify call of its own.
 */
package app.home.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R

/**
 * Pages of the home feature walkthrough carousel: one page per [Feature], with the feature's
 * title and what it lets the employee (or the admin) do.
 */
class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.PageHolder>() {
    /**
     * Read on every count, id and bind call; an empty list gives zero pages.
     */
    var features: List<Feature> = emptyList()

    /**
     * Finds both text views once per inflated page, so a rebind only sets their text.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.feature_walkthrough_title)
        val messageView: TextView = view.findViewById(R.id.feature_walkthrough_message)
    }

    override fun getItemCount(): Int = features.size

    /** Stable by feature, so a redrawn page keeps its identity. */
    override fun getItemId(position: Int): Long = features[position].ordinal.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feature_walkthrough_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Admin variants share the employee title and differ only in the message. For example,
        // ROOMS_ADMIN gets the rooms title with feature_walkthrough_rooms_admin_message. The when
        // covers every Feature, so a new constant will not compile until it has a pair here.
        val (title, message) = when (features[position]) {
            Feature.VISITORS -> R.string.feature_walkthrough_visitors_title to R.string.feature_walkthrough_visitors_message
            Feature.VISITORS_ADMIN -> R.string.feature_walkthrough_visitors_title to R.string.feature_walkthrough_visitors_admin_message
            Feature.DELIVERIES -> R.string.feature_walkthrough_deliveries_title to R.string.feature_walkthrough_deliveries_message
            Feature.DELIVERIES_ADMIN -> R.string.feature_walkthrough_deliveries_title to R.string.feature_walkthrough_deliveries_admin_message
            Feature.ROOMS -> R.string.feature_walkthrough_rooms_title to R.string.feature_walkthrough_rooms_message
            Feature.ROOMS_ADMIN -> R.string.feature_walkthrough_rooms_title to R.string.feature_walkthrough_rooms_admin_message
        }
        holder.titleView.setText(title)
        holder.messageView.setText(message)
    }
}
