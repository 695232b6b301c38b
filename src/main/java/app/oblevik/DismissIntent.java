package app.oblevik;

/**
 * Stateless marker with one shared instance, INSTANCE, that callers reuse.
 */
public final class DismissIntent extends BundleData {
  public static final DismissIntent INSTANCE = new DismissIntent();
}
