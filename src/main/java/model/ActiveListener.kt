package model

import stream.StreamUiModel

/** A stream post shown at [position] whose announcement is to be marked seen. */
data class ActiveListener(
    val position: Int,
    val announcement: StreamUiModel,
)
