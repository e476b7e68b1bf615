/*
 * Marker subtype of Described for items; it adds no members.
 */
package app.expressions;

public interface DescribedItem extends Described {
}
