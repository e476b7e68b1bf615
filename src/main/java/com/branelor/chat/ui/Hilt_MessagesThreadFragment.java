package com.branelor.chat.ui;

import D2.f_2;

import chatgenerated.MessagesThreadFragmentComponent;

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
 * Base for the message thread fragment that sets up the Hilt component and its context wrapper.
 */
public abstract class Hilt_MessagesThreadFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements b_2 {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Prevents a second component lookup when both attach callbacks run.
     */
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Stands in for the superclass's onAttach bookkeeping, since super is not called here.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // Fails if the fragment is attached again to a different activity while still holding the
        // old wrapper.
        m1_2.g(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The one-time block shared with the context attach path below.
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) c();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager once; the volatile field and locked recheck keep
     * concurrent callers on the same instance.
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
     * Returns null when detached unless the compatibility flag keeps returning the wrapper.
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
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) c();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
        }
    }

    /**
     * Runs only while the wrapper is unset, so later calls keep the first base context.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.getContextFixDisabled = f_2.a0(super.r());
        }
    }
}
