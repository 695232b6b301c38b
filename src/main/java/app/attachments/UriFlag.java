/*
 * Immutable holder pairing a Uri with a boolean flag.
 */
package app.attachments;

import android.net.Uri;

public final class UriFlag
{
	public final Uri uri;
	public final boolean flag;
	
	public UriFlag(final Uri uri, final boolean flag)
	{
		this.uri=uri;
		this.flag=flag;
	}
}
