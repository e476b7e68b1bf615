package chatgenerated

/**
 * The fragment component's face that Hilt_MessagesThreadMembersFragment casts to; MessagesThreadMembersFragment has nothing injected, so it
 * holds no inject method.
 */
interface MessagesThreadMembersFragmentComponent
