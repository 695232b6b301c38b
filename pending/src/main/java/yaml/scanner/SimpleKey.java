package yaml.scanner;

/**
 * Scanner state of a simple key: token number, position and mark.
 */
public final class SimpleKey {

   public final int tokenNumber;
   public final boolean required;
   public final int index;
   public final int line;
   public final int column;
   public final hl.a_2 mark;

   public SimpleKey(final int tokenNumber, final boolean required, final int index, final int line, final int column,
             final hl.a_2 mark) {
      this.tokenNumber = tokenNumber;
      this.required = required;
      this.index = index;
      this.line = line;
      this.column = column;
      this.mark = mark;
   }

   @Override
   public final String toString() {
      return "SimpleKey - tokenNumber=" +
              tokenNumber + " required=" + required + " index=" + index + " line=" + line + " column=" + column;
   }
}
