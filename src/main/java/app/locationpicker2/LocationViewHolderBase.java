/*
 * Common RecyclerView.ViewHolder superclass for location rows, adding nothing beyond the item
 * view.
 */
package app.locationpicker2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationViewHolderBase extends RecyclerView.ViewHolder {
   public LocationViewHolderBase(View itemView) {
      super(itemView);
   }
}
