/*
 * Replaces "##" marks left to right with the values, stopping when either the marks or the values
 * run out.
 */
package common.util.text;

/** Fills the "##" marks of a text in turn with the given values (the first "##" with the first value). */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String text, Object... values) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int next = 0;
        int mark;
        // Leftover marks stay as written and extra values are ignored: format("a##b##", 1) gives
        // "a1b##"; a null text gives null.
        while ((mark = text.indexOf("##", from)) >= 0 && next < values.length) {
            sb.append(text, from, mark).append(values[next++]);
            from = mark + 2;
        }
        return sb.append(text.substring(from)).toString();
    }
}
