package app.graphql;

import com.apollographql.apollo3.api.Query;
import app.format.CollectionFormatter;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;

/**
 * Query data holding notification preferences.
 */
public final class NotificationPreferencesData implements Query.Data {
  /**
   * Required to be non-null. Equality compares element by element in order, so the same
   * preferences reordered make a different value.
   */
  public final ArrayList notificationPreferences;

  public NotificationPreferencesData(ArrayList notificationPreferences) {
    this.notificationPreferences = notificationPreferences;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NotificationPreferencesData)) return false;
    NotificationPreferencesData that = (NotificationPreferencesData) other;
    if (!this.notificationPreferences.equals(that.notificationPreferences)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.notificationPreferences.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    // Output begins "Data(", the same prefix the other query data classes print.
    return CollectionFormatter.appendList(new StringBuilder("Data(notificationPreferences="),
        notificationPreferences, ")");
  }
}
