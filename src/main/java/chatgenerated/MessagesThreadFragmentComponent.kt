package chatgenerated

/**
 * The fragment component's face that Hilt_MessagesThreadFragment casts to; MessagesThreadFragment has nothing injected, so it
 * holds no inject method.
 */
interface MessagesThreadFragmentComponent
