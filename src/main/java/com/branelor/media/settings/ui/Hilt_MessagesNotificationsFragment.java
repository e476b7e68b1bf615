/*
 * Hilt base for the messages notifications screen, generic over the binding type it passes to
 * BaseFragmentVM. On attach it wraps the host context. Once per instance it then reaches the
 * singleton component through the fragment component and obtains a PermissionChecker from its
 * provider. getContext and onGetLayoutInflater give out Hilt wrappers, and the default view model
 * factory is Hilt's. generateFrom is created lazily under componentInitializable, while
 * contextWrapper, disableGetContextFix and injected are plain fields set on the attach path.
 */
package com.branelor.media.settings.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import settings.MessagesNotificationsEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MessagesNotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    /**
     * volatile, so a thread passing the unlocked null check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager generateFrom;
    public final Object componentInitializable = new Object();

    @Override
    public final Object generatedComponent() {
        if (generateFrom == null) {
            synchronized (componentInitializable) {
                if (generateFrom == null) {
                    generateFrom = new FragmentComponentManager(this);
                }
            }
        }
        return generateFrom.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // contextWrapper is null on the first attach, so the state check only constrains a
        // re-attach to the same activity.
        final Context initialActivity = contextWrapper == null ? null : FragmentComponentManager.findActivity(contextWrapper);
        Preconditions.checkState(initialActivity == null || initialActivity == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            MessagesNotificationsEntryPoint fragmentEntryPoint = (MessagesNotificationsEntryPoint) generatedComponent();
            MessagesNotificationsFragment castableRoot = (MessagesNotificationsFragment) this;
            // Casting the entry point to FragmentComponentImpl throws if the component is any
            // other class; the provider's get may create the checker or return a shared one,
            // depending on its scope.
            PermissionChecker permissionChecker = (PermissionChecker) ((FragmentComponentImpl) fragmentEntryPoint).singletonComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The framework's onAttach(Context) calls the Activity overload for activity hosts, so
        // injected can already be true here and the provider isn't asked twice.
        if (!this.injected) {
            this.injected = true;
            MessagesNotificationsEntryPoint fragmentEntryPoint = (MessagesNotificationsEntryPoint) this.generatedComponent();
            MessagesNotificationsFragment castableRoot = (MessagesNotificationsFragment) this;
            PermissionChecker permissionChecker = (PermissionChecker) ((FragmentComponentImpl) fragmentEntryPoint).singletonComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless disableGetContextFix is set, in which
        // case contextWrapper from attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created once from the host context and then kept; disableGetContextFix is read from
            // that same context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle wardIdentity) {
        LayoutInflater inflater = super.onGetLayoutInflater(wardIdentity);
        // The cloned inflater carries a Hilt wrapper, so views inflated here resolve against this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from Hilt's factory; other requests fall to the framework default
        // passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
