/*
 * Coroutine body that writes each emitted string into the streams screen's emptyText view. Every
 * value gets its own copy through create, and the body finishes without suspending, so the text is
 * set within the invoke call.
 */
package streams;

import kotlin.ResultKt;
import com.branelor.rooms.streams.ui.StreamsFragment;

import app.bindings.StreamsTabsBinding;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;


public final class SubtitleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final StreamsFragment fragment;

    public SubtitleContinuation(StreamsFragment streamsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = streamsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubtitleContinuation copy = new SubtitleContinuation(this.fragment, continuation);
        copy.text = obj;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.text;
        int marker = StreamsFragment.MARKER;
        ((StreamsTabsBinding) this.fragment.requireBinding()).emptyText.setText(str);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new copy for each value instead of reusing this instance, which keeps
        // the stored text separate for each call.
        SubtitleContinuation copy = (SubtitleContinuation) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }
}
