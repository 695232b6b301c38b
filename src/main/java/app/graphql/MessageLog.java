package app.graphql;

import app.navigation.ComposeHelpers;
import org.jetbrains.annotations.NotNull;

/**
 * Feature toggle status for the message log.
 *
 * @property enabled Whether the message log is enabled.
 */
public final class MessageLog {
  /**
   * Equality and hash depend on this flag alone.
   */
  public final boolean enabled;

  public MessageLog(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MessageLog)) return false;
    MessageLog that = (MessageLog) other;
    return this.enabled == that.enabled;
  }

  @Override
  public int hashCode() {
    // 1231 when the message log is enabled and 1237 otherwise.
    return Boolean.hashCode(enabled);
  }

  @NotNull
  @Override
  public String toString() {
    return ComposeHelpers.appendBoolean(new StringBuilder("MessageLog(enabled="),
        enabled, ")");
  }
}
