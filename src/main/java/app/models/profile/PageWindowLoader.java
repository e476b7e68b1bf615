/*
 * Coroutine body that builds the calendar's first window: the months of the year before, of and
 * after the current one. It then publishes the window's bounds, the month list and the starting
 * position. The prepend and append coroutines later grow this window, moving loadingMutable down
 * and errorMutable up.
 */
package app.models.profile;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class PageWindowLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CalendarViewModel this$0;

    public PageWindowLoader(CalendarViewModel calendarViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = calendarViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PageWindowLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageWindowLoader) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CalendarViewModel calendarViewModel = this.this$0;
        int currentYear = calendarViewModel.calendar.get(1);
        int currentMonth = calendarViewModel.calendar.get(2);
        // Months of the previous, current and next year
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(CalendarViewModel.buildMonths(calendarViewModel, currentYear - 1));
        arrayList.addAll(CalendarViewModel.buildMonths(calendarViewModel, currentYear));
        arrayList.addAll(CalendarViewModel.buildMonths(calendarViewModel, currentYear + 1));
        // loadingMutable and errorMutable get the first and last year loaded. They are set before
        // the list, so observers of the list read matching bounds. setValue needs the main thread.
        calendarViewModel.loadingMutable.setValue(new Integer(currentYear - 1));
        calendarViewModel.errorMutable.setValue(new Integer(currentYear + 1));
        calendarViewModel.monthsMutable.setValue(arrayList);
        // The previous year's 12 months come first in the list
        int selectedIndex = currentMonth + 12;
        calendarViewModel.selectionMutable.setValue(new Integer(selectedIndex));
        // Example: currentMonth 2 gives index 14, the third entry of the middle year's twelve, and
        // both selection and navigation start there.
        calendarViewModel.navigationMutable.setValue(new Integer(selectedIndex));
        return kotlin.Unit.INSTANCE;
    }
}
