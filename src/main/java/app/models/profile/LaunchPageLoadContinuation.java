/*
 * Coroutine body that reads the calendar's selected-date list and starts LoadDayEventsContinuation
 * on the main dispatcher with that list and the captured page index. It returns as soon as the job
 * is launched, without waiting for its result.
 */
package app.models.profile;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

public final class LaunchPageLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $pageIndex;
    public final CalendarViewModel this$0;

    public LaunchPageLoadContinuation(CalendarViewModel calendarViewModel, int pageIndex, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$pageIndex = pageIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LaunchPageLoadContinuation(this.this$0, this.$pageIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LaunchPageLoadContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in, before anything is read.
        kotlin.ResultKt.throwOnFailure(result);
        CalendarViewModel calendarViewModel = this.this$0;
        List list = (List) calendarViewModel.selectedDateSource().getValue();
        // An unset source becomes an empty list, so the loader never receives null.
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel);
        calendarViewModel.dispatchers.getClass();
        // viewModelScope cancels the job when the view model is cleared. The list is passed as
        // read now, so later values of the source do not reach this load.
        BuildersKt.launch(viewModelScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadDayEventsContinuation(calendarViewModel, list, this.$pageIndex, null));
        return kotlin.Unit.INSTANCE;
    }
}
