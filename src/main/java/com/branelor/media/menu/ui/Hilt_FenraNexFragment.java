/*
 * Base fragment that adds Hilt injection support for FenraNexFragment on top of BaseFragmentVM. On
 * attach it wraps the host context once in a component-aware ContextWrapper, then creates the
 * FragmentComponentManager on demand. The fragmentInjected flag makes the component lookup run
 * only on the first attach. getContext and onGetLayoutInflater hand out that wrapper, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's factory.
 */
package com.branelor.media.menu.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import menu.SectionsMenuFragmentComponent;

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
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FenraNexFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Set once by injectContext and then reused; a later attach must come from the same activity
     * that this wrapper holds.
     */
    public ContextWrapper viewComponentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean contextInjected;
    public boolean fragmentInjected = false;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper languageSelectedEvent = this.viewComponentManager;
        // Re-attaching to a different activity fails here, because the cached wrapper would still
        // point at the earlier one.
        Preconditions.checkState(languageSelectedEvent == null || FragmentComponentManager.findActivity(languageSelectedEvent) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            SectionsMenuFragmentComponent component = (SectionsMenuFragmentComponent) generatedComponent();
            FenraNexFragment fragment = (FenraNexFragment) this;
        }
    }

    /**
     * Follows the same steps as the Activity overload but skips the same-activity check. Whichever
     * overload runs first sets fragmentInjected, so the component cast runs only once.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            SectionsMenuFragmentComponent component = (SectionsMenuFragmentComponent) generatedComponent();
            FenraNexFragment fragment = (FenraNexFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone changes only the context, so views inflated for this fragment receive a
        // wrapper that can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and componentLock yields a single
        // FragmentComponentManager, even when two threads make the first call at once.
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
        // Before the first attach this returns null, as a plain fragment would. After the wrapper
        // exists and contextInjected is true, it keeps returning that wrapper even when
        // super.getContext() is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.viewComponentManager;
    }

    public final void injectContext() {
        if (this.viewComponentManager == null) {
            Context context = super.getContext();
            this.viewComponentManager = FragmentComponentManager.createContextWrapper(context, this);
            // The flag stores whether the get-context fix is disabled; getContext reads it to
            // decide what to return once the base context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
