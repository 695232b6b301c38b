/*
 * Writes one row into announcement_assets_table and turns lists and maps into read-only forms.
 * Empty and one-element inputs get a lighter shape than larger ones.
 */
package announcements;

import android.content.ContentValues;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnouncementAssetsDao {

    /**
     * Synchronized on the class, so calls to this method run one at a time. The row always carries
     * assetId, announcementItemId and assetPath together, so all three are written again on each
     * call.
     */
    public static synchronized void updateAssetPath(long announcementItemId, long assetId, String assetPath) {
        e1.e_2 databaseHelper = Xc.a_2.a().c();
        String[] stringArray = {String.valueOf(assetId)};
        databaseHelper.o();
        ContentValues contentValues = new ContentValues();
        contentValues.put("asset_id", Long.valueOf(assetId));
        contentValues.put("announcement_item_id", Long.valueOf(announcementItemId));
        contentValues.put("asset_path", assetPath);

        // The where clause selects rows whose asset_id equals assetId, which stringArray binds as
        // text.
        databaseHelper.N("announcement_assets_table", contentValues, "asset_id=? ", stringArray);
        databaseHelper.M();
        databaseHelper.t();
        synchronized (databaseHelper) {
        }
    }

    /**
     * Sizes 0 and 1 get fixed shapes. A larger list, say of three items, is copied into an
     * ArrayList before it is wrapped, so later changes to the source do not show through.
     */
    public static final List immutableList(List list) {
        int size = list.size();
        if (size != 0) {
            return size != 1 ? Collections.unmodifiableList(new ArrayList((Collection) list)) : Collections.singletonList(CollectionsKt.first(list));
        }
        return EmptyList.INSTANCE;
    }

    public static final Map immutableMap(Map map) {
        int size = map.size();
        // The LinkedHashMap copy keeps the source map's iteration order. A one-entry map becomes a
        // singleton map built from its first entry.
        return size != 0 ? size != 1 ? Collections.unmodifiableMap(new LinkedHashMap(map)) : Collections.singletonMap(((Map.Entry) CollectionsKt.first((Iterable) map.entrySet())).getKey(), ((Map.Entry) CollectionsKt.first((Iterable) map.entrySet())).getValue()) : MapsKt.emptyMap();
    }
}
