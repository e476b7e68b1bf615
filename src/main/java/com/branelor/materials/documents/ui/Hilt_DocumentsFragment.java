package com.branelor.materials.documents.ui;

import runtime.ContextHelper;

import components.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import com.google.android.gms.internal.measurement.m1_2;

import app.documents.coroutines.DocumentsFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponentImpl;

import app.download.DownloadFileManager;

import app.selectiondialog.MappingUtils;

import viewmodel.DefaultViewModelFactories;

/**
 * Base for DocumentsFragment that supplies its component, context wrapper and view-model factory,
 * and sets mappingUtils and downloadFileManager once.
 */
public abstract class Hilt_DocumentsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentOwner {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Marks the attach as handled, as this override skips super.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // Attaching again to a different activity fails, because componentContext was built for
        // the first one.
        m1_2.g(currentContext == null || FragmentComponentManager.b(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeComponentContext();
        // Injection is shared with the activity path and guarded by injected.
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // Inflated views receive a context wrapping this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation; volatile makes the built manager safe to read without the lock.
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
        // Null while detached with the context fix on, so no wrapper around a missing context.
        if (super.r() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // First call wins; the wrapper is not replaced later.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.contextInjected = ContextHelper.isContextFixDisabled(super.r());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set first, so a failure while filling fields is never retried.
            this.injected = true;
            DocumentsFragment_GeneratedInjector injector = (DocumentsFragment_GeneratedInjector) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // Both helpers are built fresh per fragment rather than taken from the component.
            fragment.mappingUtils = new MappingUtils();
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }
}
