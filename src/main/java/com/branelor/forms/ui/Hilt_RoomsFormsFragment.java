package com.branelor.forms.ui;

import runtime.ContextHelper;

import forms.rooms.RoomsFormsFragmentInjector;

import components.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C0_2;

import com.branelor.core.ui.BaseFragmentVM;
import com.google.android.gms.internal.measurement.m1_2;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import factories.ViewModelFactories;

/**
 * Base for the forms fragment, generic over its layout binding; same context, component and
 * factory handling as the other fragments.
 */
public abstract class Hilt_RoomsFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentOwner {
    public l_2 componentManager;
    public boolean injected;
    public volatile g_2 generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock keeps concurrent callers from each creating a
        // manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new g_2(this);
                    }
                } finally {
                }
            }
        }
        return this.generatedComponentManager.c();
    }

    // Wraps the host context once, on first use.
    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.r(), this);
            this.injected = ContextHelper.isContextAvailable(super.r());
        }
    }

    @Override
    public final void I(Activity activity) {
        // The assertion fails when reattached to another activity, since inject never replaces an
        // existing wrapper.
        b0 = true;
        l_2 currentManager = this.componentManager;
        m1_2.g(currentManager == null || g_2.b(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Shared with the other attach callback so injection happens once.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        RoomsFormsFragmentInjector injector = (RoomsFormsFragmentInjector) generatedComponent();
        RoomsFormsFragment fragment = (RoomsFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final void J(Context context) {
        // Super first, so inject sees the host context.
        super.J(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        RoomsFormsFragmentInjector injector = (RoomsFormsFragmentInjector) generatedComponent();
        RoomsFormsFragment fragment = (RoomsFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.P(bundle);
        // Views inflated through this inflater resolve to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override
    public final C0_2 f() {
        return ViewModelFactories.wrap(this, super.f());
    }

    @Override
    public final Context r() {
        // Returns null before attach; afterwards always the wrapped context.
        if (super.r() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
