package app.http2;

import com.instabug.library.util.InstabugSDKLogger;
import app.card.StateError;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Small helpers shared across the app: int-to-name mappings, parcel list
 * reading and writing, drawable tinting and string building.
 */
public abstract class SharedUtils {

    /** Maps flag 1 to 0 and flag 2 to 1; any other value throws. */
    public static short toFlagValue(int flag) {
        // Flag 1 gives 0 and flag 2 gives 1. Any other value reaches throw null, which raises a
        // NullPointerException.
        switch (flag) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw null;
        }
    }

    /**
     * Creates an element with the creator, adds it to the list and returns index + stride.
     */
    public static int addCreatedParcelable(Parcelable.Creator creator, Parcel parcel,
                                           ArrayList target, int index, int stride) {
        // The element is appended after any elements already in target. The result is the caller's
        // next index, e.g. index 4 and stride 1 give 5.
        target.add(creator.createFromParcel(parcel));
        return index + stride;
    }

    /**
     * Writes the list's size to the parcel and returns the list's iterator.
     */
    public static Iterator writeListSize(List values, Parcel parcel) {
        // The size is written before any element so that the reader knows how many to read. The
        // caller writes the elements through the returned iterator.
        parcel.writeInt(values.size());
        return values.iterator();
    }

    /**
     * Reads a parcelable element, adds it to the list and returns index + stride.
     */
    public static int addParcelable(Class clazz, Parcel parcel, ArrayList target,
                                    int index, int stride) {
        // The class's loader is used to resolve the parcelable's class. The return value advances
        // the index in the same way as addCreatedParcelable.
        target.add(parcel.readParcelable(clazz.getClassLoader()));
        return index + stride;
    }

    /**
     * The simple name of the type followed by the suffix, e.g. "Drawable is not found.", the
     * message of the map icons' missing-resource throws.
     */
    public static String missingMessage(Class<?> type, String suffix) {
        return type.getSimpleName() + suffix;
    }

    /**
     * Tints a drawable with a resolved color, then resolves a drawable resource.
     */
    public static Drawable tintAndGetDrawable(Context tintSource, int colorRes,
                                              Drawable tinted, Context drawableSource,
                                              int drawableRes) {
        // The color comes from tintSource and the drawable from drawableSource, which may be
        // different contexts. The tint changes the passed drawable in place.
        DrawableCompat.setTint(tinted, ContextCompat.getColor(tintSource, colorRes));
        return ContextCompat.getDrawable(drawableSource, drawableRes);
    }

    /**
     * Tints a drawable with a resolved color, then returns the layer at the given index.
     */
    public static Drawable tintAndGetLayerDrawable(Context tintSource, int colorRes,
                                                   Drawable tinted, LayerDrawable layers,
                                                   int layerIndex) {
        // The tint is applied before the layer is fetched. The layer comes from layers, which need
        // not contain tinted.
        DrawableCompat.setTint(tinted, ContextCompat.getColor(tintSource, colorRes));
        return layers.getDrawable(layerIndex);
    }

    /**
     * Appends an object and a string to the builder and returns its content.
     */
    public static String appendPair(StringBuilder sb, StateError a, String b) {
        // sb is changed in place. The result is the builder's whole content, including anything
        // that was in it before.
        sb.append(a).append(b);
        return sb.toString();
    }

    /** Adds the item to the list and returns a new, empty one. */
    public static Item addAndCreateNext(ArrayList list, Item item) {
        // The caller gets a fresh Item to fill. The item just added is left in the list.
        list.add(item);
        return new Item();
    }

    /** Appends the exception's message to the builder and logs the result. */
    public static void reportError(Exception e, StringBuilder builder, String message) {
        // A null message is appended as the text "null". Any earlier content of the builder is
        // logged with it.
        builder.append(e.getMessage());
        InstabugSDKLogger.e(message, builder.toString());
    }

    /** Dispatches an event through the shared dispatcher. */
    public static void postEvent(IBGSdkCoreEvent event) {
        IBGCoreEventPublisher.post(event);
    }

    /**
     * Maps 1 to "EVENT" and 2 to "META"; any other value throws.
     */
    public static String frameTypeName(int type) {
        // Only 1 and 2 are accepted. Other values throw a NullPointerException through throw null.
        switch (type) {
            case 1:
                return "EVENT";
            case 2:
                return "META";
            default:
                throw null;
        }
    }

    /**
     * Maps 1 to "DEQUEUED" and 2 to "COMPLETED"; any other value throws.
     */
    public static String stateName(int state) {
        // Only 1 and 2 are accepted. Other values throw a NullPointerException through throw null.
        switch (state) {
            case 1:
                return "DEQUEUED";
            case 2:
                return "COMPLETED";
            default:
                throw null;
        }
    }

    /**
     * Maps a 1-based token kind to its name; unknown values give "null".
     */
    public static String yamlEventName(int eventId) {
        switch (eventId) {
            case 1:
                return "Alias";
            case 2:
                return "Anchor";
            case 3:
                return "BlockEnd";
            case 4:
                return "BlockEntry";
            case 5:
                return "BlockMappingStart";
            case 6:
                return "BlockSequenceStart";
            case 7:
                return "Directive";
            case 8:
                return "DocumentEnd";
            case 9:
                return "DocumentStart";
            case 10:
                return "FlowEntry";
            case 11:
                return "FlowMappingEnd";
            case 12:
                return "FlowMappingStart";
            case 13:
                return "FlowSequenceEnd";
            case 14:
                return "FlowSequenceStart";
            case 15:
                return "Key";
            case 16:
                return "Scalar";
            case 17:
                return "StreamEnd";
            case 18:
                return "StreamStart";
            case 19:
                return "Tag";
            case 20:
                return "Value";
            case 21:
                return "Whitespace";
            case 22:
                return "Comment";
            case 23:
                return "Error";
            default:
                // An unknown id gives the four-letter string "null", not a null reference. This
                // includes 0, because the ids start at 1.
                return "null";
        }
    }

    /**
     * Maps a 1-based phone number source to its name; unknown values give "null".
     */
    public static String phoneFormatName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "FROM_NUMBER_WITH_PLUS_SIGN";
            case 2:
                return "FROM_NUMBER_WITH_IDD";
            case 3:
                return "FROM_NUMBER_WITHOUT_PLUS_SIGN";
            case 4:
                return "FROM_DEFAULT_COUNTRY";
            case 5:
                return "UNSPECIFIED";
            default:
                // Unknown values, including 0, give the string "null", not a null reference.
                return "null";
        }
    }
}
