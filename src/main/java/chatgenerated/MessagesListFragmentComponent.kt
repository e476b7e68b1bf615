package chatgenerated

/**
 * The fragment component's face that Hilt_MessagesListFragment casts to; MessagesListFragment has nothing injected, so it
 * holds no inject method.
 */
interface MessagesListFragmentComponent
