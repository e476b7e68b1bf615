/*
 * Accessibility support for a ViewPager2. It reports the pager as a one-row or one-column
 * collection, adds scroll and page actions that move by one item, and labels events with the
 * ViewPager class name. attachToRecyclerView() must run first, because it creates the observer
 * that attachAdapter() registers and detachAdapter() removes. updateActions() clears all four page
 * actions and re-adds only those that lead to an existing neighbour, with forwardListener and
 * backwardListener as their handlers.
 */
package app.viewpager;

import accessibility.PagerAccessibilityBase;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import collection.CollectionInfoWrapper;

import compat.AccessibilityImportance;
import compat.ViewActionsCompat;

import java.util.WeakHashMap;

import nodeinfo.CollectionItemInfo;
import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import recycler.ItemAdapter;
import recycler.ItemLayoutManager;

public final class PagerAccessibilityDelegate extends PagerAccessibilityBase {
    public final ViewPager2 viewPager;
    /**
     * Command 0 handles forward page actions and command 1 handles backward ones, as wired in
     * updateActions().
     */
    public final PageActionCommand forwardListener = new PageActionCommand(this, 0);
    public final PageActionCommand backwardListener = new PageActionCommand(this, 1);
    /**
     * Null until attachToRecyclerView() runs.
     */
    public AdapterObserver observer;

    public PagerAccessibilityDelegate(ViewPager2 viewPager2) {
        super(viewPager2);
        viewPager = viewPager2;
    }

    public final void attachAdapter(ItemAdapter adapter) {
        // Actions are rebuilt before registering, so they reflect the new adapter's item count at
        // once.
        updateActions();
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
    }

    public final void detachAdapter(ItemAdapter adapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(observer);
        }
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Reads the shared map so the compat class is loaded before use.
        WeakHashMap viewMap = ViewActionsCompat.viewMap;
        AccessibilityImportance.set(recyclerView, 2);
        observer = new AdapterObserver(1, this);
        ViewPager2 viewPager2 = viewPager;
        // Only a zero importance is raised to 1; a value already set on the pager is left as it
        // is.
        if (AccessibilityImportance.get(viewPager2) == 0) {
            AccessibilityImportance.set(viewPager2, 1);
        }
    }

    public final void fillCollectionInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        int columnCount;
        int rowCount;
        ViewPager2 viewPager2 = viewPager;
        if (viewPager2.getAdapter() == null) {
            columnCount = 0;
            rowCount = 0;
        } else if (viewPager2.getOrientation() == 1) {
            rowCount = viewPager2.getAdapter().getItemCount();
            columnCount = 1;
        } else {
            columnCount = viewPager2.getAdapter().getItemCount();
            rowCount = 1;
        }
        accessibilityNodeInfo.setCollectionInfo(
                (AccessibilityNodeInfo.CollectionInfo) CollectionInfoWrapper.obtain(rowCount, columnCount, 0).info);
        ItemAdapter adapter = viewPager2.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount != 0) {
            if (viewPager2.P) {
                // 8192 and 4096 are the platform's scroll-backward and scroll-forward actions.
                // With 3 items, B at 0 adds only forward and B at 2 adds only backward.
                if (viewPager2.B > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (viewPager2.B < itemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    public final void fillItemInfo(View view, NodeInfo info) {
        ViewPager2 viewPager2 = this.viewPager;
        int columnIndex = 0;
        // The position goes in the row index for vertical pagers and in the column index for
        // horizontal ones; the other index stays 0.
        int rowIndex = viewPager2.getOrientation() == 1 ? ItemLayoutManager.getPosition(view) : 0;
        if (viewPager2.getOrientation() == 0) {
            viewPager2.E.getClass();
            columnIndex = ItemLayoutManager.getPosition(view);
        }
        info.setCollectionItemInfo(CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, false));
    }

    public final void performAccessibilityAction(int action, Bundle bundle) {
        int nextItem;
        ViewPager2 viewPager2;
        if (action != 8192 && action != 4096) {
            // Only the two scroll actions are accepted, and any other action id throws.
            throw new IllegalStateException();
        }
        viewPager2 = viewPager;
        if (action == 8192) {
            nextItem = viewPager2.getCurrentItem() - 1;
        } else {
            nextItem = viewPager2.getCurrentItem() + 1;
        }
        // The neighbour index is computed even when P is false, but it is passed to c only when P
        // is true.
        if (viewPager2.P) {
            viewPager2.c(nextItem, true);
        }
    }

    public final void fillEventInfo(AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.setSource(viewPager);
        // Events report the older ViewPager class name instead of ViewPager2's own.
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public final void updateActions() {
        int forwardAction;
        int backwardAction;
        ViewPager2 viewPager2;
        viewPager2 = this.viewPager;
        // All four page actions are removed before any early return, so a pager with no adapter,
        // no items or P false ends up with no page actions at all.
        ViewActionsCompat.removeAction(android.R.id.accessibilityActionPageLeft, viewPager2);
        ViewActionsCompat.removeActionWithId(android.R.id.accessibilityActionPageRight, viewPager2);
        ViewActionsCompat.notifyStateChanged(0, viewPager2);
        ViewActionsCompat.removeActionWithId(android.R.id.accessibilityActionPageUp, viewPager2);
        ViewActionsCompat.notifyStateChanged(0, viewPager2);
        ViewActionsCompat.removeActionWithId(android.R.id.accessibilityActionPageDown, viewPager2);
        ViewActionsCompat.notifyStateChanged(0, viewPager2);
        if (viewPager2.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager2.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        if (!viewPager2.P) {
            return;
        }
        if (viewPager2.getOrientation() == 0) {
            // In a right-to-left layout the page actions swap sides.
            boolean isRtl = viewPager2.E.getLayoutDirection() == 1;
            if (isRtl) {
                forwardAction = android.R.id.accessibilityActionPageLeft;
            } else {
                forwardAction = android.R.id.accessibilityActionPageRight;
            }
            if (isRtl) {
                backwardAction = android.R.id.accessibilityActionPageRight;
            } else {
                backwardAction = android.R.id.accessibilityActionPageLeft;
            }
            // Example: 3 items in a left-to-right layout with B at 1 give page-right as forward
            // and page-left as backward; B at 0 gives only page-right.
            if (viewPager2.B < itemCount - 1) {
                ViewActionsCompat.replaceAction(viewPager2, new NodeAction(forwardAction, (String) null), null,
                        this.forwardListener);
            }
            if (viewPager2.B > 0) {
                ViewActionsCompat.replaceAction(viewPager2, new NodeAction(backwardAction, (String) null), null,
                        this.backwardListener);
                return;
            }
            return;
        }
        // Vertical pagers use page-down for forward and page-up for backward, with the same bounds
        // on B.
        if (viewPager2.B < itemCount - 1) {
            ViewActionsCompat.replaceAction(viewPager2,
                    new NodeAction(android.R.id.accessibilityActionPageDown, (String) null), null,
                    this.forwardListener);
        }
        if (viewPager2.B > 0) {
            ViewActionsCompat.replaceAction(viewPager2,
                    new NodeAction(android.R.id.accessibilityActionPageUp, (String) null), null,
                    this.backwardListener);
        }
    }
}
