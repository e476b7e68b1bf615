/*
 * Marker subtype of Described for descriptors; it adds no members.
 */
package app.expressions;

public interface ElementDescriptor extends Described {
}
