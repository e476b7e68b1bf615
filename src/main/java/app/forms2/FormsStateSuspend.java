/*
 * Coroutine lambda body taking one Resource per call: create copies the view model into a fresh
 * instance that stores the resource, and invoke runs that instance straight through without
 * suspending, so both LiveData writes happen before invoke returns.
 */
package app.forms2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.media.forms.ui.FormsViewModel;

import app.state.ApiResultLoading;
import app.state.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Posts each resource to mutableResult, and every non-loading one to mutableSubmitted too.
 */
public final class FormsStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Resource handed to create, read back and cast in invokeSuspend.
     */
    public Object L$0;
    public final FormsViewModel $model;

    public FormsStateSuspend(FormsViewModel formsViewModel, Continuation continuation) {
        super(2, continuation);
        this.$model = formsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FormsStateSuspend lambda = new FormsStateSuspend(this.$model, continuation);
        lambda.L$0 = obj;
        return lambda;
    }

    /**
     * A new instance is made for each call, so values arriving one after another never share the
     * L$0 slot.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((FormsStateSuspend) create((Resource) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Resource resource = (Resource) this.L$0;
        // Loading resources are kept out of mutableSubmitted, while mutableResult receives every
        // resource, loading ones included, and is written second.
        if (!(resource instanceof ApiResultLoading)) {
            this.$model.mutableSubmitted.setValue(resource);
        }
        this.$model.mutableResult.setValue(resource);
        return Unit.INSTANCE;
    }
}
