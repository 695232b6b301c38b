/*
 * Keeps an id, a name and an untyped templates list in final fields, with equality, hash and text
 * form taken from all three.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class AnnouncementTemplateNamesForLocationByCategory {
  public final String id;
  public final String name;
  public final ArrayList templates;

  public AnnouncementTemplateNamesForLocationByCategory(String id, String name,
      ArrayList templates) {
    this.id = id;
    this.name = name;
    this.templates = templates;
  }

  @Override public String toString() {
    return CollectionFormatter.appendAndBuild(
        new StringBuilder("AnnouncementTemplateNamesForLocationByCategory(id=").append(id)
            .append(", name=").append(name).append(", templates="), templates, ")");
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AnnouncementTemplateNamesForLocationByCategory)) return false;
    AnnouncementTemplateNamesForLocationByCategory that = (AnnouncementTemplateNamesForLocationByCategory) o;
    // Every field is dereferenced, so a null id, name or templates list makes equals throw
    // NullPointerException.
    return this.id.equals(that.id)
     && this.name.equals(that.name)
     && this.templates.equals(that.templates);
  }

  @Override public int hashCode() {
    // Works out to 961·id + 31·name + templates in int arithmetic that wraps on overflow; hashes
    // 1, 2 and 3 give (2 + 31)·31 + 3 = 1026.
    int result = (this.name.hashCode() + this.id.hashCode() * 31) * 31;
    return this.templates.hashCode() + result;
  }
}
