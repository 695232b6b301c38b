/*
 * Turns a File into a string key: the path alone, or the path, a colon and the lastModified millis
 * when the constructor flag is set, such as /tmp/x:1700. A source that is not a File fails at the
 * cast.
 */
package r;

import app.imaging.request.m_2;

import java.io.File;

public final class a_2 implements b_2 {
	public a_2(boolean includeModified) {
		this.a = includeModified;
	}

	// Whether the key also carries the file's last-modified time.
	public final boolean a;

	@Override
	public String a(Object source, m_2 context) {
		final File file = (File) source;
		final String key;
		if (a) {
			key = file.getPath() + ':' + file.lastModified();
		} else {
			key = file.getPath();
		}
		return key;
	}
}
