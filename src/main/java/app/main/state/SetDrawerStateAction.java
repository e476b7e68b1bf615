/*
 * Applies a Boolean to the drawer state of the activity's view model: true calls openDrawer, and
 * false writes FALSE straight into drawerOpen. create unboxes the value into open, which
 * invokeSuspend reads, so invoke must receive a non-null Boolean.
 */
package app.main.state;

import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.activity.MainActivityViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class SetDrawerStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create on the copy that runs; it stays false on an instance built by the
     * constructors.
     */
    public boolean open;
    public final MainActivity activity;

    public SetDrawerStateAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * The action as its collector starts it, before a continuation is bound.
     */
    public SetDrawerStateAction(MainActivity mainActivity) {
        this(mainActivity, null);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SetDrawerStateAction setDrawerStateAction = new SetDrawerStateAction(this.activity, completion);
        // A null or non-Boolean value throws here.
        setDrawerStateAction.open = ((Boolean) value).booleanValue();
        return setDrawerStateAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        boolean open = this.open;
        MainActivity activity = this.activity;
        if (open) {
            activity.getViewModel().openDrawer();
        } else {
            MainActivityViewModel mainActivityViewModel = activity.getViewModel();
            Boolean closed = Boolean.FALSE;
            mainActivityViewModel.drawerOpen.setValue(closed);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        SetDrawerStateAction action = (SetDrawerStateAction) create(bool, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the fresh instance completes here and Unit is returned.
        action.invokeSuspend(unit);
        return unit;
    }
}
