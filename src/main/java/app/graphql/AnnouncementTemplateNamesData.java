/*
 * Wraps one untyped list as Apollo Query.Data; equality, hash and text form all come from that
 * list alone.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import com.apollographql.apollo3.api.Query;

public final class AnnouncementTemplateNamesData implements Query.Data {
  public final ArrayList announcementTemplateNamesForLocationByCategory;

  public AnnouncementTemplateNamesData(
      ArrayList announcementTemplateNamesForLocationByCategory) {
    // The list is stored as passed, not copied, so later changes by the holder of that list show
    // up in equals, hashCode and toString.
    this.announcementTemplateNamesForLocationByCategory = announcementTemplateNamesForLocationByCategory;
  }

  @Override public String toString() {
    return CollectionFormatter.appendAndBuild(
        new StringBuilder("Data(announcementTemplateNamesForLocationByCategory="),
        announcementTemplateNamesForLocationByCategory, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AnnouncementTemplateNamesData)) return false;
    AnnouncementTemplateNamesData that = (AnnouncementTemplateNamesData) o;
    // The list must be non-null, since it is dereferenced here; lists with equal elements in the
    // same order make equal instances, as ArrayList.equals defines.
    return this.announcementTemplateNamesForLocationByCategory.equals(that.announcementTemplateNamesForLocationByCategory);
  }

  @Override public int hashCode() {
    int result = 0;
    // 31 * 0 is 0, so the result is just the list's own hash; a list hashing to 7 gives 7.
    result = 31 * result + this.announcementTemplateNamesForLocationByCategory.hashCode();
    return result;
  }

}
