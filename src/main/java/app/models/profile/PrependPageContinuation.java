package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.X_2;

import ff.w_2;

import java.util.List;

/**
 * Coroutine body that puts year $index in front of the current list and moves the selection so it
 * stays on the same month.
 */
public final class PrependPageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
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
        Id.b_2.R(result);
        CalendarViewModel calendarViewModel = this.this$0;
        X_2 monthsLiveData = calendarViewModel.monthsMutable;
        List list = (List) monthsLiveData.d();
        // The arguments to j1 are in the reverse order from the append case.
        monthsLiveData.i(list != null ? w_2.j1(list, CalendarViewModel.buildMonths(calendarViewModel, this.$index)) : null);
        calendarViewModel.loadingMutable.i(new Integer(this.$index));
        // Shift the selection by the 12 months that were added
        X_2 selectionLiveData = calendarViewModel.selectionMutable;
        Integer selection = (Integer) selectionLiveData.d();
        // Without this shift the selection would point 12 months earlier than the month shown
        // before; a null selection stays null.
        selectionLiveData.i(selection != null ? new Integer(selection.intValue() + 12) : null);
        return kotlin.Unit.INSTANCE;
    }
}
