/*
 * Appends one MainSection to the sectionsToNavigate list inside the view model's MainScreenState
 * flow, copying every other field unchanged. The flow is updated by a compare-and-set retry loop,
 * so a concurrent write is never overwritten. invoke makes a fresh instance through create and
 * runs the body straight through, since it contains no suspension point.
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


public final class AddFragmentAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel model;
    public final MainSection entry;

    public AddFragmentAction(MainActivityViewModel mainActivityViewModel, MainSection mainSection, Continuation continuation) {
        super(2, continuation);
        this.model = mainActivityViewModel;
        this.entry = mainSection;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept; only the captured model and entry carry over.
        return new AddFragmentAction(this.model, this.entry, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MutableStateFlow stateFlow = this.model.getMutableUiState$branelor_app();
        MutableStateFlow state;
        Object prevValue;
        MainScreenState screenState;
        ArrayList sections;
        // Each pass copies the list from the value just read, and compareAndSet succeeds only if
        // the flow still holds that value; otherwise the loop reads again. Example: reading [A]
        // while another writer stores [A, B] makes the set fail, and the next pass produces [A, B,
        // entry].
        do {
            state = stateFlow;
            Object value;
            prevValue = value = state.getValue();
            screenState = (MainScreenState) value;
            sections = new ArrayList(screenState.getSectionsToNavigate());
            // There is no duplicate check, so an entry already present is added again.
            sections.add(this.entry);
        } while (!state.compareAndSet(prevValue, screenState.copy(screenState.getHasMediaFeature(), screenState.getHasRoomsFeature(), screenState.getFeaturesLoaded(), screenState.getCurrentProduct(), screenState.getShowTranslationsPicker(), CollectionsKt.toList(sections))));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        AddFragmentAction action = (AddFragmentAction) create((CoroutineScope) coroutine, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
