/*
 * Wraps another Android Cursor so that string and numeric reads decrypt the stored text first,
 * while navigation, metadata, observers and lifecycle calls pass straight through to the wrapped
 * cursor. Each numeric getter fetches its column as a string, decrypts it with mode 2 and parses
 * the result, falling back to zero when decryption yields null or the text does not parse. The
 * wrapper keeps no state of its own beyond the delegate, so its position and closed state are
 * always those of the wrapped cursor.
 */
package app.db.cursor;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import app.crypto.LogEncryptor;

public final class DecryptingCursor implements Cursor {
    /**
     * Wrapped cursor that holds the real position and resources; closing or deactivating this
     * wrapper acts on it directly.
     */
    public final Cursor delegate;

    public DecryptingCursor(Cursor cursor) {
        this.delegate = cursor;
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
        // Copies the delegate's stored text into the buffer as it is; unlike getString, no
        // decryption is applied on this path.
        this.delegate.copyStringToBuffer(i, charArrayBuffer);
    }

    @Override
    public final void deactivate() {
        this.delegate.deactivate();
    }

    @Override
    public final byte[] getBlob(int i) {
        // Blobs come back exactly as stored, without decryption.
        return this.delegate.getBlob(i);
    }

    @Override
    public final int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public final int getColumnIndex(String str) {
        return this.delegate.getColumnIndex(str);
    }

    @Override
    public final int getColumnIndexOrThrow(String str) {
        return this.delegate.getColumnIndexOrThrow(str);
    }

    @Override
    public final String getColumnName(int i) {
        return this.delegate.getColumnName(i);
    }

    @Override
    public final String[] getColumnNames() {
        return this.delegate.getColumnNames();
    }

    @Override
    public final int getCount() {
        return this.delegate.getCount();
    }

    @Override
    public final double getDouble(int i) {
        // Numeric columns are read through getString, so the value must be stored as encrypted
        // text; for example, text that decrypts to "3.5" returns 3.5, while "abc" or a null result
        // returns 0.0.
        String decrypt = LogEncryptor.decrypt(2, this.delegate.getString(i));
        if (decrypt == null) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(decrypt);
        } catch (NumberFormatException unused) {
            return 0.0d;
        }
    }

    @Override
    public final Bundle getExtras() {
        return this.delegate.getExtras();
    }

    @Override
    public final float getFloat(int i) {
        // Same decrypt-then-parse path as getDouble; a null result and a parse failure both give
        // 0.0f, so a stored zero cannot be told apart from an unreadable value.
        String decrypt = LogEncryptor.decrypt(2, this.delegate.getString(i));
        if (decrypt == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(decrypt);
        } catch (NumberFormatException unused) {
            return 0.0f;
        }
    }

    @Override
    public final int getInt(int i) {
        // Integer.parseInt rejects decimals and anything beyond int range, so a decrypted "2.0" or
        // "3000000000" returns 0 instead of throwing.
        String decrypt = LogEncryptor.decrypt(2, this.delegate.getString(i));
        if (decrypt == null) {
            return 0;
        }
        try {
            return Integer.parseInt(decrypt);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    @Override
    public final long getLong(int i) {
        // Same path as getInt but with long range; a decimal point or an out-of-range number still
        // yields 0.
        String decrypt = LogEncryptor.decrypt(2, this.delegate.getString(i));
        if (decrypt == null) {
            return 0;
        }
        try {
            return Long.parseLong(decrypt);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    @Override
    public final Uri getNotificationUri() {
        return this.delegate.getNotificationUri();
    }

    @Override
    public final int getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public final short getShort(int i) {
        // Short.parseShort accepts only -32768 to 32767, so a decrypted "40000" returns 0.
        String decrypt = LogEncryptor.decrypt(2, this.delegate.getString(i));
        if (decrypt == null) {
            return 0;
        }
        try {
            return Short.parseShort(decrypt);
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    @Override
    public final String getString(int i) {
        // Decrypts with the same mode 2 as the numeric getters and returns whatever decrypt gives
        // back, null included, with no fallback.
        return LogEncryptor.decrypt(2, this.delegate.getString(i));
    }

    @Override
    public final int getType(int i) {
        // Reports the type of the stored column in the delegate, not of the decrypted value.
        return this.delegate.getType(i);
    }

    @Override
    public final boolean getWantsAllOnMoveCalls() {
        return this.delegate.getWantsAllOnMoveCalls();
    }

    @Override
    public final boolean isAfterLast() {
        return this.delegate.isAfterLast();
    }

    @Override
    public final boolean isBeforeFirst() {
        return this.delegate.isBeforeFirst();
    }

    @Override
    public final boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override
    public final boolean isFirst() {
        return this.delegate.isFirst();
    }

    @Override
    public final boolean isLast() {
        return this.delegate.isLast();
    }

    @Override
    public final boolean isNull(int i) {
        // Checks the stored cell directly, so it says nothing about whether decryption of a
        // non-null cell succeeds.
        return this.delegate.isNull(i);
    }

    @Override
    public final boolean move(int i) {
        // Position changes go straight to the delegate, so every getter above reads from the row
        // the delegate is on.
        return this.delegate.move(i);
    }

    @Override
    public final boolean moveToFirst() {
        return this.delegate.moveToFirst();
    }

    @Override
    public final boolean moveToLast() {
        return this.delegate.moveToLast();
    }

    @Override
    public final boolean moveToNext() {
        return this.delegate.moveToNext();
    }

    @Override
    public final boolean moveToPosition(int i) {
        return this.delegate.moveToPosition(i);
    }

    @Override
    public final boolean moveToPrevious() {
        return this.delegate.moveToPrevious();
    }

    @Override
    public final void registerContentObserver(ContentObserver contentObserver) {
        this.delegate.registerContentObserver(contentObserver);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.delegate.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final boolean requery() {
        return this.delegate.requery();
    }

    @Override
    public final Bundle respond(Bundle bundle) {
        return this.delegate.respond(bundle);
    }

    @Override
    public final void setExtras(Bundle bundle) {
        this.delegate.setExtras(bundle);
    }

    @Override
    public final void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        this.delegate.setNotificationUri(contentResolver, uri);
    }

    @Override
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        this.delegate.unregisterContentObserver(contentObserver);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.delegate.unregisterDataSetObserver(dataSetObserver);
    }
}
