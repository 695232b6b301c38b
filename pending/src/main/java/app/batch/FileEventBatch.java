/*
 * Keeps a batch of telemetry events in a file: write encodes each event into an output channel
 * opened on first use, size reports the file length, and writeTo copies the file into another
 * channel. After close, write fails; delete closes first, then passes the data and backup files to
 * the cleaner.
 */
package app.batch;

import app.batching.BatchConfig;
import app.batching.EventBatch;

import app.files.BatchFileCleaner;

import app.telemetry.TelemetryEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public final class FileEventBatch
extends EventBatch
{
	public FileChannel channel;
	public final File file, backupFile;
	public final BatchFileCleaner fileOps;

	public
	FileEventBatch(BatchConfig config, File file, File backup, BatchFileCleaner cleaner)
	{
		super(config);
		this.file = file;
		backupFile = backup;
		fileOps = cleaner;
	}

	@Override
	public final long
	size()
	{
		return file.length();
	}

	@Override
	public final void
	delete()
	throws IOException
	{
		close();
		File file = this.file;
		BatchFileCleaner ops = fileOps;
		ops.moveToTrash(file);
		ops.moveToTrash(backupFile);
	}

	@Override
	public final void
	close()
	throws IOException
	{
		closed = true;
		FileChannel c = channel;
		if (c != null) {
			c.close();
			channel = null;
		}
	}

	@Override
	public final void
	write(TelemetryEvent event)
	throws IOException
	{
		FileChannel c = channel;
		// Opened only on the first write of a batch that is not closed; this FileOutputStream
		// constructor truncates any existing file.
		if (c == null && !closed) {
			c = new FileOutputStream(file.getAbsolutePath()).getChannel();
			channel = c;
		}
		if (c != null && c.isOpen()) {
			c.write(ByteBuffer.wrap(EventBatch.encode(event)));
		} else {
			throw new IOException("Batch has been closed and will not accept more events.");
		}
	}

	@Override
	public final void
	writeTo(WritableByteChannel out)
	throws IOException
	{
		try (
			FileInputStream in = new FileInputStream(file.getAbsolutePath());
			FileChannel channel = in.getChannel();
		) {
			ByteBuffer buf = ByteBuffer.allocateDirect(1 << 12);
			// Keeps looping after end of file while the 4096-byte buffer still holds bytes that a
			// partial write left behind.
			while (channel.read(buf) != -1 || buf.position() > 0) {
				((Buffer) buf).flip();
				out.write(buf);
				buf.compact();
			}
		}
	}
}
