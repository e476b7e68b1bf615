/*
 * Declares three logging levels, STRICT, LOG and QUIET, with no attached data.
 */
package app.logging2;

public enum LogLevel {
    STRICT,
    LOG,
    QUIET;

    private LogLevel() {
    }
}
