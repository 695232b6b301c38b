/*
 * Serializable record of where a parse error happened: a source name, a line and column, the text
 * as code points and an index into them. toString turns these into a message naming the source,
 * with line and column printed plus one. A snippet of the text around the index follows, with a
 * caret under it.
 */
package parse.error;

import java.io.Serializable;

import yaml.scanner.AsciiCharSet;

public final class ErrorContext implements Serializable {
    public final String source;
    public final int line;
    public final int column;
    public final int[] codePoints;
    public final int position;

    public ErrorContext(String source, int line, int column, int[] codePoints, int position) {
        this.source = source;
        this.line = line;
        this.column = column;
        this.codePoints = codePoints;
        this.position = position;
    }

    // Shows the source line around the position, shortened with " ... ", with a caret under the position.
    @Override
    public final String toString() {
        // maxDistance is 75/2 - 1 = 36.5, the limit on how far the snippet may reach from position
        // on each side.
        float half = 75 / 2.0f;
        float maxDistance = half - 1.0f;
        int end = this.position;
        int start = end;
        String head;
        while (true) {
            head = " ... ";
            // Walks back from position until the array start or a code point in
            // AsciiCharSet.EMPTY_SECOND; reaching either means nothing was cut, so head stays
            // empty.
            if (start <= 0 || AsciiCharSet.EMPTY_SECOND.contains(this.codePoints[start - 1])) {
                head = "";
                break;
            } else if (((float) (end - (start - 1))) > maxDistance) {
                // Once the left span would pass 36.5, start moves forward 4 before the " ... "
                // head is used; e.g. at position 100 with no break code point, start stops at 64
                // and becomes 68.
                start += 4;
                break;
            } else {
                start--;
            }
        }
        String tail = " ... ";
        while (true) {
            int[] points = this.codePoints;
            // The right side mirrors the left: it stops at the array end or an EMPTY_SECOND code
            // point with no tail. Past 36.5 it pulls end back 4, so position 100 ends at 132 when
            // the text is long enough.
            if (end >= points.length || AsciiCharSet.EMPTY_SECOND.contains(points[end])) {
                tail = "";
                break;
            } else if (((float) ((end + 1) - this.position)) > maxDistance) {
                end -= 4;
                break;
            } else {
                end++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(" ");
        }
        sb.append(head);
        for (int i = start; i < end; i++) {
            sb.appendCodePoint(this.codePoints[i]);
        }
        sb.append(tail);
        sb.append("\n");
        // The caret column is the 4 indent spaces plus the head length plus position - start; e.g.
        // head " ... " (5), start 10 and position 40 give 4+5+30 = 39 spaces.
        for (int i = 0; i < ((this.position - start) + 4) + head.length(); i++) {
            sb.append(" ");
        }
        sb.append("^");
        String snippet = sb.toString();
        StringBuilder message = new StringBuilder(" in ");
        message.append(this.source);
        message.append(", line ");
        // Line and column are printed as stored value plus one, so a stored 0 shows as 1.
        message.append(this.line + 1);
        message.append(", column ");
        message.append(this.column + 1);
        message.append(":\n");
        message.append(snippet);
        return message.toString();
    }
}
