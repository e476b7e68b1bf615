/*
 * Declares no members; implementing it only tags a type.
 */
package app.ui2;

public interface Marker {
}
