package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.X_2;

import ff.w_2;

import java.util.List;

/**
 * Coroutine body that adds the months of year $index after the current list and records that year
 * as the new upper bound.
 */
public final class AppendPageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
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
        Id.b_2.R(result);
        CalendarViewModel calendarViewModel = this.this$0;
        X_2 monthsLiveData = calendarViewModel.monthsMutable;
        List list = (List) monthsLiveData.d();
        // If no month list exists yet, the value becomes null rather than a list holding only the
        // new year.
        monthsLiveData.i(list != null ? w_2.j1(CalendarViewModel.buildMonths(calendarViewModel, this.$index), list) : null);
        calendarViewModel.errorMutable.i(new Integer(this.$index));
        return kotlin.Unit.INSTANCE;
    }
}
