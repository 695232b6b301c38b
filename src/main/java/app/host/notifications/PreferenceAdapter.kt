/*
 * Shows each notification preference as a SettingsView row in a RecyclerView, with a switch, a
 * title, a description and a colored icon. The adapter holds the preference list and the host's
 * email, company name and phone number, and bind picks the description and icon from the
 * preference's notificationPlatformKey. Row taps are passed by position to the
 * NotificationsEventHandler the adapter was built with. Icons for push, sms and email come from
 * app drawables; other keys use an SVG string from the preference, rendered to a PictureDrawable.
 */
package app.host.notifications

import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ElementTapped
import app.models.parcelable.HostNotificationPreference
import com.caverock.androidsvg.SVG
import com.mireno.app.R
import com.mireno.app.ui.views.SettingsView
import kotlin.math.ceil

class PreferenceAdapter(private val presenter: NotificationsEventHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows read this list by position; the contact fields below are assigned by
     * NotificationsEventHandler and reach the rows only when those rows are rebound.
     */
    var preferences: List<HostNotificationPreference> = emptyList()
    var email: String? = null
    var companyName: String? = null
    var phoneNumber: String? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Each stable id equals its position, so an id belongs to a position rather than to a
     * preference and stays correct only while the list order is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return preferences.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SettingsViewHolder.
        holder as SettingsViewHolder
        val preference = preferences[position]

        val owner = holder.presenter
        // The listener captures the position at bind time, so it reports the position the row had
        // when it was last bound.
        holder.itemView.setOnClickListener { owner.presenter(position) }
        // Tags the row for analytics with the element name, the preference name and the value "2".
        holder.itemView.setTag(
            R.id.analytics_element_name,
            ElementTapped("push_notification", preference.name, 2.toString())
        )

        bind(
            view = holder.settingsView,
            me = holder,
            notificationsPreference = preference
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SettingsView(parent.context, null)
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = parent.context.resources.getDimensionPixelSize(R.dimen.preference_adapter_margin)
        // Only the right and bottom margins are set, which spaces rows from the right edge and
        // from each other.
        params.setMargins(0, 0, margin, margin)
        view.layoutParams = params

        return SettingsViewHolder(this, view)
    }

    private fun bind(
        view: SettingsView,
        me: SettingsViewHolder,
        notificationsPreference: HostNotificationPreference
    ) {

        val displayAPIKey = notificationsPreference.notificationPlatformKey

        val viewBindingContext = view.context

        with(view) {

            val we = me.presenter

            setSwitchChecked(notificationsPreference.preferenceValue)
            setTitleText(notificationsPreference.name)

            // Get the description text
            val email = we.email
            val companyName = we.companyName
            val phoneNumber = we.phoneNumber

            // Example: key "slack" shows the company name, "call" the phone number, "push" a fixed
            // string, and an unknown key a null description.
            val description = when (displayAPIKey) {
                "email" -> email
                "slack", "skype-for-business", "workplace", "office365" -> companyName
                "push" -> viewBindingContext.getString(R.string.push_notifications)
                "sms", "call" -> phoneNumber
                else -> null
            }
            setDescText(description)

            // Get the circle color
            binding.iconCircle.apply {
                this.visibility = View.VISIBLE
                // Keys without a color of their own, such as "slack", fall back to eventBlue.
                val colorResId: Int = when (displayAPIKey) {
                    "push" -> R.color.eventPurple
                    "sms" -> R.color.messagingYellow
                    "email" -> R.color.appName
                    else -> R.color.eventBlue
                }
                this.backgroundTintList = resources.getColorStateList(colorResId)
            }

            // Get the image icon to display
            when (displayAPIKey) {
                "push" -> R.drawable.notification_bell
                "sms" -> R.drawable.text_bubble
                "email" -> R.drawable.email
                else -> null
            }?.let {
                // Reached only for push, sms and email. Any other key yields null, so the icon
                // string is decoded instead; if there is no icon string either, bindImage gets
                // null.
                me.bindImage(binding.iconCircle.context, it)
            } ?: notificationsPreference.icon?.let { icon ->
                me.bindImage(
                    binding.iconCircle.context,
                    SVG.getFromInputStream(icon.byteInputStream())?.let { svg ->
                        // Draw the SVG to a Picture (this is recorded as drawing instructions and
                        // has the same scalable properties as a vector graphic, but can be used
                        // as an Android drawable)

                        val svgRoot = svg
                        // Negative document sizes become null here, which selects the viewBox
                        // scaling below.
                        val viewBox = svgRoot.documentViewBox
                        val intrinsicWidth = svgRoot.documentWidth.takeIf { it >= 0 }
                        val intrinsicHeight = svgRoot.documentHeight.takeIf { it >= 0 }

                        val picture: Picture

                        if (intrinsicWidth == null || intrinsicHeight == null) {

                            // SVG width and height attributes not present, or in percentage
                            // Scale to viewbox if present
                            if (intrinsicWidth != null && viewBox != null) {
                                val w = intrinsicWidth
                                // Keeps the viewBox aspect ratio: w = 24, a viewBox 48 wide and
                                // 96 high give h = 48; ceil turns 24.3 into 25.
                                val h = w * viewBox.height() / viewBox.width()
                                picture = svg.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
                            } else if (intrinsicHeight != null && viewBox != null) {
                                val h = intrinsicHeight
                                // Mirrors the width case: h = 30 with a viewBox 60 wide and 40
                                // high gives w = 45.
                                val w = h * viewBox.width() / viewBox.height()
                                picture = svg.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
                            } else {
                                // With no usable size, or no viewBox to scale by, a 512 by 512
                                // picture is drawn.
                                picture = svg.renderToPicture(512, 512)
                            }
                        } else {
                            // When both sizes are known, ceil rounds each one up, so 23.5 by 10.2
                            // renders at 24 by 11.
                            picture = svg.renderToPicture(
                                ceil(intrinsicWidth).toInt(),
                                ceil(intrinsicHeight).toInt()
                            )
                        }

                        PictureDrawable(picture)
                    }
                )
            } ?: me.bindImage(binding.iconCircle.context, null as Drawable?)
        }
    }
}
