package app.database

import app.analytics.params.AmplitudeSentMessageParams

// The names that ServiceWrapper's message-sent event reads on the Amplitude params.

internal val AmplitudeSentMessageParams.participantCount: String get() = participants

internal val AmplitudeSentMessageParams.attachmentCount: Int get() = totalAttachments
