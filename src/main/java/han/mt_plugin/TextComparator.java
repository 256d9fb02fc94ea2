/*
 * Orders lines for TextSort by mode. Mode 0 compares raw strings by char value. Mode 1 trims
 * leading and trailing whitespace from both strings and compares case-sensitively. Any other mode
 * trims the same way and ignores case.
 */
package han.mt_plugin;

import java.util.Comparator;

public final class TextComparator implements Comparator<String> {
    public final int mode;
    public TextComparator(int mode) { this.mode = mode; }

    @Override
    public final int compare(String o1, String o2) {
        switch (mode) {
            case 0: return o1.compareTo(o2); //sort
            case 1: String s1 = o1; String s2 = o2; //ignoreFirstAndLastBlanksSorting 大小写敏感
                int beg = 0;
                // Trimming steps by code point from each end, so a surrogate pair is skipped as a
                // whole, and Character.isWhitespace decides what counts as blank, so a no-break
                // space is kept.
                int end = s1.length();
                while (beg < end && Character.isWhitespace(s1.codePointAt(beg))) beg += Character.charCount(s1.codePointAt(beg));
                while (end > beg && Character.isWhitespace(s1.codePointBefore(end))) end -= Character.charCount(s1.codePointBefore(end));
                // Example: "  b \t" becomes "b", so it ties with "b", and the stable Arrays.sort
                // leaves the two in their input order.
                s1 = s1.substring(beg, end);
                beg = 0;
                end = s2.length();
                while (beg < end && Character.isWhitespace(s2.codePointAt(beg))) beg += Character.charCount(s2.codePointAt(beg));
                while (end > beg && Character.isWhitespace(s2.codePointBefore(end))) end -= Character.charCount(s2.codePointBefore(end));
                s2 = s2.substring(beg, end);
                return s1.compareTo(s2);
            default: //mode 2 ignoreFirstAndLastBlanksSorting 大小写不敏感
                s1 = o1;
                s2 = o2;
                beg = 0;
                end = s1.length();
                while (beg < end && Character.isWhitespace(s1.codePointAt(beg))) beg += Character.charCount(s1.codePointAt(beg));
                while (end > beg && Character.isWhitespace(s1.codePointBefore(end))) end -= Character.charCount(s1.codePointBefore(end));
                s1 = s1.substring(beg, end);
                beg = 0;
                end = s2.length();
                while (beg < end && Character.isWhitespace(s2.codePointAt(beg))) beg += Character.charCount(s2.codePointAt(beg));
                while (end > beg && Character.isWhitespace(s2.codePointBefore(end))) end -= Character.charCount(s2.codePointBefore(end));
                s2 = s2.substring(beg, end);
                // Only the comparison uses the trimmed copies; the sorted lines keep their own
                // blanks.
                return s1.compareToIgnoreCase(s2);
        }
    }
}
