package yaml.scanner;

import java.util.Arrays;

public final class AsciiCharSet {
   
   public final boolean[] asciiBits = new boolean[128];
   public boolean hasExtraChars;
   public String extraChars;

   public AsciiCharSet(final String chars) {
      hasExtraChars = false;
      Arrays.fill(asciiBits, false);
      final StringBuilder extra = new StringBuilder();

      for (int i = 0; i < chars.length(); i++) {
         final int cp = chars.codePointAt(i);
         if (cp >= 0 && cp < asciiBits.length) {
            asciiBits[cp] = true;
         } else {
            extra.appendCodePoint(cp);
         }
      }

      if (extra.length() > 0) {
         hasExtraChars = true;
         extraChars = extra.toString();
      }
   }

   public static final AsciiCharSet EMPTY = new AsciiCharSet("");

   public static final AsciiCharSet EMPTY_SECOND = new AsciiCharSet("");
   public static final AsciiCharSet EMPTY_THIRD = new AsciiCharSet("");
   public static final AsciiCharSet EMPTY_FOURTH = new AsciiCharSet("");

   // Built during class initialization but never kept.
   static {
      new AsciiCharSet("");
   }

   public static final AsciiCharSet EMPTY_FIFTH = new AsciiCharSet("");

   public final boolean contains(final int ch) {
      if (ch < asciiBits.length) {
         return asciiBits[ch];
      }
      return hasExtraChars && extraChars.indexOf(ch) != -1;
   }

   public final boolean doesNotContain(final int ch) {
      return !contains(ch);
   }

   public final boolean containsOrIn(final int ch, final String ending) {
      return contains(ch) || ending.indexOf(ch) != -1;
   }

   // Letters, digits, '-' and '_'.
   public static final AsciiCharSet URL_SAFE_CHARS =
           new AsciiCharSet("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
}
