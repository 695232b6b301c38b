/*
 * Provides one raw Comparator whose sortType picks what is compared: file modification times,
 * session ids parsed from file names, first elements of pair collections, layer scales, method or
 * carrier names, channel weights, or reservation start times. Each case casts both arguments to
 * the type it expects, so a given comparator must only see objects of that type.
 */
package app.util3;

import app.util2.CompareUtils;

import app.models.convert.ChannelMapper;

import app.geofence.db.StringUtils;

import app.schema.ChannelNameEnum;

import app.map.icons.MapFeatureLayer;

import com.mireno.data.legacy.models.Reservation;

import app.collections.CollectionUtils;

import kotlin.Pair;

import app.shared.CloseEvent;
import app.shared.Carrier;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override public int compare(Object o1, Object o2) {
        return switch (sortType) {
            // Long modification times are widened to double, and files sort oldest first.
            case 0 -> Double.compare(((File) o1).lastModified(), ((File) o2).lastModified());
            case 1 -> {
                File secondFile = (File) ((Pair) o2).getSecond();
                // The id is Long.parseLong of the name after StringUtils.stripSuffix with "-sst",
                // so a non-numeric remainder throws NumberFormatException. The second id is passed
                // first, which reverses the argument order the other cases use.
                Long secondSessionId = secondFile != null && secondFile.getName() != null ? Long.parseLong(StringUtils.stripSuffix(secondFile.getName(), "-sst")) : null;
                File firstFile = (File) ((Pair) o1).getSecond();
                Long firstSessionId = firstFile != null && firstFile.getName() != null ? Long.parseLong(StringUtils.stripSuffix(firstFile.getName(), "-sst")) : null;
                yield CompareUtils.compareValues(secondSessionId, firstSessionId);
            }
            case 2 -> CompareUtils.compareValues((Integer) CollectionUtils.first((Iterable) ((Pair) o1).getFirst()), (Integer) CollectionUtils.first((Iterable) ((Pair) o2).getFirst()));
            case 3 -> CompareUtils.compareValues(((MapFeatureLayer) o1).getScale(), ((MapFeatureLayer) o2).getScale());
            case 4 -> CompareUtils.compareValues(((MapFeatureLayer) o1).getScale(), ((MapFeatureLayer) o2).getScale());
            case 5 -> CompareUtils.compareValues(((Method) o1).getName(), ((Method) o2).getName());
            case 6 -> CompareUtils.compareValues(((Carrier) o1).getName(), ((Carrier) o2).getName());
            // Delegates to the function held in CloseEvent.comparison and takes the int value of
            // its Number result.
            case 7 -> ((Number) CloseEvent.comparison.invoke(o1, o2)).intValue();
            case 8 -> {
                // Channel type ordinals 0 to 4 get weights 1 to 5, and every other ordinal gets
                // Integer.MAX_VALUE. So ordinal 2 against ordinal 7 compares 3 with MAX_VALUE, and
                // all ordinals above 4 tie with each other.
                Integer firstChannelWeight = switch (ChannelMapper.toChannelType((ChannelNameEnum) o1).ordinal()) {
                    case 0 -> 1;
                    case 1 -> 2;
                    case 2 -> 3;
                    case 3 -> 4;
                    case 4 -> 5;
                    default -> Integer.MAX_VALUE;
                };
                Integer secondChannelWeight = switch (ChannelMapper.toChannelType((ChannelNameEnum) o2).ordinal()) {
                    case 0 -> 1;
                    case 1 -> 2;
                    case 2 -> 3;
                    case 3 -> 4;
                    case 4 -> 5;
                    default -> Integer.MAX_VALUE;
                };
                yield CompareUtils.compareValues(firstChannelWeight, secondChannelWeight);
            }
            case 9 -> CompareUtils.compareValues(((Reservation) o1).getStartTime(), ((Reservation) o2).getStartTime());
            case 10 -> CompareUtils.compareValues(((Reservation) o1).getStartTime(), ((Reservation) o2).getStartTime());
            default -> CompareUtils.compareValues(((Reservation) o1).getStartTime(), ((Reservation) o2).getStartTime());
        };
    }
}
