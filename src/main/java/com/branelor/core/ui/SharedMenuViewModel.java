/*
 * Holds menu state shared between screens: a menu state that starts as MessageSentEvent(null,
 * false), visibility that starts true, a busy flag that starts false, and a flow of destination
 * ids. Each state flow is stored under two or three field names that all point to one
 * MutableStateFlow, so a write through any name is seen through every other. Visibility changes
 * and menu refreshes run as coroutines in viewModelScope, which ends them when the ViewModel is
 * cleared.
 */
package com.branelor.core.ui;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;


import events.MessageSentEvent;

import app.ui2.MenuVisibilityBlock;
import app.ui2.SharedMenuEnterGroupsCoroutineKt;
import app.ui2.ViewModelEventBase;

public final class SharedMenuViewModel extends ViewModelEventBase {
    /**
     * isBusy and isBusyFlow point to the same flow; the same holds for isVisible and
     * isVisibleFlow, and for menuState and mutableMenuState.
     */
    public final MutableStateFlow isBusy;
    public final MutableStateFlow isBusyFlow;
    public final MutableStateFlow isVisible;
    public final MutableStateFlow isVisibleFlow;
    public final MutableStateFlow menuState;
    public final MutableStateFlow mutableMenuState;
    /**
     * Destination ids that a menu asks the shell to open.
     */
    public final MutableSharedFlow<Integer> menuEvents;
    /**
     * The menu's visibility, as the shell's state actions name it (isVisibleFlow).
     */
    public final MutableStateFlow menuVisible;

    public SharedMenuViewModel() {
        this.mutableMenuState = StateFlowKt.MutableStateFlow(new MessageSentEvent(null, false));
        this.menuState = this.mutableMenuState;
        this.isVisibleFlow = StateFlowKt.MutableStateFlow(true);
        this.isVisible = this.isVisibleFlow;
        this.menuVisible = this.isVisibleFlow;
        this.isBusyFlow = StateFlowKt.MutableStateFlow(false);
        this.isBusy = this.isBusyFlow;
        // No replay and one extra buffer slot with DROP_OLDEST, so emitting never suspends; a
        // collector that has not yet taken an id loses it when a newer one arrives, and ids sent
        // with no collector are not kept.
        this.menuEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    }

    public final void setVisibility(boolean z) {
        // launch returns at once, so the new visibility is applied by MenuVisibilityBlock after
        // this method has returned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuVisibilityBlock(this, z, null));
    }

    public final void setMenuVisible(boolean visible) {
        setVisibility(visible);
    }

    public final void refreshMenu() {
        // The refresh runs as a separate coroutine each time, so two quick calls can overlap.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SharedMenuEnterGroupsCoroutineKt.SharedMenuEnterGroupsCoroutine(this, continuation));
    }
}
