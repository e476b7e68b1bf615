/*
 * Two content kinds, Text then Binary; their ordinals follow this order.
 */
package app.coroutines3;

public enum ContentType {
    Text,
    Binary;

    ContentType() {
    }
}
