/*
 * Declares an empty marker annotation with no elements and no target restrictions.
 */
package app.annotations;

public @interface Tracked {
}
