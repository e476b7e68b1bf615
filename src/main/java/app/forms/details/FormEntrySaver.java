/*
 * Coroutine body that stores one FormAnswer in the view model's fieldAnswers map under its
 * questionId. Like FormEntryRemover, it never suspends and runs in full inside invoke.
 */
package app.forms.details;

import kotlin.ResultKt;
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel;

import app.models.groups.FormAnswer;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.HashMap;

// Saves a form-entry change, replacing any previous answer for that question id.
public final class FormEntrySaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsFormsDetailsViewModel model;
    public final FormAnswer entry;

    public FormEntrySaver(RoomsFormsDetailsViewModel model, FormAnswer entry, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FormEntrySaver(this.model, this.entry, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        RoomsFormsDetailsViewModel viewModel = this.model;
        // This is the view model's own map, not a copy, so readers of fieldAnswers see the change
        // at once.
        HashMap answers = viewModel.fieldAnswers;
        FormAnswer newEntry = this.entry;

        // Example: with an answer already stored under id q1, saving a new q1 answer leaves a
        // single q1 entry, the new FormAnswer.
        if (answers.containsKey(newEntry.questionId)) {
            viewModel.fieldAnswers.remove(newEntry.questionId);
        }
        viewModel.fieldAnswers.put(newEntry.questionId, newEntry);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 is cast to CoroutineScope only as a type check, since create ignores it.
        FormEntrySaver instance = (FormEntrySaver) create((CoroutineScope) arg1, (Continuation) arg2);
        Unit finalState = Unit.INSTANCE;
        instance.invokeSuspend(finalState);
        return finalState;
    }
}
