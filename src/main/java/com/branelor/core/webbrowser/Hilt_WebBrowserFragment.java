/*
 * Hooks a fragment into Hilt by wrapping its host context and lazily building its fragment
 * component. Attaching runs inject() to make the wrapper once, then fetches the component a single
 * time behind the injectionDone flag. getContext(), the layout inflater and the default ViewModel
 * factory all hand out Hilt-aware versions, so views and ViewModels made through them can reach
 * the component.
 */
package com.branelor.core.webbrowser;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import webbrowser.WebBrowserFragmentInjector;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WebBrowserFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Hilt wrapper around the host context; null until inject() first runs, then reused by every
     * later call.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * True when the get-context fix is disabled for the host; getContext() then keeps returning
     * the wrapper after the host context is gone.
     */
    public boolean injected;
    /**
     * Volatile so the unlocked null check in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new FragmentComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    // Wraps the host context once, on first use.
    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentManager = this.componentManager;
        // A wrapper kept from an earlier attach must belong to this same activity, otherwise the
        // check throws rather than reuse a stale context.
        Preconditions.checkState(currentManager == null || FragmentComponentManager.findActivity(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        WebBrowserFragmentInjector injector = (WebBrowserFragmentInjector) generatedComponent();
        // The cast throws ClassCastException unless the concrete fragment is a WebBrowserFragment.
        WebBrowserFragment fragment = (WebBrowserFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        // Same steps as the Activity overload, minus the same-activity check.
        super.onAttach(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        WebBrowserFragmentInjector injector = (WebBrowserFragmentInjector) generatedComponent();
        WebBrowserFragment fragment = (WebBrowserFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the clone get a Hilt context wrapped around this inflater and tied to
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
