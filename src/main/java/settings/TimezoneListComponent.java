package settings;

/**
 * Entry point of the time zone list screen; its Hilt base reads its fields from the fragment component itself,
 * so the interface declares no inject method.
 */
public interface TimezoneListComponent {
}
