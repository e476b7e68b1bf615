package com.branelor.chat.ui;

import D2.f_2;

import chatgenerated.MessagesListFragmentComponent;

import Te.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C0_2;

import com.branelor.core.ui.BaseFragmentVM;
import com.google.android.gms.internal.measurement.m1_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import yc.e_2;

/**
 * Base for the messages list fragment that sets up the Hilt component and its context wrapper.
 */
public abstract class Hilt_MessagesListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements b_2 {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the one-time component lookup, because both attach paths below run it.
     */
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Sets the field the superclass's onAttach would otherwise set, since this override does
        // not call super.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A retained fragment re-attached to a new activity would keep a wrapper bound to the old
        // one, so that case fails here.
        m1_2.g(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Runs at most once, however many attach callbacks arrive.
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesListFragmentComponent component = (MessagesListFragmentComponent) c();
            MessagesListFragment fragment = (MessagesListFragment) this;
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Double-checked lazy creation: the field is volatile and the second check is under the lock,
     * so only one manager is ever created.
     */
    @Override
    public final Object c() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.c();
    }

    @Override
    public final C0_2 f() {
        return e_2.N(this, super.f());
    }

    /**
     * With no host context this returns null unless the compatibility flag says to keep returning
     * the wrapper.
     */
    @Override
    public final Context r() {
        if (super.r() == null && !this.getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesListFragmentComponent component = (MessagesListFragmentComponent) c();
            MessagesListFragment fragment = (MessagesListFragment) this;
        }
    }

    /**
     * Idempotent; the wrapper and flag are set only on the first call and read the base context at
     * that moment.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.getContextFixDisabled = f_2.a0(super.r());
        }
    }
}
