package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for the mobile phone number.
 *
 * @property enabled Whether the mobile phone number feature is enabled.
 */
public final class MobilePhoneNumber {
  /**
   * Equality and hash use only this flag.
   */
  public final boolean enabled;

  public MobilePhoneNumber(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MobilePhoneNumber)) return false;
    MobilePhoneNumber that = (MobilePhoneNumber) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // 1231 when the feature is enabled and 1237 when it is not.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("MobilePhoneNumber(enabled="),
        enabled, ")");
  }
}
