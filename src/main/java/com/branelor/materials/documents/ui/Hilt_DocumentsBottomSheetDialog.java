/*
 * Injection base class for the documents bottom sheet. Unlike the other fragments, it extends
 * BottomSheetDialogFragment rather than BaseFragmentVM. Both onAttach overloads set up the wrapped
 * component context and then call injectIfNeeded(), which takes the component from
 * generatedComponent() and fills permissionChecker once. The same wrapped context backs
 * getContext(), the layout inflater and the default ViewModel factory.
 */
package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.documents.coroutines.DocumentsBottomSheetDialog_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentsBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Set at most once, by generatedComponent(), under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection work in injectIfNeeded(), so a later attach never injects twice.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // Rejects attaching one instance to a second activity, because the stored componentContext
        // stays tied to the first one.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Dialog content inflated through this inflater gets the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile read skips the lock once the manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The injection-aware factory wraps the default from BottomSheetDialogFragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Mirrors plain fragment behaviour while detached, unless contextInjected was set true
        // when the wrapper was first built.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper is built from the first non-replaced host context and then reused for the
        // life of the instance.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // permissionChecker comes from the application component's provider through the concrete
        // FragmentComponentImpl cast. Whether each call yields a shared or new instance depends on
        // how that provider is bound.
        if (!this.injected) {
            this.injected = true;
            DocumentsBottomSheetDialog_GeneratedInjector injector = (DocumentsBottomSheetDialog_GeneratedInjector) generatedComponent();
            ((DocumentsBottomSheetDialog) this).permissionChecker = (PermissionChecker) ((FragmentComponentImpl) injector).appComponent.permissionCheckerProvider.get();
        }
    }
}
