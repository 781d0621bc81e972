/*
 * Holds a pattern for runs of tabs and line breaks, plus two string helpers.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils {

    public static final Pattern NEWLINE_PATTERN = Pattern.compile("([\t\r\n])+");


    public static int javaHash(String s) {
        // Uses String.hashCode's polynomial and overflows silently; example: "ab" gives 31*97 + 98
        // = 3105, an empty string gives 0 and null throws.
        if (s.length() > 0) {
            int hash = 0;
            for (char c : s.toCharArray()) {
                hash = 31 * hash + c;
            }
            return hash;
        }

        return 0;
    }

    public static boolean isEmpty(String str) {
        return (str == null || str.length() <= 0);
    }
}
