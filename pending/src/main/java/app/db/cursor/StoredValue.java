/*
 * Pairs a column value with a plain flag and records, when built, whether database encryption is
 * switched on in a named shared-preferences file, then turns lists of such values back into string
 * arrays. toStringArray decrypts an entry only when it is not marked plain and encryption was on
 * at the time that entry was built.
 */
package app.db.cursor;

import android.app.Application;
import android.content.Context;

import app.config.FeatureFlags;
import app.crypto.LogEncryptor;
import app.dispatch.DispatchMode;
import app.sdk.util.ApplicationHolder;

import java.util.List;

public final class StoredValue {
    /**
     * Fixed at construction from the preference flag, so changing the setting later does not
     * affect values already built.
     */
    public final boolean encrypted;
    public final boolean plain;
    public final String value;

    public StoredValue(String str, boolean z) {
        this.value = str;
        this.plain = z;
        FeatureFlags.get().getClass();
        DispatchMode dispatchMode = DispatchMode.DISABLED;
        DispatchMode dispatchMode2 = DispatchMode.ENABLED;
        ApplicationHolder applicationHolder = ApplicationHolder.instance;
        // With no held application or no context, the mode stays DISABLED and encrypted ends up
        // false.
        if (applicationHolder != null) {
            Context context = (Application) applicationHolder.application;
            if (context != null && context.getSharedPreferences("instabug", 0).getBoolean("DB_ENCRYPTION", false)) {
                dispatchMode = dispatchMode2;
            }
        }
        this.encrypted = dispatchMode == dispatchMode2;
    }

    public static String[] toStringArray(List<StoredValue> list) {
        if (list != null) {
            String[] strArr = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // A null element leaves a null slot at that index, keeping array positions aligned
                // with the list.
                if (list.get(i) != null) {
                    StoredValue storedValue = list.get(i);
                    boolean z = storedValue.plain;
                    String str = storedValue.value;
                    if (!z && storedValue.encrypted) {
                        str = LogEncryptor.decryptValue(2, str);
                    }
                    strArr[i] = str;
                }
            }
            return strArr;
        }
        // A null list gives an empty array rather than null.
        return new String[0];
    }
}
