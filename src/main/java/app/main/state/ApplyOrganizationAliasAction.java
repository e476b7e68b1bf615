/*
 * Shows a School's details.alias as the organization alias in the activity's main header binding.
 * create stores the incoming value in info, and invokeSuspend casts it back, so the value passed
 * to invoke must be a School.
 */
package app.main.state;

import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

import binding.MainBinding;

import school.School;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class ApplyOrganizationAliasAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object info;
    public final MainActivity activity;

    public ApplyOrganizationAliasAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ApplyOrganizationAliasAction applyOrganizationAliasAction = new ApplyOrganizationAliasAction(this.activity, completion);
        // The argument reaches invokeSuspend only through this field.
        applyOrganizationAliasAction.info = value;
        return applyOrganizationAliasAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // A null value or null details makes the alias lookup below throw NullPointerException.
        School school = (School) this.info;
        ((MainBinding) this.activity.getBinding()).header.setOrganizationAlias(school.details.alias);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ApplyOrganizationAliasAction action = (ApplyOrganizationAliasAction) create((School) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it runs to completion and Unit is returned
        // directly.
        action.invokeSuspend(unit);
        return unit;
    }
}
