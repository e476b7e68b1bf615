/*
 * Gives the main settings fragment a wrapped host context, a lazily built dependency component and
 * a one-time setup of its version name on attach. The component manager is shared across threads
 * through a volatile field and the componentManagerLock. The wrapper, usesHostContext and the
 * injected flag are written on the attach path. Both onAttach overloads call super.onAttach, then
 * initContextWrapper, then inject. That order matters because inject reads the context, which must
 * already be wrapped.
 */
package com.branelor.media.settings.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import settings.SettingsComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager_;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesHostContext;

    /**
     * Creates the manager at most once: the unlocked check avoids locking after the first call,
     * and the locked re-check stops a second thread that waited on the lock from replacing it.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager_ == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager_ == null) {
                    this.componentManager_ = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager_.generatedComponent();
    }

    /**
     * Guarded by injected, so re-attaching does not recompute anything. requireContext goes
     * through the overridden getContext, which at this point returns the wrapper built just
     * before; if inject ran before initContextWrapper, the wrapper would be created lazily inside
     * that call instead.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            SettingsComponent settingsComponent = (SettingsComponent) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) settingsComponent;
            PermissionChecker permissionChecker = (PermissionChecker) component.activityComponent.permissionCheckerProvider.get();
            // Throws ClassCastException if the concrete class is not SettingsFragment.
            fragment.versionName = settings.AppVersionName.of(fragment.requireContext());
        }
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.usesHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Guards against re-attaching the same instance to a different activity: the existing
        // wrapper's activity must match, or an IllegalStateException is raised.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context tied to this fragment, so views inflated through
        // it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // After detachment, super.getContext() is null, and null is returned unless the flag check
        // set usesHostContext.
        if (super.getContext() == null && !this.usesHostContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
