/*
 * Declares an empty final class with no fields or methods, only the implicit constructor.
 */
package app.sync4;

public final class EmptyHolder {
}
