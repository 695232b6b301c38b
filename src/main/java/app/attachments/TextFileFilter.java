/*
 * Filename filter for .txt names that start with the prefix; mode 0 requires the prefix to come
 * after "files:", and any other mode matches the prefix directly.
 */
package app.attachments;

import java.io.File;
import java.io.FilenameFilter;

public final class TextFileFilter implements FilenameFilter
{
	public final int mode;/* 0 = accepts ".txt" names that start with "files:" followed by the prefix */
	public final String prefix;
	
	public TextFileFilter(String prefix, int mode)
	{
		this.mode=mode;
		this.prefix=prefix;
	}

	@Override
	public final boolean accept(final File dir, final String name)
	{
		switch(this.mode)
		{
			case 0:
				return name.startsWith("files:"+this.prefix) && name.endsWith(".txt");
				
			default:
				return name.startsWith(this.prefix) && name.endsWith(".txt");
		}
	}
}
