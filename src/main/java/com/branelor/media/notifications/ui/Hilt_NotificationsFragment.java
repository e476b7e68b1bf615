/*
 * Base fragment that wires NotificationsFragment into Hilt on top of BaseFragmentVM. On attach,
 * injectContext wraps the host context once. The first attach then fetches the fragment component,
 * created on demand under componentLock, and sets fragmentInjected so that step is not repeated.
 * getContext and the inflater returned by onGetLayoutInflater both use the wrapper, and ViewModels
 * are built through Hilt's default factory wrapped around the base one.
 */
package com.branelor.media.notifications.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import notifications.NotificationsFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created once and never replaced; a later attach is accepted only from the activity this
     * wrapper already holds.
     */
    public FragmentContextWrapper viewComponentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean contextInjected;
    public boolean fragmentInjected = false;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper languageSelectedEvent = this.viewComponentManager;
        // Passes on the first attach, while the wrapper is still null, or when the same activity
        // attaches again. A different activity throws, since the cached wrapper would be stale.
        Preconditions.checkState(languageSelectedEvent == null || FragmentComponentManager.findActivity(languageSelectedEvent) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            NotificationsFragmentComponent component = (NotificationsFragmentComponent) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
        }
    }

    /**
     * Mirrors the Activity overload minus the activity check. Either overload running first sets
     * fragmentInjected, which skips the component cast on later attaches.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            NotificationsFragmentComponent component = (NotificationsFragmentComponent) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater's settings but swaps in a context wrapper, so inflated views
        // can obtain the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checking the volatile field before and inside the lock creates exactly one
        // FragmentComponentManager per fragment, while calls after creation skip the lock.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach. If contextInjected is true, the existing wrapper
        // is returned even after super.getContext() has become null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.viewComponentManager;
    }

    public final void injectContext() {
        if (this.viewComponentManager == null) {
            Context context = super.getContext();
            // The cast matches the field's FragmentContextWrapper type. contextInjected then
            // records whether the get-context fix is disabled for this base context, and
            // getContext reads it once the base context is gone.
            this.viewComponentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
