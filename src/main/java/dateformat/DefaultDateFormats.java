/*
 * Concrete DateFormats with the inherited patterns and nothing else added.
 */
package dateformat;

public final class DefaultDateFormats extends DateFormats {
    public DefaultDateFormats() {
        super();
    }
}
