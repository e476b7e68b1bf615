package app.events.ui;

/**
 * Entry point of the fragment component that EventsFragment's Hilt base casts to; EventsFragment has no members to
 * inject, so it declares no inject method.
 */
public interface EventsComponent {
}
