/*
 * Applies a Boolean to the activity: it syncs the menu view model's menuVisible flag to that value
 * and shows or hides the loading view to match. create unboxes the value into visible, which
 * invokeSuspend reads.
 */
package app.main.state;

import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

import binding.MainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class ApplyVisibilityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final MainActivity activity;

    public ApplyVisibilityAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ApplyVisibilityAction applyVisibilityAction = new ApplyVisibilityAction(this.activity, completion);
        // Throws if the value is null or not a Boolean.
        applyVisibilityAction.visible = ((Boolean) value).booleanValue();
        return applyVisibilityAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        boolean visible = this.visible;
        MainActivity activity = this.activity;
        // The menu flag is written only when it differs from its current value, so an unchanged
        // Boolean causes no update. The loading view below is set either way: VISIBLE (0) for true
        // and GONE (8) for false.
        if (visible != ((Boolean) activity.getMenuViewModel().menuVisible.getValue()).booleanValue()) {
            activity.getMenuViewModel().setMenuVisible(visible);
        }
        ((MainBinding) activity.getBinding()).loadingView.setVisibility(visible ? 0 : 8);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        ApplyVisibilityAction action = (ApplyVisibilityAction) create(bool, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
