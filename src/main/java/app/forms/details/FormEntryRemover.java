/*
 * Coroutine body that deletes one entry by key from the view model's fieldAnswers map. It never
 * suspends, so each invoke runs it to completion on the calling thread.
 */
package app.forms.details;

import kotlin.ResultKt;
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Removes the answer stored under the given key from the view model.
public final class FormEntryRemover extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsFormsDetailsViewModel model;
    public final String key;

    public FormEntryRemover(RoomsFormsDetailsViewModel model, String key, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets a fresh instance that carries the same model and key; the value argument
        // is not used.
        return new FormEntryRemover(this.model, this.key, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, before the map is touched.
        ResultKt.throwOnFailure(result);
        // A key that is not present leaves the map unchanged.
        this.model.fieldAnswers.remove(this.key);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        FormEntryRemover instance = (FormEntryRemover) create((CoroutineScope) arg1, (Continuation) arg2);
        Unit finalState = Unit.INSTANCE;
        // Runs the body directly, with Unit as its resume value, and returns Unit.
        instance.invokeSuspend(finalState);
        return finalState;
    }
}
