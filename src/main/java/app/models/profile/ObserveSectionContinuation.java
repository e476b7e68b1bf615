/*
 * Coroutine body that adds the calendar's selected-date source to its MediatorLiveData, so each
 * new value of that source is handed to a ScreenValueCallback built around the view model. It
 * finishes in one step without suspending.
 */
package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.platform.ScreenValueCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class ObserveSectionContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CalendarViewModel this$0;

    public ObserveSectionContinuation(CalendarViewModel calendarViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ObserveSectionContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ObserveSectionContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in, before the source is added.
        kotlin.ResultKt.throwOnFailure(result);
        CalendarViewModel calendarViewModel = this.this$0;
        MediatorLiveData mediatorLiveData = calendarViewModel.mediatorLiveData;
        LiveData selectedDateSource = calendarViewModel.selectedDateSource();
        ScreenValueCallback observerCallback = new ScreenValueCallback(22, calendarViewModel);
        // Each run builds a new observer, and addSource throws IllegalArgumentException if that
        // source was already added with a different observer, so this must run once per source.
        // Values arrive only while the mediator has active observers.
        mediatorLiveData.addSource(selectedDateSource, observerCallback::invoke);
        return kotlin.Unit.INSTANCE;
    }
}
