/*
 * Base fragment that gives NewsFragment Hilt injection on top of BaseFragmentVM. Attaching wraps
 * the host context once in a FragmentContextWrapper, then looks up the fragment component, which
 * is created on demand. fragmentInjected limits that lookup to the first attach of either
 * overload. The same wrapper is returned by getContext and used by onGetLayoutInflater, and
 * ViewModels are created through Hilt's default factory.
 */
package com.branelor.media.news.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import news.NewsFragmentComponent;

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

public abstract class Hilt_NewsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Holds the one wrapper created by injectContext; it stays non-null after the first attach.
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
        // The check passes on the first attach, while the wrapper is still null, or when the new
        // activity is the one already wrapped. Any other activity throws IllegalStateException.
        Preconditions.checkState(languageSelectedEvent == null || FragmentComponentManager.findActivity(languageSelectedEvent) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            NewsFragmentComponent component = (NewsFragmentComponent) generatedComponent();
            NewsFragment fragment = (NewsFragment) this;
        }
    }

    /**
     * Same sequence as the Activity overload, without the same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!this.fragmentInjected) {
            this.fragmentInjected = true;
            NewsFragmentComponent component = (NewsFragmentComponent) generatedComponent();
            NewsFragment fragment = (NewsFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware context, so inflated views can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids taking the lock once the manager exists. The second null check
        // inside the lock keeps two racing threads from building two managers.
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
        // Returns null until the fragment is attached. Once the wrapper exists and contextInjected
        // is true, the wrapper is returned even if the base context has since gone null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        injectContext();
        return this.viewComponentManager;
    }

    public final void injectContext() {
        if (this.viewComponentManager == null) {
            Context context = super.getContext();
            // The result is cast to FragmentContextWrapper to match the field's type.
            // contextInjected then takes the get-context fix's disabled state for the current base
            // context.
            this.viewComponentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
