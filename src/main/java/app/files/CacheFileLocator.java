package app.files;

import java.io.File;

/**
 * Exposes cache directories that can be used for filesystem persistence.
 */
public interface CacheFileLocator {
    File getRootDirectory();

    File getTempDirectory();

    /**
     * Derives a directory from the given parent rather than from the root.
     */
    File getChildDirectory(File parent);
}
