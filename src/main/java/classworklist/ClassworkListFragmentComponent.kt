package classworklist

/**
 * Entry point of ClassworkListFragment's component: Hilt_ClassworkListFragment casts its component
 * to it; the fragment takes no members through it.
 */
interface ClassworkListFragmentComponent
