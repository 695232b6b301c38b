package app.core4;

/** Combines the hash values of several objects into one. */
public abstract class HashCombiner {

    /** Mixes in the hash code of each non-null value in order; an Integer contributes its own value. */
    public static int combineHashes(Object... vals) {
        int hash = 0;
        for (Object val : vals) {
            // Nulls add nothing, so (a, null) hashes like (a); order still matters.
            if (val != null) {
                int valHash = val instanceof Integer ? (int) val : val.hashCode();
                // Subtracting 0x61c88647 equals adding 0x9e3779b9 in 32-bit arithmetic.
                hash ^= (valHash - 0x61c88647 + (hash << 6) + (hash >> 2));
            }
        }
        return hash;
    }
}
