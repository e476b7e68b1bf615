package staff;

/**
 * Entry point of the fragment component that StaffFragment's Hilt base casts to; StaffFragment has no members to
 * inject, so it declares no inject method.
 */
public interface StaffComponent {
}
