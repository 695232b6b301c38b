/*
 * Inflates view_visitor_loading_item into itself on construction and adds no behaviour;
 * attachToRoot true makes the layout's views its children.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mireno.app.R

class VisitorLoadingItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_visitor_loading_item, this, true)
    }
}
