/*
 * An Expression carrying a SubscriptionUtils key; bind returns this type.
 */
package app.expressions;

import app.socket.SubscriptionUtils;

public interface KeyedNode extends Expression {
    SubscriptionUtils getKey();
}
