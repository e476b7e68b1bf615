/*
 * Gives the staff detail bottom sheet a Hilt fragment component and fills its PermissionChecker
 * field when it attaches. Either onAttach overload wraps the host context once through
 * ensureComponentManager, then injectIfNeeded builds the component lazily through
 * generatedComponent and reads the checker from the singleton component's provider. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views inflated by the sheet reach the same
 * component, and view models go through Hilt's fragment factory. The componentManager,
 * hasParentContext and injected fields are set on first attach and never cleared here.
 */
package com.branelor.media.staff.ui.details;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import app.di.FragmentComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import quarerio.StaffDetailBottomSheetGeneratedInjector;

import app.download.PermissionChecker;

public abstract class Hilt_StaffDetailBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once in ensureComponentManager and returned by getContext; a later attach also uses it
     * to check that the activity has not changed.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * gone null.
     */
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // The first attach always passes because the wrapper is still null; a later attach to a
        // different activity fails with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated from it look up this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked read skips the lock once the manager exists, and the second
        // read stops two racing threads from each creating one.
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
        // Hilt view models resolve through this fragment's component, with the default factory
        // kept as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read from the unwrapped context, it decides what getContext returns after detach.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set before the field is filled, so the work runs at most once across both onAttach
            // overloads and is not retried if the provider throws.
            this.injected = true;
            // The component is cast to its implementation to reach the singleton permission
            // checker provider, and the result goes into the subclass's dependency field; the cast
            // fails if this is not a StaffDetailBottomSheet.
            StaffDetailBottomSheetGeneratedInjector injector = (StaffDetailBottomSheetGeneratedInjector) generatedComponent();
            ((StaffDetailBottomSheet) this).dependency = (PermissionChecker) ((FragmentComponentImpl) injector).singletonComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the flag off, this returns null like a plain fragment instead of the kept
        // wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
