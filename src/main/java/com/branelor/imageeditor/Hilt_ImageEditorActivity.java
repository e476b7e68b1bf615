package com.branelor.imageeditor;

import runtime.ChatThreadRepositoryHolder;
import runtime.ChatDependencies;

import viewmodel.ActivityEntryPoint;
import viewmodel.HiltViewModelFactory;
import viewmodel.SavedStateFactory;

import components.ComponentOwner;

import android.os.Bundle;

import androidx.activity.n_2;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C0_2;

import com.branelor.core.ui.BaseActivity;
import com.google.android.gms.internal.measurement.m1_2;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.f_2;
import dagger.hilt.android.internal.managers.i_2;

import tasks.LanguageSelectedEvent;

import java.util.Objects;
import java.util.Set;

import di.AppEntryPoint;

/**
 * Base for the image editor activity: lazy activity component, Hilt view-model factory and a
 * retained saved-state holder.
 */
public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements ComponentOwner {
    public volatile dagger.hilt.android.internal.managers.b_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHolder;

    public Hilt_ImageEditorActivity() {
        // The listener is registered in the constructor so it is in place before onCreate runs.
        this.r(new LanguageSelectedEvent(this, 2));
    }

    public final dagger.hilt.android.internal.managers.b_2 getActivityComponentManager() {
        // Double-checked locking on a volatile field keeps one component manager per activity.
        if(this.activityComponentManager == null) {
            synchronized(this.componentManagerLock) {
                if(this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponentManager().c();
    }

    @Override
    public final C0_2 f() {
        C0_2 delegate = super.f();
        // Reads the view-model keys and factory from the app entry point and wraps the default
        // factory with them.
        ChatThreadRepositoryHolder holder = ((AppEntryPoint) (ActivityEntryPoint) m1_2.m(this, ActivityEntryPoint.class)).getRepositoryHolder();
        return new HiltViewModelFactory(((Set)holder.component), Objects.requireNonNull(delegate), ((builders.ViewModelFactoryProvider)holder.factory));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt-aware application can provide the retained component, so other applications
        // skip the holder.
        if(this.getApplication() instanceof ComponentOwner) {
            f_2 retainedManager = this.getActivityComponentManager().B;
            n_2 owner = retainedManager.y;
            SavedStateFactory factory = new SavedStateFactory(1, retainedManager, retainedManager.z);
            this.savedStateHolder = ((d_2)new ChatDependencies(owner, factory).get(d_2.class)).C;
            // Extras are attached only if missing, so a retained holder keeps its first value.
            if(this.savedStateHolder.a == null) {
                this.savedStateHolder.a = this.g();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHolder;
        if(holder != null) {
            // Drops the reference on destroy so the retained holder does not keep this activity's
            // data.
            holder.a = null;
        }
    }
}
