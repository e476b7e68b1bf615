/*
 * Turns a RoomsSectionModel, together with the view model's savedBundle, into a MainSection
 * through SubscriptionUtils.toNotificationPayload and publishes it in selectedSection. When a
 * section results, it launches AddFragmentAction in the view model scope to append that section to
 * the navigation list. create stores the incoming value in event, which invokeSuspend casts back,
 * so invoke must receive a RoomsSectionModel.
 */
package app.main.state;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import android.os.Bundle;

import com.branelor.app.main.activity.MainActivityViewModel;

import app.socket.SubscriptionUtils;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import schedule.model.RoomsSectionModel;

public final class ResolveLaunchTargetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final MainActivityViewModel model;

    public ResolveLaunchTargetAction(MainActivityViewModel mainActivityViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = mainActivityViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResolveLaunchTargetAction resolveLaunchTargetAction = new ResolveLaunchTargetAction(this.model, completion);
        resolveLaunchTargetAction.event = value;
        return resolveLaunchTargetAction;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RoomsSectionModel event = (RoomsSectionModel) this.event;
        MainActivityViewModel model = this.model;
        Bundle bundle = model.savedBundle;
        MainSection entry = SubscriptionUtils.toNotificationPayload(event, bundle);
        // This is set before the null check, so a null result is published too.
        model.selectedSection.setValue(entry);
        if (entry != null) {
            // The append runs as a separate coroutine bound to the view model scope, and the null
            // continuation makes AddFragmentAction a fresh body rather than a step of this one.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFragmentAction(model, entry, null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ResolveLaunchTargetAction action = (ResolveLaunchTargetAction) create((RoomsSectionModel) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }
}
