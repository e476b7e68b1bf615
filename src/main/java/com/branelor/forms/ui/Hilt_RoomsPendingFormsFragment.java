package com.branelor.forms.ui;

import runtime.ContextHelper;

import forms.rooms.RoomsPendingFormsFragmentInjector;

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
 * Base for the pending forms fragment, generic over its layout binding; same context, component
 * and factory handling as the other fragments.
 */
public abstract class Hilt_RoomsPendingFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentOwner {
    public l_2 componentManager;
    public boolean injected;
    public volatile g_2 generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Volatile read skips the lock after the first build; the inner check prevents a duplicate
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
        // Throws if attached again to a different activity than the one already wrapped.
        b0 = true;
        l_2 currentManager = this.componentManager;
        m1_2.g(currentManager == null || g_2.b(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Either attach callback may arrive first; this flag keeps injection to one run.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        RoomsPendingFormsFragmentInjector injector = (RoomsPendingFormsFragmentInjector) generatedComponent();
        RoomsPendingFormsFragment fragment = (RoomsPendingFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final void J(Context context) {
        // Calls super before inject so there is a host context to wrap.
        super.J(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        RoomsPendingFormsFragmentInjector injector = (RoomsPendingFormsFragmentInjector) generatedComponent();
        RoomsPendingFormsFragment fragment = (RoomsPendingFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.P(bundle);
        // The fresh wrapper gives inflated views access to this fragment's component.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override
    public final C0_2 f() {
        return ViewModelFactories.wrap(this, super.f());
    }

    @Override
    public final Context r() {
        // Null only until a host context appears or inject has succeeded.
        if (super.r() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
