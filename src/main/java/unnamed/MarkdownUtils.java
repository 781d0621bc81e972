/*
 * Turns text, image paths and rows of cells into markdown strings. It flattens line breaks and
 * escapes the characters that would break a table cell, link alt text or an angle-bracket link
 * target. Tables become one heading block per row, built from the flattening and escaping helpers.
 * Sections join parts under a top-level heading.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Helper methods for building markdown output.
 */
public final class MarkdownUtils {

    /**
     * Escape markdown table cell content.
     */
    public static String escapeCell(Object value) {
        // Backslashes are doubled first so the backslashes added for pipes are not doubled again;
        // for example "a|b\nc" becomes "a\|b<br>c".
        String raw = nullToEmpty(value == null ? null : String.valueOf(value));
        return raw
                .replace("\\", "\\\\")
                .replace("|", "\\|")
                .replace("\r\n", "<br>")
                .replace("\r", "<br>")
                .replace("\n", "<br>");
    }

    /**
     * Convert arbitrary text into a single-line markdown-safe string.
     */
    public static String toSingleLine(String text) {
        // CRLF is replaced before lone CR and LF so a Windows line break gives one space, not two.
        return nullToEmpty(text)
                .replace("\r\n", " ")
                .replace("\r", " ")
                .replace("\n", " ")
                .trim();
    }

    /**
     * Build markdown image links using angle-bracket destination syntax.
     * Multiple images are joined with {@code <br>}.
     */
    public static String buildImageLinks(List<String> paths, String altText) {
        if (paths == null || paths.isEmpty()) {
            return "";
        }
        // The backslash is escaped before ']' so the alt text cannot close the bracket early, and
        // line breaks are flattened to keep each link on one line.
        String safeAltText = nullToEmpty(altText)
                .replace("\\", "\\\\")
                .replace("]", "\\]")
                .replace("\r\n", " ")
                .replace("\r", " ")
                .replace("\n", " ");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            if (i > 0) {
                builder.append("<br>");
            }
            // '>' is percent-encoded because it would end the angle-bracket target; paths
            // ["a.png", "b>c.png"] with alt "x" give "![x](<a.png>)<br>![x](<b%3Ec.png>)".
            String path = nullToEmpty(paths.get(i))
                    .replace(">", "%3E");
            builder.append("![")
                    .append(safeAltText)
                    .append("](<")
                    .append(path)
                    .append(">)");
        }
        return builder.toString();
    }

    /**
     * Only the prefix is checked, and text must not be null.
     */
    public static boolean isImageLine(String text) {
        return text.startsWith("![");
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Build one markdown block per data row: a level-two heading from the first
     * cell followed by the remaining non-empty cells labelled with their headers.
     */
    public static String buildTable(List<String> headers, List<List<Object>> rows) {
        return buildLeveledTable(headers, rows, 2);
    }

    /**
     * Build rows with configurable heading level.
     */
    public static String buildLeveledTable(List<String> headers, List<List<Object>> rows, int startingRowHeadingLevel) {
        List<String> safeHeaders = headers == null
                ? Collections.<String>emptyList()
                : headers;
        // Without headers no columns can be labelled, so the result is empty even when rows exist.
        if (safeHeaders.isEmpty()) {
            return "";
        }
        List<List<Object>> safeRows = rows == null
                ? Collections.<List<Object>>emptyList()
                : rows;
        StringBuilder headingPrefix = new StringBuilder();
        // The level is clamped to the valid markdown range: 0 becomes 1 and 9 becomes 6.
        int headingLevel = Math.max(1, Math.min(6, startingRowHeadingLevel));
        for (int i = 0; i < headingLevel; i++) {
            headingPrefix.append('#');
        }
        StringBuilder builder = new StringBuilder();
        for (int rowIndex = 0; rowIndex < safeRows.size(); rowIndex++) {
            List<Object> row = safeRows.get(rowIndex);
            // Cell 0 is the row heading; a null or empty row still gets a heading with no text.
            Object rawId = row == null || row.isEmpty() ? "" : row.get(0);
            builder.append(headingPrefix).append(' ')
                    .append(toSingleLine(rawId == null ? "" : String.valueOf(rawId)))
                    .append('\n');
            // Columns are driven by the headers: cells past the last header are ignored, and
            // missing, null or blank cells are skipped. Headers [Id, Name, Pic] with row [7,
            // "Ann", "![p](<x>)"] give "## 7", "- **Name:** Ann", a blank line, "**Pic:**", a
            // blank line and the image.
            for (int columnIndex = 1; columnIndex < safeHeaders.size(); columnIndex++) {
                Object rawValue = row == null || columnIndex >= row.size() ? "" : row.get(columnIndex);
                String value = rawValue == null ? "" : String.valueOf(rawValue).trim();
                if (value.isEmpty()) {
                    continue;
                }
                String label = toSingleLine(safeHeaders.get(columnIndex));
                // Image values go unescaped into their own paragraph so the link syntax still
                // renders, whereas other values pass through escapeCell.
                if (isImageLine(value)) {
                    builder.append('\n')
                            .append("**")
                            .append(label)
                            .append(":**\n\n")
                            .append(value)
                            .append('\n');
                    continue;
                }
                builder.append("- **")
                        .append(label)
                        .append(":** ")
                        .append(escapeCell(value))
                        .append('\n');
            }
            // Rule separators go only between rows, never after the last one.
            if (rowIndex < safeRows.size() - 1) {
                builder.append('\n')
                        .append("---")
                        .append("\n\n");
            }
        }
        // Trailing whitespace is trimmed, so the result never ends with a newline; a caller that
        // appends more must add its own line break.
        while (builder.length() > 0
                && Character.isWhitespace(builder.charAt(builder.length() - 1))) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Build one table section with a level-two title and level-three rows.
     */
    public static String buildTitledTable(String title, List<String> headers, List<List<Object>> rows) {
        // The title is flattened to one line, and rows are placed one level below it, at level
        // three.
        return "## " + toSingleLine(title) + "\n\n"
                + buildLeveledTable(headers, rows, 3);
    }

    /**
     * Build one markdown section with a level-one heading.
     * Non-null content parts are joined with one blank line.
     */
    public static String buildSection(String title, List<String> contentParts) {
        StringBuilder builder = new StringBuilder();
        builder.append("# ").append(toSingleLine(title)).append('\n');
        // A null parts list yields just the heading line.
        if (contentParts == null) {
            return builder.toString();
        }
        for (String contentPart : contentParts) {
            // Empty parts are skipped as well as null ones, so they add no stray blank lines.
            if (contentPart == null || contentPart.isEmpty()) {
                continue;
            }
            // The heading and each earlier part end with a newline, so this extra newline leaves
            // exactly one blank line between blocks.
            builder.append('\n').append(contentPart);
            if (!contentPart.endsWith("\n")) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
