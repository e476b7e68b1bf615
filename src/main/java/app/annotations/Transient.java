/*
 * Declares a marker annotation without members, retained only in class files by default.
 */
package app.annotations;

public @interface Transient {
}
