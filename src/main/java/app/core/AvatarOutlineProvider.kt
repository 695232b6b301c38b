package app.core

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A round outline filling the view, so an avatar clipped to it (clipToOutline) shows as a circle. */
class AvatarOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
