package app.locationpicker2;

import android.view.View;

import app.ui.amenity.AmenityFragment;
import app.util2.LazyFactory;
import app.util2.LazyHolder;

/**
 * Row holder for one location; its views are found lazily on first access, then kept.
 */
public final class LocationItemViewHolder extends LocationViewHolderBase {
   public final LazyHolder actionButton;
   public final LocationAdapter parentAdapter;
   public final LazyHolder subtitleLabel;
   public final LazyHolder titleLabel;

   public LocationItemViewHolder(final LocationAdapter parentAdapter, final View itemView) {
      super(itemView);
      this.parentAdapter = parentAdapter;
      // Synchronized lazies make that first lookup happen once, even across threads.
      this.titleLabel = LazyFactory.synchronizedLazy(new AmenityFragment(itemView, 23));
      this.subtitleLabel = LazyFactory.synchronizedLazy(new AmenityFragment(itemView, 21));
      this.actionButton = LazyFactory.synchronizedLazy(new AmenityFragment(itemView, 22));
   }
}
