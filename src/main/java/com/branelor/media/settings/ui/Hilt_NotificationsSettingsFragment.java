/*
 * Wraps the host context for the notifications settings fragment and lazily builds its dependency
 * component. On the first attach it sets the subclass's permission checker once. The component
 * manager is created lazily and may be read from any thread, so a volatile field and a lock
 * protect it. The context wrapper and the injected flag are only set on the attach path.
 * getContext, the layout inflater and the view-model factory are all routed through this fragment
 * so that dependencies resolve against it.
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

import settings.NotificationsSettingsComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NotificationsSettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null test in generatedComponent sees a fully constructed manager
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager_;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesHostContext;

    /**
     * Double-checked locking: the first test skips the lock once the manager exists, and the
     * second test, under componentManagerLock, keeps two racing threads from each creating one.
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
     * Runs once per instance because the injected flag is set first, so a later attach keeps the
     * existing permission checker. The cast throws ClassCastException unless the concrete class is
     * NotificationsSettingsFragment.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            NotificationsSettingsComponent settingsComponent = (NotificationsSettingsComponent) generatedComponent();
            ((NotificationsSettingsFragment) this).permissionChecker = (PermissionChecker) ((FragmentComponentImpl) settingsComponent).activityComponent.permissionCheckerProvider.get();
        }
    }

    /**
     * The wrapper is built only once, from the host context that super.onAttach has just made
     * available; usesHostContext is captured at the same time for getContext.
     */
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
        // A wrapper left from an earlier attach must resolve to this same activity, otherwise an
        // IllegalStateException is thrown.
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Once the host context is gone, null is returned unless usesHostContext was set, in which
        // case the cached wrapper is still handed back.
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
