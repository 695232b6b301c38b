/*
 * Builds a table from MapFilterCategory.Type ordinal to switch case number: RESOURCES maps to 1,
 * SAFETY to 2, WORKPLACE_AMENITIES to 3, FACILITIES to 4, and any other constant to 0. Each store
 * sits in its own try, so a constant missing from the enum at runtime raises NoSuchFieldError,
 * leaves its slot at 0 and does not stop class initialisation.
 */
package filterselector;

import com.mireno.data.legacy.models.maps.MapFilterCategory;

public abstract class FilterCategoryMapping {
    public static final int[] $SwitchMap$com$envoy$data$legacy$models$maps$MapFilterCategory$Type;

    static {
        int[] ordinals = new int[MapFilterCategory.Type.values().length];
        try {
            ordinals[MapFilterCategory.Type.RESOURCES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MapFilterCategory.Type.SAFETY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MapFilterCategory.Type.WORKPLACE_AMENITIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MapFilterCategory.Type.FACILITIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$envoy$data$legacy$models$maps$MapFilterCategory$Type = ordinals;
    }
}
