/*
 * A frame holding a backdrop view and a column of labeled action buttons that includes
 * openCloseButton. Children added once the frame already holds two views are moved into that
 * column, padded and hidden. collapse clears showing, fades the backdrop and items, and rotates
 * the open/close icon back; FloatingActionButtonWithLabel reads showing before changing its own
 * visibility.
 */
package com.mireno.app.ui.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.FloatingActionMenuBinding
import widgets.MenuClickListener

class FloatingActionMenu(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    var showing: Boolean = false
    var binding: FloatingActionMenuBinding

    init {
        // Inflate the merged layout and bind its child views
        LayoutInflater.from(context).inflate(R.layout.floating_action_menu_contents, this)
        var missingId = R.id.blurBehindMenu
        val blurBehindMenu = ViewBindings.findChildViewById<View>(this, R.id.blurBehindMenu)
        var buttonContainer: LinearLayout? = null
        var openCloseButton: FloatingActionButtonWithLabel? = null
        if (blurBehindMenu != null) {
            missingId = R.id.buttonContainer
            buttonContainer = ViewBindings.findChildViewById(this, R.id.buttonContainer)
            if (buttonContainer != null) {
                missingId = R.id.openCloseButton
                openCloseButton = ViewBindings.findChildViewById(this, R.id.openCloseButton)
            }
        }
        if (blurBehindMenu == null || buttonContainer == null || openCloseButton == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = FloatingActionMenuBinding(this, blurBehindMenu, buttonContainer, openCloseButton)

        binding.openCloseButton.binding.label.alpha = 0f
        binding.blurBehindMenu.visibility = GONE
        // Both clicks go to MenuClickListener with this menu and an index: 0 for the open/close
        // button and 1 for the backdrop.
        binding.openCloseButton.setOnClickListener(MenuClickListener(this, DEFAULT_INDEX))
        binding.blurBehindMenu.setOnClickListener(MenuClickListener(this, 1))
    }

    fun collapse() {
        showing = false
        binding.blurBehindMenu.animate().alpha(0f)
        // Setting 135 first and animating by -135 always ends at 0 degrees, whatever rotation an
        // earlier animation left.
        binding.openCloseButton.binding.fab.rotation = 135f
        binding.openCloseButton.binding.fab.animate().rotationBy(-135f)
        binding.openCloseButton.binding.label.animate().alpha(0f)
        getMenuItems().forEach { fab ->
            fab.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // ViewPropertyAnimator keeps this listener for later animations of the same
                    // view, and the menu can reopen before the fade ends, so the showing check
                    // stops items from being hidden once the menu is showing again.
                    if (!showing) {
                        fab.visibility = GONE
                        // With no menu items no listener runs, so the backdrop is only faded, not
                        // set to GONE.
                        binding.blurBehindMenu.visibility = GONE
                    }
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // When the frame holds exactly two children, each new child goes into buttonContainer
        // instead, so the count stays at two and all later children follow; the requested index is
        // ignored.
        if (childCount == 2) {
            // Inserts before the container's current last child: with one child present the new
            // view goes to index 0, and the next one to 1.
            val insertIndex = binding.buttonContainer.childCount - 1
            val padding = resources.getDimensionPixelSize(R.dimen.rundle_half)
            child.setPadding(padding, padding, padding, padding)
            child.visibility = GONE
            binding.buttonContainer.addView(child, insertIndex, params)
        } else {
            super.addView(child, index, params)
        }
    }

    fun getMenuItems(): Sequence<FloatingActionButtonWithLabel> {
        // Lazy: the cast runs during iteration, and any child other than openCloseButton that is
        // not a FloatingActionButtonWithLabel throws IllegalStateException at that point.
        return binding.buttonContainer.children.filter { it.id != R.id.openCloseButton }.map {
            it as? FloatingActionButtonWithLabel
                ?: throw IllegalStateException("Got unexpected child $it")
        }
    }
}
