package app.wrap;

import app.db.cursor.OwnerHandle;

/**
 * Holds one OwnerHandle; the reference is fixed once constructed.
 */
public final class RootHolder {
  public final OwnerHandle owner;

  public RootHolder(OwnerHandle owner) {
    this.owner = owner;
  }
}
