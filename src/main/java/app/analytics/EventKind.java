/*
 * Lists exactly two event kinds, EVENT and IDENTIFY, in declaration order.
 */
package app.analytics;

public enum EventKind {
    EVENT,
    IDENTIFY;
}
