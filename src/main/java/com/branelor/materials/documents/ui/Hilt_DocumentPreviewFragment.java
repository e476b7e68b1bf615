/*
 * Injection base class for the document preview fragment. Its only injected member is a
 * downloadFileManager field on DocumentPreviewFragment. Whichever onAttach overload runs first
 * builds the component context and fills that field, and the injected flag stops later attaches
 * from doing it again. The component manager is created lazily under a lock, and getContext(), the
 * layout inflater and the default ViewModel factory all go through the component wrappers.
 */
package com.branelor.materials.documents.ui;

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

import app.documents.coroutines.DocumentPreviewFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.DownloadFileManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentPreviewFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Created lazily in generatedComponent(). Volatile pairs with componentLock for double-checked
     * locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // Passes on first attach, when componentContext is still null, and afterwards only if the
        // stored wrapper resolves to this same activity.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the injector interface, and the concrete
            // FragmentComponentImpl cast below throws ClassCastException if another component type
            // is supplied.
            DocumentPreviewFragment_GeneratedInjector injector = (DocumentPreviewFragment_GeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // A fresh DownloadFileManager is built for each fragment instance rather than taken
            // from a provider, so instances do not share it.
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DocumentPreviewFragment_GeneratedInjector injector = (DocumentPreviewFragment_GeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Re-wraps the parent inflater's context so anything inflated for this fragment resolves
        // to the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lock-free fast path. The inner re-check under componentLock keeps concurrent first calls
        // from creating two managers.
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
        // Routes default ViewModel creation through the component, with the BaseFragmentVM factory
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the get-context fix is disabled, in which case the
        // cached wrapper is still returned after detach.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // Both fields are written together only here, so contextInjected is meaningful only once
        // componentContext is non-null.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
