/*
 * Base for the schools menu bottom sheet that ties it to a Hilt fragment component. On attach it
 * wraps the host context and, once per instance, casts the component to SchoolsMenuEntryPoint.
 * getContext and onGetLayoutInflater hand out Hilt context wrappers, and the default view model
 * factory is swapped for Hilt's. The component manager is created lazily under wardManagerLock,
 * while the wrapper and wardInject are plain fields set during attach.
 */
package com.branelor.media.organization.ui;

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

import schoolsmenu.SchoolsMenuEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SchoolsMenuBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile so the double-checked creation in generatedComponent never hands another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager wardManager;
    public final Object wardManagerLock = new Object();
    public boolean wardInject = false;

    @Override
    public final Object generatedComponent() {
        if (wardManager == null) {
            synchronized (wardManagerLock) {
                if (wardManager == null) {
                    wardManager = new FragmentComponentManager(this);
                }
            }
        }
        return wardManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity wardHere) {
        super.onAttach(wardHere);
        // The wrapper is null on the first attach, so the state check below only applies when this
        // same instance is attached again.
        final Context parentActivity = fragmentContextWrapper == null ? null : FragmentComponentManager.findActivity(fragmentContextWrapper);
        Preconditions.checkState(parentActivity == null || parentActivity == wardHere, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!wardInject) {
            wardInject = true;
            // The cast throws ClassCastException if the fragment component doesn't implement
            // SchoolsMenuEntryPoint.
            SchoolsMenuEntryPoint ward = (SchoolsMenuEntryPoint) generatedComponent();
            // Fails unless this instance is a SchoolsMenuBottomSheetDialog.
            SchoolsMenuBottomSheetDialog youArePrivilege = (SchoolsMenuBottomSheetDialog) this;
            // Nothing to inject; only checks that the entry point is present
            ward.getClass();
        }
    }

    public FragmentContextWrapper fragmentContextWrapper;
    public boolean disableGetContextFix;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The framework's onAttach(Context) calls onAttach(Activity) when the host is an activity,
        // so the lookup may already have run; wardInject keeps it to once.
        if (!wardInject) {
            wardInject = true;
            SchoolsMenuEntryPoint ward = (SchoolsMenuEntryPoint) generatedComponent();
            SchoolsMenuBottomSheetDialog wojakGreenChecklist = (SchoolsMenuBottomSheetDialog) this;
            ward.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // When the host context is gone this returns null instead of the wrapper made earlier,
        // unless disableGetContextFix is set, in which case the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // Made once per instance and kept across re-attaches, which is why onAttach(Activity)
            // checks that the activity hasn't changed.
            fragmentContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle wardInnate) {
        LayoutInflater inflater = super.onGetLayoutInflater(wardInnate);
        // Views inflated by this fragment get a context that resolves to the fragment's component
        // rather than the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models and passes other requests to the framework
        // default given as the second argument.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
