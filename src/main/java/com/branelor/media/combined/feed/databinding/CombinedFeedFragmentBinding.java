/*
 * Binds the combined feed screen's views by walking the root's view tree once. mapBindings
 * collects six views into an array, four are kept as fields, and all of their tags are cleared
 * before the root tag is set. With no variables, a rebind only clears the dirty flag, so
 * invalidateAll and executeBindings just move that flag between 1 and 0.
 */
package com.branelor.media.combined.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Combined feed screen: a toolbar with the filter button, the notification prompt, the feed list
 * and the text shown when the feed has no posts. No bound values.
 */
public final class CombinedFeedFragmentBinding extends ViewDataBinding {
    /**
     * Starts at -1 so the binding reports pending work before the constructor's invalidateAll sets
     * it to 1.
     */
    public long dirtyFlags = -1L;
    public final MaterialToolbar toolbar;
    public final PermissionEmbedded permissionEmbedded;
    public final RecyclerView rvCombineFeedList;
    public final TextView tvLiveFeedNoPosts;

    public CombinedFeedFragmentBinding(final View view) {
        // 6 is the number of view slots mapBindings fills. Slot 0 is the root coordinator, and
        // slot 5 is an inner linear layout held only so its tag can be cleared.
        this(view, mapBindings(null, view, 6, null, null));
    }

    private CombinedFeedFragmentBinding(final View view, final Object[] bindings) {
        super(null, view, 0);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.permissionEmbedded = (PermissionEmbedded) bindings[2];
        this.tvLiveFeedNoPosts = (TextView) bindings[3];
        this.rvCombineFeedList = (RecyclerView) bindings[4];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[5]).setTag(null);
        this.toolbar.setTag(null);
        this.permissionEmbedded.setTag(null);
        this.tvLiveFeedNoPosts.setTag(null);
        this.rvCombineFeedList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns false for any id, telling callers that this layout declares no such variable.
        return false;
    }
}
