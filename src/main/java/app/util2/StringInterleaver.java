package app.util2;

public abstract class StringInterleaver {
    /* Alternates the characters of both strings; the first may be at most one character longer. */
    public static String interleave(String interleaver, String str) {
        int difference = interleaver.length() - str.length();
        // A second string that is longer, or shorter by two or more, is rejected; e.g. "abc" and
        // "xy" give "axbycx" minus nothing, namely "axbyc".
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = interleaver.length();
        int capacity = str.length() + length;
        StringBuilder sb2 = new StringBuilder(capacity);
        for (int i10 = 0; i10 < interleaver.length(); i10++) {
            sb2.append(interleaver.charAt(i10));
            // Skips the last pairing when the first string is one character longer.
            if (str.length() > i10) {
                sb2.append(str.charAt(i10));
            }
        }
        return sb2.toString();
    }
}
