package flow

import kotlinx.coroutines.flow.FlowCollector

/** What a flow of a device setting's value emits to, as the class info screen's collectors name it. */
typealias DeviceResult<T> = FlowCollector<T>
