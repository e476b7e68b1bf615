/*
 * Hilt base for the announcements notifications screen, sitting between it and BaseFragmentVM and
 * passing the binding type through. It wraps the host context on attach and checks once that the
 * fragment component is an AnnouncementsNotificationsEntryPoint. It then serves the wrapper from
 * getContext and a wrapped clone from onGetLayoutInflater, so lookups made by this fragment and
 * its views go through the fragment component. Its default view model factory is Hilt's, and the
 * subclass's view model lazy reads it. The manager is created lazily under componentLock; the
 * other state is plain fields written during attach.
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

import settings.AnnouncementsNotificationsEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AnnouncementsNotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * volatile so the unlocked check in generatedComponent sees either null or a complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Null before the first attach, so the check passes then; on a re-attach the wrapper's
        // activity must be the one passed in.
        final Context wardWalker = this.fragmentContextWrapper == null ? null : FragmentComponentManager.findActivity(this.fragmentContextWrapper);
        Preconditions.checkState(wardWalker == null || wardWalker == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component doesn't implement
            // AnnouncementsNotificationsEntryPoint.
            final AnnouncementsNotificationsEntryPoint entryPointInstance = (AnnouncementsNotificationsEntryPoint) this.generatedComponent();
            final AnnouncementsNotificationsFragment localAnnouncementsNotificationsFragment = (AnnouncementsNotificationsFragment) this;
            // Nothing to inject; only checks that the entry point is present
            entryPointInstance.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        // By the time this runs, the framework's onAttach(Context) may already have called the
        // Activity overload, which set injected.
        if (!this.injected) {
            this.injected = true;
            final AnnouncementsNotificationsEntryPoint entryPointInstance = (AnnouncementsNotificationsEntryPoint) this.generatedComponent();
            final AnnouncementsNotificationsFragment localAnnouncementsNotificationsFragment = (AnnouncementsNotificationsFragment) this;
            entryPointInstance.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // With the host context gone and disableGetContextFix false, this returns null rather than
        // the earlier wrapper; with the flag true the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // No cast is needed here because the field is typed as plain ContextWrapper.
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper fragmentContextWrapper;

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle wardIdentity) {
        LayoutInflater inflater = super.onGetLayoutInflater(wardIdentity);
        // The clone keeps the inflater's setup but carries a Hilt wrapper, so views inflated here
        // resolve against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes Hilt view models and passes anything else to the framework default
        // given as the second argument.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
