/*
 * Joins the items of a list into one String with the separator between items. Each item goes
 * through transform when one is given and is otherwise appended as text. Checked exceptions from
 * Appendable are rethrown unwrapped.
 */
package app.text;

import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class ListJoiner {
    /**
     * Bit 1 of flags forces the separator to ", " and bit 32 drops transform; other bits are
     * ignored. For ["a", 1, 'c'] with flags 1 and no transform, the result is "a, 1, c".
     */
    public static String joinToString(List values, String separator, Function1 transform, int flags) {
        try {
            if ((flags & 1) != 0) separator = ", ";
            if ((flags & 32) != 0) transform = null;
            StringBuilder buffer = new StringBuilder();
            ((Appendable) buffer).append("");
            int count = 0;
            for (Object value : values) {
                // count starts at 0, so the separator comes before every item but the first, and
                // an empty list gives an empty string.
                count++;
                if (count > 1) ((Appendable) buffer).append(separator);
                // The result of transform is cast to CharSequence, so it must return text or null.
                if (transform != null) {
                    ((Appendable) buffer).append((CharSequence) transform.invoke(value));
                } else if (value != null && !(value instanceof CharSequence)) {
                    // A Character is appended as a char and other non-text values through
                    // String.valueOf; null and CharSequence items are appended as they are, and a
                    // null item shows as "null".
                    if (value instanceof Character) ((Appendable) buffer).append(((Character) value).charValue());
                    else ((Appendable) buffer).append((CharSequence) String.valueOf(value));
                } else {
                    ((Appendable) buffer).append((CharSequence) value);
                }
            }
            ((Appendable) buffer).append("");
            return buffer.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exception declared by Appendable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
