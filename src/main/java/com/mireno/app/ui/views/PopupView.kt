package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import databinding.PopupViewBinding
import app.toolbar.ViewActionLambda
import app.toolbar.ViewClickAdapter

class PopupView : CardView {

    var onPrimaryClickListener: (View) -> Unit = ViewActionLambda.ALT_ACTION_ONE
        set(comboPopupViewAdapter) {
            field = comboPopupViewAdapter
            binding.popupPrimaryText.setOnClickListener(
                ViewClickAdapter(
                    field,
                    4
                )
            )
        }
    var onSecondaryClickListener: (View) -> Unit = ViewActionLambda.ALT_ACTION_TWO
        set(comboPopupViewAdapter) {
            field = comboPopupViewAdapter
            binding.popupSecondaryText.setOnClickListener(ViewClickAdapter(field, 5))
        }

    lateinit var binding: PopupViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(2131558836, this)

        var missingId = 2131362463
        val popupView = ViewBindings.findChildViewById<View>(this, 2131362463)
        if (popupView != null) {
            missingId = 2131363454
            val popupDescription = ViewBindings.findChildViewById<TextView>(this, 2131363454)
            if (popupDescription != null) {
                missingId = 2131363455
                val popupImageView = ViewBindings.findChildViewById<ImageView>(this, 2131363455)
                if (popupImageView != null) {
                    missingId = 2131363456
                    val popupImageFrame = ViewBindings.findChildViewById<FrameLayout>(this, 2131363456)
                    if (popupImageFrame != null) {
                        missingId = 2131363457
                        val popupPrimaryText = ViewBindings.findChildViewById<TextView>(this, 2131363457)
                        if (popupPrimaryText != null) {
                            missingId = 2131363458
                            val popupSecondaryText = ViewBindings.findChildViewById<TextView>(this, 2131363458)
                            if (popupSecondaryText != null) {
                                missingId = 2131363459
                                val popupTitle = ViewBindings.findChildViewById<TextView>(this, 2131363459)
                                if (popupTitle != null) {
                                    binding = PopupViewBinding(
                                        this,
                                        popupView,
                                        popupDescription,
                                        popupImageView,
                                        popupImageFrame,
                                        popupPrimaryText,
                                        popupSecondaryText,
                                        popupTitle
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setDescription(@StringRes description: Int) {
        binding.popupDescription.setText(description)
    }

    fun setImageBackground(@DrawableRes drawable: Int) {
        binding.popupImage.visibility = VISIBLE
        binding.popupImage.setBackgroundResource(drawable)
    }

    fun setPrimaryText(@StringRes primaryText: Int) {
        binding.popupPrimaryText.setText(primaryText)
    }

    fun setSecondaryText(@StringRes secondaryText: Int) {
        binding.popupSecondaryText.setText(secondaryText)
    }

    fun setTitle(@StringRes title: Int) {
        binding.popupTitle.setText(title)
    }
}
