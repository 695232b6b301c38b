package app.oblevik;

/**
 * Stateless marker with a single shared INSTANCE, so callers reuse it rather than creating new
 * objects.
 */
public final class ResetIntent extends BundleData {
  public static final ResetIntent INSTANCE = new ResetIntent();
}
