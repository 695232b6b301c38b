package app.oblevik;

import app.autosignin.adapter.ItemListener;

/**
 * Keeps the fragment it was created for and hands it the capacity rows' taps.
 */
public final class ItemHolder implements ItemListener {
  public ItemHolder(CapacityPickerFragment provider) {
    this.provider = provider;
  }

  public final CapacityPickerFragment provider;

  /** A tapped capacity row: its capacity goes to the picker's view model (selected or unselected). */
  public final void onClick(CapacityViewHolder holder) {
    CapacityItem item = (CapacityItem) holder.getBoundItem();
    if (item != null) {
      provider.getCapacityViewModel().onAction(new CapacitySelectedIntent(item.getCapacityType()));
    }
  }
}
