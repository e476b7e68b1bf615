/*
 * Coroutine body that adds one year's months to the end of the calendar's month list and stores
 * that year in errorMutable. create copies the captured view model and year into a fresh instance,
 * and invoke runs that instance once from the start with Unit.
 */
package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppendPageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $index;
    public final CalendarViewModel this$0;

    public AppendPageContinuation(CalendarViewModel calendarViewModel, int index, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$index = index;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AppendPageContinuation(this.this$0, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppendPageContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in, before anything changes.
        kotlin.ResultKt.throwOnFailure(result);
        CalendarViewModel calendarViewModel = this.this$0;
        MutableLiveData monthsLiveData = calendarViewModel.monthsMutable;
        List list = (List) monthsLiveData.getValue();
        // setValue needs the main thread. A null list stays null, so nothing is added before the
        // first window loads. Example: with Y-1 to Y+1 loaded, an index of Y+2 puts its months
        // after those of Y+1, so every earlier position and the selection stay valid.
        monthsLiveData.setValue(list != null ? CollectionsKt.plus((java.util.Collection) list, (java.lang.Iterable) CalendarViewModel.buildMonths(calendarViewModel, this.$index)) : null);
        calendarViewModel.errorMutable.setValue(new Integer(this.$index));
        return kotlin.Unit.INSTANCE;
    }
}
