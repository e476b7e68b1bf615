/*
 * Marker interface with no members, implemented by the singleton action objects.
 */
package app.main.state;

public interface MainAction {}
