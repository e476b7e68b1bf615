package subscriptions

/** Whether notification subscriptions are enabled for the user; supplied by the component. */
fun interface GetSubscriptionsEnabledFlagUseCase {
    suspend operator fun invoke(): Boolean
}
