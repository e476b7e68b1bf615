package dining.ui;

/**
 * Entry point of the fragment component that DiningFragment's Hilt base casts to; DiningFragment
 * has no members to inject, so it declares no inject method.
 */
public interface DiningFragmentComponent {
}
