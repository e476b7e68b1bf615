/*
 * Attaches a fragment to its dependency component and fills languageRepository once, on the first
 * attach. Each onAttach builds a cached context wrapper through initComponentContext, then calls
 * injectFragment, which takes the component from a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out wrappers tied to this fragment.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.login.flow.LanguageSelectionFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LanguageSelectionFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextFlag;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext survives re-attach, so attaching to a different activity would leave it
        // on the old one. This check throws IllegalStateException in that case, and passes on a
        // first attach while componentContext is still null.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX, Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so both overloads may run for one attach. The null check and the injected
        // guard make the second run a no-op.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads that both saw null build only
                // one manager. Because the field is volatile, readers that skip the lock still see
                // the finished manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // injected is already true here, so re-entry does nothing. The cast below throws
            // ClassCastException unless this is a LanguageSelectionFragment.
            LanguageSelectionFragmentComponent component = (LanguageSelectionFragmentComponent) generatedComponent();
            ((LanguageSelectionFragment) this).languageRepository = (PermissionChecker) ((FragmentComponentImpl) component).singletonComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
