/*
 * Gives FormV2DetailsFragment its Hilt component. The inflater and the context are swapped for
 * component-aware wrappers, the component manager is created lazily and only once, and the
 * injection step runs on the first attach only. The default view model factory is passed through
 * DefaultViewModelFactories. Both onAttach overloads call initializeComponentContext first, so
 * later getContext calls find the wrapper already built.
 */
package com.branelor.media.sytalix.details;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.forms.details2.FormV2DetailsFragmentInjector;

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

public abstract class Hilt_FormV2DetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    /**
     * Read without the lock on the fast path, so it is volatile to publish the fully built manager
     * across threads.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so either onAttach overload runs the block once per
     * fragment instance.
     */
    public boolean injected = false;
    /**
     * Holds the FragmentGetContextFix flag captured together with the wrapper; it decides whether
     * getContext may still answer once the base context is null.
     */
    public boolean contextInjected;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // A repeat attach whose wrapper points to a different activity fails this check with an
        // IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Injection is empty here; only the component and the fragment type are checked
            FormV2DetailsFragmentInjector injector = (FormV2DetailsFragmentInjector)this.generatedComponent();
            FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FormV2DetailsFragmentInjector injector = (FormV2DetailsFragmentInjector)this.generatedComponent();
            FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater p = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapper, so views inflated through this fragment receive
        // the component context.
        return p.cloneInContext((Context)FragmentComponentManager.createContextWrapper(p, this));
    }

    @Override
    public final Object generatedComponent() {
        // Fast path without the lock; the lock is taken only while no manager exists yet.
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock stops a racing thread from replacing a
                // manager just created by another.
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With contextInjected false this
        // returns null; with it true, the wrapper made earlier is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return (Context)this.componentManager;
    }
    
    public final void initializeComponentContext() {
        // The null check makes later calls no-ops, so the first base context used stays inside the
        // wrapper.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
