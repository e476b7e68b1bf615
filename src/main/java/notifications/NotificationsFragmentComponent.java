package notifications;

/**
 * Entry point of the fragment component that NotificationsFragment's Hilt base casts to; NotificationsFragment has no members to
 * inject, so it declares no inject method.
 */
public interface NotificationsFragmentComponent {
}
