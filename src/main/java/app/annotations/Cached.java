/*
 * Declares a marker annotation with no members; with no retention set, it is not visible to
 * reflection at runtime.
 */
package app.annotations;

public @interface Cached {
}
