/*
 * Marker interface that declares no members, so implementing it imposes nothing.
 */
package app.main.state;

public interface MainState {}
