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

import app.documents.coroutines.DocumentPreviewFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.FragmentComponentImpl;

import app.download.DownloadFileManager;

import viewmodel.DefaultViewModelFactories;

/**
 * Base for DocumentPreviewFragment: supplies its component, context wrapper and view-model
 * factory, and sets downloadFileManager once on first attach.
 */
public abstract class Hilt_DocumentPreviewFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentOwner {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Set before the check because this override does not call super to mark the attach.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // Fails when the fragment is attached again to a different activity, as the stored wrapper
        // points at the first one.
        m1_2.g(currentContext == null || FragmentComponentManager.b(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // Marked before filling fields so both attach paths inject only once, even after a
            // failure midway.
            this.injected = true;
            DocumentPreviewFragment_GeneratedInjector injector = (DocumentPreviewFragment_GeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // A fresh DownloadFileManager is built here rather than taken from the component, so
            // each fragment gets its own.
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DocumentPreviewFragment_GeneratedInjector injector = (DocumentPreviewFragment_GeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // Same injection as the activity path; whichever attach runs first does it.
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // Views inflated for this fragment get a context carrying the fragment, so they can reach
        // its component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock; volatile makes the finished manager visible
        // to other threads.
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
        // When detached with the context fix on, no wrapper is built around a null context.
        if (super.r() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper and contextInjected are fixed by the first call and not rebuilt on reattach.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.contextInjected = ContextHelper.isContextFixDisabled(super.r());
        }
    }
}
