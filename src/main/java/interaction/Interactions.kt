/*
 * Gives Compose foundation's interaction types short names: press, hover, focus and drag, each
 * with a start and an end event, plus a cancel for press and drag. These are aliases only, so each
 * name is the same type as its Compose class and matches it in is checks.
 */
package interaction

/** Compose foundation's interactions, under the names EmitDispatcher's ripple body (kind 0) reads. */
typealias Interaction = androidx.compose.foundation.interaction.Interaction
typealias PressStart = androidx.compose.foundation.interaction.PressInteraction.Press
typealias PressRelease = androidx.compose.foundation.interaction.PressInteraction.Release
typealias PressCancel = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias HoverEnter = androidx.compose.foundation.interaction.HoverInteraction.Enter
typealias HoverExit = androidx.compose.foundation.interaction.HoverInteraction.Exit
typealias FocusGained = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias FocusLost = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
typealias DragStart = androidx.compose.foundation.interaction.DragInteraction.Start
typealias DragStop = androidx.compose.foundation.interaction.DragInteraction.Stop
typealias DragCancel = androidx.compose.foundation.interaction.DragInteraction.Cancel
