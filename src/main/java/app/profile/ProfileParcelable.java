/*
 * An abstract Parcelable base with no members; subclasses supply the whole parceling contract.
 */
package app.profile;

import android.os.Parcelable;

public abstract class ProfileParcelable implements Parcelable {}
