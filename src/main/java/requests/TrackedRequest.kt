package requests

import java.util.UUID

/** A request whose updates are followed by its id (EmitDispatcher kind 2). */
class TrackedRequest(val requestId: UUID)
