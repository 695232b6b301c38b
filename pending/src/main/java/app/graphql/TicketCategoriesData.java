package app.graphql;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
import java.util.ArrayList;

/**
 * Equality depends only on the list. ArrayList.equals needs the same size and equal elements in
 * matching order.
 */
public final class TicketCategoriesData implements Query.Data {
  public final ArrayList ticketCategories;

  public TicketCategoriesData(ArrayList ticketCategories) {
    this.ticketCategories = ticketCategories;
  }

  @Override public String toString() {
    return CollectionFormatter.appendAndBuild(new StringBuilder("Data(ticketCategories="), ticketCategories, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TicketCategoriesData)) return false;
    TicketCategoriesData that = (TicketCategoriesData) o;
    return this.ticketCategories.equals(that.ticketCategories);
  }

  @Override public int hashCode() {
    int result = 0;
    // An empty list hashes to 1, so the result is 31 * 0 + 1 = 1. A null list throws
    // NullPointerException.
    result = 31 * result + this.ticketCategories.hashCode();
    return result;
  }

}
