package disclosure;

/**
 * Entry point of the rooms e-signature disclosure fragment; the fragment has no members to inject.
 */
public interface DisclosureComponent {
}
