/*
 * Coroutine body that puts one earlier year's months in front of the calendar's month list. It
 * records that year in loadingMutable as the new first year and moves the selection so it still
 * marks the same month.
 */
package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PrependPageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $index;
    public final CalendarViewModel this$0;

    public PrependPageContinuation(CalendarViewModel calendarViewModel, int index, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
        this.$index = index;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PrependPageContinuation(this.this$0, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrependPageContinuation) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure handed in, before anything changes.
        kotlin.ResultKt.throwOnFailure(result);
        CalendarViewModel calendarViewModel = this.this$0;
        MutableLiveData monthsLiveData = calendarViewModel.monthsMutable;
        List list = (List) monthsLiveData.getValue();
        // A null list stays null. Otherwise every existing entry moves back by the length of the
        // new block, which is why the selection has to follow. setValue needs the main thread.
        monthsLiveData.setValue(list != null ? CollectionsKt.plus((java.util.Collection) CalendarViewModel.buildMonths(calendarViewModel, this.$index), (Iterable) list) : null);
        calendarViewModel.loadingMutable.setValue(new Integer(this.$index));
        // Shift the selection by the 12 months that were added
        MutableLiveData selectionLiveData = calendarViewModel.selectionMutable;
        Integer selection = (Integer) selectionLiveData.getValue();
        // Example: a selection of 14 becomes 26, and an unset selection stays null.
        // navigationMutable is not shifted here.
        selectionLiveData.setValue(selection != null ? new Integer(selection.intValue() + 12) : null);
        return kotlin.Unit.INSTANCE;
    }
}
