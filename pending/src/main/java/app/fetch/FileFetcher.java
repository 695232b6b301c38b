package app.fetch;

import android.webkit.MimeTypeMap;

import app.anr2.AnrHandler;
import app.buffer.CloseEvent;
import app.buffer.DeleteAccountType;
import app.cont.Continuation;
import app.result.AudienceType;
import app.result.FileSource;
import app.text.FileUtils;

import java.io.File;

/**
 * Serves a local file as a disk source. The MIME type comes from the file's extension. MimeTypeMap
 * returns null when the extension is unknown.
 */
public final class FileFetcher implements Fetcher {
   public final File file;

   public FileFetcher(File data) {
      this.file = data;
   }

   @Override
   public final Object fetch(Continuation continuation) {
      String separator = CloseEvent.SEPARATOR;
      FileSource fileSource = new FileSource(AnrHandler.fileToPath(this.file), DeleteAccountType.DEFAULT, null, null);
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(this.file));
      return new ClearSearchIntent(fileSource, mimeType, AudienceType.DISK);
   }
}
