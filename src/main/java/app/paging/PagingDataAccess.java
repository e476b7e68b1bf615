package app.paging;

import androidx.paging.HintReceiver;
import androidx.paging.PagingData;
import androidx.paging.SeparatorsKt;
import androidx.paging.TerminalSeparatorType;
import androidx.paging.UiReceiver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;

/**
 * Paged data made from a flow of page events and the receivers of the data it shares (SuspendDispatcher
 * kind 1, the cache of a shared paged list): paging's constructor and receivers, which Kotlin code
 * outside the library can't name.
 */
public final class PagingDataAccess {
    private PagingDataAccess() {
    }

    public static PagingData create(Flow events, Object uiReceiver, Object hintReceiver, Function0 cachedEvent) {
        return new PagingData(events, (UiReceiver) uiReceiver, (HintReceiver) hintReceiver, cachedEvent);
    }

    public static Object uiReceiver(PagingData data) {
        return data.getUiReceiver$paging_common();
    }

    public static Object hintReceiver(PagingData data) {
        return data.getHintReceiver$paging_common();
    }

    /** The page events of paged data (EmitDispatcher kind 7). */
    public static Flow events(PagingData data) {
        return data.getFlow$paging_common();
    }

    /** The page events with what the generator makes of each two neighbouring items between them. */
    public static Flow insertSeparators(Flow events, TerminalSeparatorType mode, Function3 generator) {
        return SeparatorsKt.insertEventSeparators(events, mode, generator);
    }
}
