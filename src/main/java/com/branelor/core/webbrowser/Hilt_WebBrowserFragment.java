package com.branelor.core.webbrowser;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.y_2;
import androidx.lifecycle.C0_2;

import webbrowser.WebBrowserFragmentInjector;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import factories.ViewModelFactories;

/**
 * Base for the web browser fragment: supplies a wrapped context, a lazily built component and a
 * wrapped view model factory.
 */
public abstract class Hilt_WebBrowserFragment extends y_2 implements GeneratedComponentManager<Object> {
    public l_2 componentManager;
    public boolean injected;
    public volatile g_2 generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context r() {
        // Returns null only before attach; once inject has run with an available context, the
        // wrapped context is returned even if the host is gone.
        if (super.r() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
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
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.r());
        }
    }

    @Override
    public final void I(Activity activity) {
        b0 = true;
        l_2 currentManager = this.componentManager;
        Preconditions.checkState(currentManager == null || g_2.b(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // injectionDone guards against running injection twice when both attach callbacks fire.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        WebBrowserFragmentInjector injector = (WebBrowserFragmentInjector) generatedComponent();
        WebBrowserFragment fragment = (WebBrowserFragment) this;
        injector.getClass();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        WebBrowserFragmentInjector injector = (WebBrowserFragmentInjector) generatedComponent();
        WebBrowserFragment fragment = (WebBrowserFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.P(bundle);
        // The inflater is cloned around a fresh wrapper so views inflated here see the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override
    public final C0_2 f() {
        return ViewModelFactories.wrap(this, super.f());
    }
}
