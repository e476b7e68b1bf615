/*
 * Holds Real User Monitoring settings as one immutable value: an optional custom endpoint, three
 * sample rates, tracking switches and nullable tracking strategies, an event mapper for each event
 * kind plus telemetry configuration, vitals update frequency, a session listener and a free-form
 * extra map. The constructor is internal, so only code in this module creates instances. Being a
 * data class, equality, hashCode and copy cover all twenty properties, including the mappers and
 * listener objects.
 */
package rum.config

/**
 * A class representing the configuration for Real User Monitoring.
 */
data class RumConfiguration internal constructor(
    val customEndpointUrl: String?,
    val sampleRate: Float,
    val telemetrySampleRate: Float,
    val telemetryConfigurationSampleRate: Float,
    val userActionTracking: Boolean,
    val touchTargetExtraAttributesProviders: List<ViewAttributesProvider>,
    val interactionPredicate: InteractionPredicate,
    val viewTrackingStrategy: ViewTrackingStrategy?,
    val longTaskTrackingStrategy: LongTaskTrackingStrategy?,
    val viewEventMapper: EventMapper<PlatformEvent>,
    val errorEventMapper: EventMapper<PlatformEvent>,
    val resourceEventMapper: EventMapper<PlatformEvent>,
    val actionEventMapper: EventMapper<PlatformEvent>,
    val longTaskEventMapper: EventMapper<PlatformEvent>,
    val telemetryConfigurationMapper: EventMapper<PlatformEvent>,
    val backgroundEventTracking: Boolean,
    val trackFrustrations: Boolean,
    val vitalsMonitorUpdateFrequency: VitalsUpdateFrequency,
    val sessionListener: SessionListener,
    val additionalConfig: Map<String, Any?>
) {
    /**
     * Replaces the generated toString so the output is labelled "Configuration(" rather than the
     * class name, listing every property in declaration order. A property added to the constructor
     * must also be appended here by hand, or it will be missing from the output.
     */
    override fun toString(): String =
        "Configuration(customEndpointUrl=$customEndpointUrl, sampleRate=$sampleRate" +
            ", telemetrySampleRate=$telemetrySampleRate" +
            ", telemetryConfigurationSampleRate=$telemetryConfigurationSampleRate" +
            ", userActionTracking=$userActionTracking" +
            ", touchTargetExtraAttributesProviders=$touchTargetExtraAttributesProviders" +
            ", interactionPredicate=$interactionPredicate" +
            ", viewTrackingStrategy=$viewTrackingStrategy" +
            ", longTaskTrackingStrategy=$longTaskTrackingStrategy" +
            ", viewEventMapper=$viewEventMapper" +
            ", errorEventMapper=$errorEventMapper" +
            ", resourceEventMapper=$resourceEventMapper" +
            ", actionEventMapper=$actionEventMapper" +
            ", longTaskEventMapper=$longTaskEventMapper" +
            ", telemetryConfigurationMapper=$telemetryConfigurationMapper" +
            ", backgroundEventTracking=$backgroundEventTracking" +
            ", trackFrustrations=$trackFrustrations" +
            ", vitalsMonitorUpdateFrequency=$vitalsMonitorUpdateFrequency" +
            ", sessionListener=$sessionListener" +
            ", additionalConfig=$additionalConfig)"
}
