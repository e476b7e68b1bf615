package com.branelor.materials.documents.ui;

import runtime.ContextHelper;

import components.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.documents.coroutines.DocumentsBottomSheetDialog_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import viewmodel.DefaultViewModelFactories;

/**
 * Bottom-sheet base for DocumentsBottomSheetDialog; it gets the same attach-time injection,
 * context wrapper and view-model factory as the fragments.
 */
public abstract class Hilt_DocumentsBottomSheetDialog extends BottomSheetDialogFragment implements ComponentOwner {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Marks the attach as handled itself, since super is not called in this override.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // A retained dialog reattached to a new activity fails here, since the wrapper keeps the
        // first context.
        m1_2.g(currentContext == null || FragmentComponentManager.b(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeComponentContext();
        // Both attach paths go through injectIfNeeded, so whichever comes first injects.
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // Inflation uses a context wrapping this dialog, so inflated views can reach its
        // component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazy, thread-safe creation; volatile lets readers skip the lock once the manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory f() {
        return DefaultViewModelFactories.N(this, super.f());
    }

    @Override
    public final Context r() {
        // Detached with the context fix on, null is returned instead of a wrapper.
        if (super.r() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // Created once and kept for the life of the instance.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.contextInjected = ContextHelper.isContextFixDisabled(super.r());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set before the provider call, so a throwing provider is not retried on the next
            // attach.
            this.injected = true;
            // permissionChecker comes from the app-level provider, so its lifetime is set there,
            // not by this dialog.
            DocumentsBottomSheetDialog_GeneratedInjector injector = (DocumentsBottomSheetDialog_GeneratedInjector) generatedComponent();
            ((DocumentsBottomSheetDialog) this).permissionChecker = (PermissionChecker) ((FragmentComponentImpl) injector).appComponent.permissionCheckerProvider.get();
        }
    }
}
