package com.branelor.chat.ui;

import D2.f_2;

import chatgenerated.MessagesThreadMembersFragmentComponent;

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
 * Base for the thread members fragment that sets up the Hilt component and its context wrapper.
 */
public abstract class Hilt_MessagesThreadMembersFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements b_2 {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean getContextFixDisabled;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Ensures the component lookup happens once across both attach callbacks.
     */
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        // Sets the superclass's attached flag directly because super.onAttach is not called.
        this.b0 = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // Rejects re-attachment to a different activity, which would leave the old wrapper in use.
        m1_2.g(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The one-time block shared with the context attach path below.
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesThreadMembersFragmentComponent component = (MessagesThreadMembersFragmentComponent) c();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * One component manager per fragment, created under the lock on first use; the volatile read
     * skips locking after that.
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
     * Null while detached unless the compatibility flag keeps returning the wrapper.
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
            MessagesThreadMembersFragmentComponent component = (MessagesThreadMembersFragmentComponent) c();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
        }
    }

    /**
     * Sets the wrapper and flag only on the first call, from the base context available then.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.r(), this);
            this.getContextFixDisabled = f_2.a0(super.r());
        }
    }
}
