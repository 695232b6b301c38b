package app.files;

import androidx.camera.core.processing.g;

import androidx.compose.foundation.text.b_2;

/**
 * Immutable holder for file persistence limits. Equality and hashing both cover all seven fields.
 */
public final class FilePersistenceConfig {
    public final long recentDelayMs;
    public final long maxBatchSize;
    public final long maxItemSize;
    public final int maxItemsPerBatch;
    public final long oldFileThreshold;
    public final long maxDiskSpace;
    public final long cleanupFrequencyThreshold;

    public FilePersistenceConfig(long recentDelayMs, long maxBatchSize, long maxItemSize, int maxItemsPerBatch, long oldFileThreshold, long maxDiskSpace, long cleanupFrequencyThreshold) {
        this.recentDelayMs = recentDelayMs;
        this.maxBatchSize = maxBatchSize;
        this.maxItemSize = maxItemSize;
        this.maxItemsPerBatch = maxItemsPerBatch;
        this.oldFileThreshold = oldFileThreshold;
        this.maxDiskSpace = maxDiskSpace;
        this.cleanupFrequencyThreshold = cleanupFrequencyThreshold;
    }

    /**
     * Lists all seven fields. Update this together with equals and hashCode when a field is added.
     */
    public String toString() {
        return "FilePersistenceConfig(recentDelayMs=" + this.recentDelayMs + ", maxBatchSize=" + this.maxBatchSize + ", maxItemSize=" + this.maxItemSize + ", maxItemsPerBatch=" + this.maxItemsPerBatch + ", oldFileThreshold=" + this.oldFileThreshold + ", maxDiskSpace=" + this.maxDiskSpace + ", cleanupFrequencyThreshold=" + this.cleanupFrequencyThreshold + ")";
    }

    public int hashCode() {
        int result = Long.hashCode(this.recentDelayMs);
        // Uses the same seven fields as equals, so equal configs hash alike. A field added to one
        // method must be added to the other.
        result = g.c(this.maxItemsPerBatch, b_2.d(this.maxItemSize, b_2.d(this.maxBatchSize, result * 31, 31), 31), 31);
        return Long.hashCode(this.cleanupFrequencyThreshold) + b_2.d(this.maxDiskSpace, b_2.d(this.oldFileThreshold, result, 31), 31);
    }

    /**
     * Every field is a primitive, so == compares values. Two configs are equal only if all seven
     * fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilePersistenceConfig)) {
            return false;
        }
        final FilePersistenceConfig localObject = (FilePersistenceConfig) obj;
        if (this.recentDelayMs != localObject.recentDelayMs) {
            return false;
        }
        if (this.maxBatchSize != localObject.maxBatchSize) {
            return false;
        }
        if (this.maxItemSize != localObject.maxItemSize) {
            return false;
        }
        if (this.maxItemsPerBatch != localObject.maxItemsPerBatch) {
            return false;
        }
        if (this.oldFileThreshold != localObject.oldFileThreshold) {
            return false;
        }
        if (this.maxDiskSpace != localObject.maxDiskSpace) {
            return false;
        }
        return this.cleanupFrequencyThreshold == localObject.cleanupFrequencyThreshold;
    }
}
