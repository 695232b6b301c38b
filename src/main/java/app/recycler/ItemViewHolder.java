/*
 * RecyclerView holder that just wraps the given item view and adds no state.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

}
