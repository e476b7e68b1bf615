package app.paging;

import androidx.paging.HintReceiver;
import androidx.paging.PagingData;
import androidx.paging.UiReceiver;
import kotlin.jvm.functions.Function0;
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
}
