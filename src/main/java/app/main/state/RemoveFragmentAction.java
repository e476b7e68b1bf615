/*
 * Removes one MainSection from the sectionsToNavigate list inside the view model's MainScreenState
 * flow, copying every other field unchanged. A compare-and-set retry loop keeps a concurrent
 * update from being overwritten, and invoke runs the body straight through because it has no
 * suspension point.
 */
package app.main.state;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import com.branelor.app.main.activity.MainActivityViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class RemoveFragmentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel model;
    public final MainSection entry;

    public RemoveFragmentAction(MainActivityViewModel mainActivityViewModel, MainSection mainSection, Continuation continuation) {
        super(2, continuation);
        this.model = mainActivityViewModel;
        this.entry = mainSection;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the captured model and entry carry over; the scope argument is dropped.
        return new RemoveFragmentAction(this.model, this.entry, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MutableStateFlow stateFlow = this.model.getMutableUiState$branelor_app();
        MutableStateFlow state;
        Object prevValue;
        MainScreenState screenState;
        ArrayList sections;
        // compareAndSet fails if another writer changed the state after it was read, and the loop
        // then rebuilds the list from the newer value.
        do {
            state = stateFlow;
            Object value;
            prevValue = value = state.getValue();
            screenState = (MainScreenState) value;
            sections = new ArrayList(screenState.getSectionsToNavigate());
            // ArrayList.remove(Object) drops only the first element equal to entry. Example:
            // removing A from [A, B, A] gives [B, A], and an entry that is absent leaves the list
            // as it was.
            sections.remove(this.entry);
        } while (!state.compareAndSet(prevValue, screenState.copy(screenState.getHasMediaFeature(), screenState.getHasRoomsFeature(), screenState.getFeaturesLoaded(), screenState.getCurrentProduct(), screenState.getShowTranslationsPicker(), CollectionsKt.toList(sections))));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        RemoveFragmentAction action = (RemoveFragmentAction) create((CoroutineScope) coroutine, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
