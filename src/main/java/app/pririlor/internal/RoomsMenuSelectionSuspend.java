/*
 * Coroutine body that ignores its CoroutineScope argument and compares the classesRepository's
 * selectedSection with a captured section. create copies both captured values into a fresh
 * instance and invoke runs it straight through, so the selection change happens before invoke
 * returns, while any RoomsMenuEmitUnit launch runs separately in the view model's scope.
 */
package app.pririlor.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import bindings.BindingAdapters;
import classes.ClassesViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuViewModel;

import schedule.Section;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Selecting the section that is already selected selects it again and
 * launches RoomsMenuEmitUnit; any other section is simply selected.
 */
public final class RoomsMenuSelectionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsMenuViewModel $model;
    public final Section $selection;

    public RoomsMenuSelectionSuspend(RoomsMenuViewModel roomsMenuViewModel, Section section, Continuation continuation) {
        super(2, continuation);
        this.$model = roomsMenuViewModel;
        this.$selection = section;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RoomsMenuSelectionSuspend(this.$model, this.$selection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((RoomsMenuSelectionSuspend) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RoomsMenuViewModel roomsMenuViewModel = this.$model;
        ClassesViewModel classesViewModel = roomsMenuViewModel.classesRepository;
        Section section = classesViewModel.selectedSection;
        Section section2 = this.$selection;
        // Compared by reference, not equals, so an equal but distinct Section object counts as a
        // new selection. When both are null the branch still launches RoomsMenuEmitUnit but skips
        // selectSection.
        if (section == section2) {
            if (section != null) {
                classesViewModel.selectSection(section);
            }
            // Launched in viewModelScope rather than the caller's scope, so it is tied to the view
            // model's lifetime.
            BuildersKt.launch(ViewModelKt.getViewModelScope(roomsMenuViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomsMenuEmitUnit(roomsMenuViewModel, null));
        } else {
            // section2 can be null here when a section was selected before, and is passed on as it
            // is.
            classesViewModel.selectSection(section2);
        }
        return Unit.INSTANCE;
    }
}
