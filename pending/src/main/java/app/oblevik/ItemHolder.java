package app.oblevik;

import app.autosignin.adapter.ItemListener;

/**
 * Only keeps the fragment it was created for.
 */
public final class ItemHolder implements ItemListener {
  public ItemHolder(ObleVikFragment provider) {
    this.provider = provider;
  }

  public final ObleVikFragment provider;
}
