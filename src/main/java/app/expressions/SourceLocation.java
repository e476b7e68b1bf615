/*
 * Immutable line and column pair with a variant code that chooses how toString renders it.
 */
package app.expressions;


public final class SourceLocation {

    public final int variant;
    public final int column;
    public final int line;

    public SourceLocation(int line, int column, int variant) {
        this.variant = variant;
        this.line = line;
        this.column = column;
    }

    @Override
    public final String toString() {
        // Only variant 0 gets the Location text; any other variant falls back to Object's default
        // text of class name and hash.
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("Location(line = ");
                sb.append(this.line);
                sb.append(", column = ");
                // The text closes with ')', e.g. "Location(line = 3, column =
                // 7)".
                sb.append(this.column);
                sb.append(')');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
