package flows

import kotlinx.coroutines.flow.FlowCollector

/** A collector of any flow's values, as Java classes implement it (AttachmentEventHandler). */
interface DeviceResult : FlowCollector<Any?>
