/*
 * Mutable holder of one Subscriptions value, null until assigned.
 */
package app.items;

import domain.Subscriptions;

public final class ItemHolder {
    public Subscriptions item;
}
