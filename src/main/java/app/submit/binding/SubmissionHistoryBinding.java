/*
 * Typed holders for the submission history screen's list and toolbar, plus a viewModel that the
 * subclass's setVariable fills and its click handler reads.
 */
package app.submit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.submit.assignment.SubmissionHistoryViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SubmissionHistoryBinding extends ViewDataBinding {
    /**
     * Not final and starts out null; a click that arrives before it is set does nothing.
     */
    public SubmissionHistoryViewModel viewModel;
    public final RecyclerView historyList;
    public final MaterialToolbar toolbar;

    public SubmissionHistoryBinding(View view, RecyclerView historyList, MaterialToolbar toolbar) {
        super(null, view, 0);
        this.historyList = historyList;
        this.toolbar = toolbar;
    }
}
