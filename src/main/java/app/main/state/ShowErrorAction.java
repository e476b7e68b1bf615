/*
 * Ignores its argument and asks the activity to navigate to a fixed destination id with null
 * arguments. invoke creates a fresh instance and runs the body at once, since it never suspends.
 */
package app.main.state;

import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class ShowErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowErrorAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is not stored; only the activity carries over.
        return new ShowErrorAction(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        this.activity.navigateTo(2131362816, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutine, Object continuation) {
        // The raw argument is passed uncast because create does not use it.
        ShowErrorAction action = (ShowErrorAction) create(coroutine, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
