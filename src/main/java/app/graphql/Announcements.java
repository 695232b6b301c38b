/*
 * Wraps one untyped announcements list as Apollo Query.Data; equality, hash and text form come
 * only from that list.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import com.apollographql.apollo3.api.Query;

public final class Announcements implements Query.Data {
  public final ArrayList announcements;

  public Announcements(ArrayList announcements) {
    this.announcements = announcements;
  }

  @Override public String toString() {
    return CollectionFormatter.appendAndBuild(new StringBuilder("Data(announcements="), announcements, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Announcements)) return false;
    Announcements that = (Announcements) o;
    // Equal lists, element by element in order, make equal instances; a null list here throws
    // NullPointerException.
    return this.announcements.equals(that.announcements);
  }

  @Override public int hashCode() {
    int result = 0;
    result = 31 * result + this.announcements.hashCode();
    // Equals the list's own hash, since 31 * 0 adds nothing.
    return result;
  }

}
