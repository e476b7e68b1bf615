/*
 * Coroutine body that shows or hides the third tab of the streams tab layout according to each
 * Boolean it receives. create unboxes the flag into a fresh copy, and the body applies it without
 * suspending.
 */
package streams;

import kotlin.ResultKt;
import android.view.View;

import com.branelor.rooms.streams.ui.StreamsFragment;

import app.bindings.StreamsTabsBinding;

import com.google.android.material.tabs.TabLayout;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;


public final class TabVisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final StreamsFragment fragment;

    public TabVisibilityContinuation(StreamsFragment streamsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = streamsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TabVisibilityContinuation tabVisibilityContinuation = new TabVisibilityContinuation(this.fragment, continuation);
        tabVisibilityContinuation.visible = ((Boolean) obj).booleanValue();
        return tabVisibilityContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean show = this.visible;
        int marker = StreamsFragment.MARKER;
        // getTabAt(2) is the third tab, counting from zero. It returns null when the layout has
        // fewer tabs, and then nothing changes.
        TabLayout.Tab tab = ((StreamsTabsBinding) this.fragment.requireBinding()).tabLayout.getTabAt(2);
        View view = tab != null ? tab.view : null;
        if (view != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden tab also gives up its space: true
            // shows the tab, false removes it.
            view.setVisibility(show ? 0 : 8);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing here means a null value throws NullPointerException before any copy is made.
        bool.booleanValue();
        TabVisibilityContinuation tabVisibilityContinuation = (TabVisibilityContinuation) create(bool, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tabVisibilityContinuation.invokeSuspend(unit);
        return unit;
    }
}
