/*
 * Coroutine body that takes a DiningHeaderInfo and turns it, with the view model's school, into a
 * MainSection. It sets that payload on selectedSection, then launches AddFragmentAction with the
 * same payload in the view model's scope. It never suspends, and it runs in full inside invoke.
 */
package app.main.state;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;
import com.branelor.app.main.activity.MainActivityViewModel;

import app.socket.SubscriptionUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import schools.DiningHeaderInfo;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MenuStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel model;
    public Object value;

    public MenuStateCollector(MainActivityViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MenuStateCollector collector = new MenuStateCollector(this.model, completion);
        // The incoming value is kept in a field because invokeSuspend receives only the resume
        // result.
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DiningHeaderInfo section = (DiningHeaderInfo) this.value;
        MainActivityViewModel model = this.model;
        MainSection payload = SubscriptionUtils.toSectionPayload(model.school, section);
        // The payload is set on selectedSection before AddFragmentAction is launched with that
        // same object.
        model.selectedSection.setValue(payload);
        // The launch takes the scope's own context and starts at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFragmentAction(model, payload, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a DiningHeaderInfo; any other type fails this cast before the body runs.
        MenuStateCollector create = (MenuStateCollector) create((DiningHeaderInfo) arg1, (Continuation) arg2);
        Unit result = Unit.INSTANCE;
        create.invokeSuspend(result);
        return result;
    }
}
