/*
 * Injection base class for the main documents fragment. Either onAttach overload sets up a wrapped
 * component context and then calls injectIfNeeded(), which assigns new MappingUtils and
 * DownloadFileManager instances to DocumentsFragment once per instance. generatedComponent()
 * lazily creates the component manager under a lock. getContext(), onGetLayoutInflater() and the
 * default ViewModel factory all hand out component-aware objects.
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

import app.documents.coroutines.DocumentsFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.DownloadFileManager;

import app.selectiondialog.MappingUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile so the manager written under componentLock is seen by threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and written only on the attach path, and it guards the single call's work in
     * injectIfNeeded().
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // On a repeat attach, the stored wrapper must belong to this same activity or the check
        // fails.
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
        // Gives layout inflation for this fragment the component context, matching what
        // getContext() returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking on every call. The second, under the lock, stops a
        // race from creating two managers.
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
        // BaseFragmentVM's default factory becomes the fallback inside the injection-aware one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null while detached unless contextInjected is true. In that case the earlier wrapper is
        // returned, because componentContext is already set and initializeComponentContext does
        // nothing.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // Built once from super.getContext(). Later attaches keep this wrapper, which is why
        // onAttach(Activity) checks it against the new activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The cast to FragmentComponentImpl below throws ClassCastException if a different
            // component type is supplied.
            DocumentsFragment_GeneratedInjector injector = (DocumentsFragment_GeneratedInjector) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // Both helpers are constructed directly for this instance, not drawn from the
            // component.
            fragment.mappingUtils = new MappingUtils();
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }
}
