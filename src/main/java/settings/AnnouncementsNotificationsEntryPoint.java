package settings;

/**
 * Entry point of the announcements e-mail notification settings screen; its Hilt base injects no members through it.
 */
public interface AnnouncementsNotificationsEntryPoint {
}
