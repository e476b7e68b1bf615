/*
 * Shows a number as the badge count on the rooms menu badge view of the activity's main binding.
 * create turns the incoming Number into an int stored in count, which invokeSuspend reads.
 */
package app.main.state;

import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

import activitybinding.ActivityMainBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class UpdateBadgeCountAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;
    public final MainActivity activity;

    public UpdateBadgeCountAction(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UpdateBadgeCountAction updateBadgeCountAction = new UpdateBadgeCountAction(this.activity, completion);
        // intValue narrows other Number types, so a Long or Double is truncated to an int, and a
        // null value throws.
        updateBadgeCountAction.count = ((Number) value).intValue();
        return updateBadgeCountAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        int count = this.count;
        ((ActivityMainBinding) this.activity.getBinding()).roomsMenuBadgeView.setBadgeCount(count);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int intValue = ((Number) value).intValue();
        Continuation completion = (Continuation) continuation;
        // The int is boxed again to reach create, which unboxes it once more.
        UpdateBadgeCountAction action = (UpdateBadgeCountAction) create(intValue, completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it finishes here and Unit is returned.
        action.invokeSuspend(unit);
        return unit;
    }
}
