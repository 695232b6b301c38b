/*
 * One view holder serves several row layouts, chosen by kind. Kind 0 shows a CapacityItem and kind
 * 1 a FloorItem, each as a text chip, while other kinds wrap a card view. bind stores the shown
 * item in value, and each click listener is handed the holder itself so it can read boundItem. A
 * listener is attached only when its type matches the kind, so a mismatched listener leaves the
 * row without a click handler.
 */
package app.oblevik

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.mireno.app.R
import app.autosignin.adapter.BaseViewHolder
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.ListItem
import app.core.setBoldText
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.card.MaterialCardView
import employeedetail.ClickableItemListener
import melriria.FloorItem
import melriria.FloorItemClickListener
import java.util.Date

class CapacityViewHolder(private val view: View, private val kind: Int): BaseViewHolder(view) {
    /**
     * Null until bind runs, except for kind 2, which starts with the creation time as a Date.
     */
    private var value: Any? = null

    /** What the row shows (a CapacityItem, a FloorItem or a Date), as its click listeners read it. */
    val boundItem: Any? get() = value

    /**
     * The casts throw ClassCastException if the given view is not the class expected for its kind.
     */
    init {
        when (kind) {
            1 -> view as TextView
            2 -> {
                view as MaterialCardView
                val btn: TextView = view.findViewById(R.id.btn)
                val content: TextView = view.findViewById(R.id.content)
                val timeText: TextView = view.findViewById(R.id.time_text)
                val detailText: TextView = view.findViewById(R.id.detail_text)
                val subtitleView: EnvoyProgressBar = view.findViewById(R.id.subtitle_view)
                val emblem: ImageView = view.findViewById(R.id.emblem)
                value = Date()
            }
            else -> view as TextView
        }
    }

    private fun firstNoOp() {}

    private fun secondNoOp() {}

    private fun thirdNoOp() {}

    /**
     * An item of the wrong class for this kind is ignored, so the row keeps whatever text and
     * style it had before.
     */
    override fun bind(item: ListItem) {
        when (kind) {
            0 -> {
                if (item is CapacityItem) {
                    value = item
                    CapacityItem::class.java.toString()
                    val capacityName = when (item.capacityType) {
                        PolicyFlag.SMALL -> getString2(R.string.small)
                        PolicyFlag.MEDIUM -> getString2(R.string.medium)
                        PolicyFlag.LARGE -> getString2(R.string.large)
                    }
                    (view as TextView).text = capacityName
                    val resources = view.resources
                    // Selected chips get bold accent text on a rounded fill that is 93% white and
                    // 7% accent, with a 2 px accent border; for accent 0xFF0000FF the fill is
                    // 0xFFEDEDFF.
                    if (item.isSelected) {
                        view.setBoldText(true)
                        view.setTextColor(item.accentColor)
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = resources.getDimension(R.dimen.me_qrcode_corners_small)
                        drawable.setColor(ColorUtils.blendARGB(item.accentColor, Color.WHITE, 0.93f))
                        drawable.setStroke(2, item.accentColor)
                        view.background = drawable
                    } else {
                        view.setBoldText(false)
                        view.setTextColor(resources.getColor(R.color.colorSecondary_Dark10, null))
                        view.background = resources.getDrawable(R.drawable.btn_basic_selector_rect_secondary, null)
                    }
                }
            }
            1 -> {
                if (item is FloorItem) {
                    value = item
                    val text = item.floor.name
                    (view as TextView).text = text
                    val res = view.resources
                    // Uses the same chip styling as capacity rows, keyed on whether this is the
                    // current floor.
                    if (item.isCurrentFloor) {
                        view.setBoldText(true)
                        view.setTextColor(item.accentColor)
                        val background = GradientDrawable()
                        background.shape = GradientDrawable.RECTANGLE
                        background.cornerRadius = res.getDimension(R.dimen.me_qrcode_corners_small)
                        background.setColor(ColorUtils.blendARGB(item.accentColor, Color.WHITE, 0.93f))
                        background.setStroke(2, item.accentColor)
                        view.background = background
                    } else {
                        view.setBoldText(false)
                        view.setTextColor(res.getColor(R.color.colorSecondary_Dark10, null))

                        view.background = res.getDrawable(R.drawable.btn_basic_selector_rect_secondary, null)
                    }
                }
            }
            else -> {}
        }
    }

    override fun initViews() {
        when (kind) {
            1 -> 1
            2 -> 2
            else -> 1
        }
    }

    /**
     * Kind 0 expects an ItemHolder, kind 1 a FloorItemClickListener, and any other kind a
     * ClickableItemListener; each one receives this holder on click.
     */
    override fun setItemListener(itemListener: ItemListener) {
        when (kind) {
            0 -> {
                if (itemListener is ItemHolder) {
                    (view as TextView).setOnClickListener { itemListener.onClick(this) }
                }
            }
            1 -> {
                if (itemListener is FloorItemClickListener) {
                    (view as TextView).setOnClickListener { itemListener.onItemClick(this) }
                }
            }
            else -> {
                if (itemListener is ClickableItemListener) {
                    view.setOnClickListener { itemListener.onItemClick(this) }
                }
            }
        }
    }
}
