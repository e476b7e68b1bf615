package com.branelor.media.sytalix.details;

import app.dialogs.ViewModelOwnerFactory;

import runtime.ContextHelper;

import utils.DrawableUtils;

import app.forms.details.StoreOwnerInitializer;

import adapters.CompoundButtonBindingAdapter;

import navigation.ArgsLazy;

import app.forms.details2.EmailValidationClickListener;
import app.forms.details2.ESignatureValidationLambda;
import app.forms.details2.ExtrasProducer;
import app.forms.details2.ViewModelStoreProducer;
import app.forms.details2.ESignatureEmailValidationArgs;

import app.ui.binding2.EmailFormBase;

import app.documents.coroutines.FragmentAccessor;

import androidx.fragment.app.j0_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.z0;


import lang.LazyMode;
import lang.LazyValue;
import lang.ValuePair;

import app.ui2.ViewModelEventBase;

import kotlin.jvm.internal.Reflection;

/**
 * Email one-time-code step for an e-signature. It reports whether the code was valid, and for
 * which email, under the key "EmailValidation".
 */
public final class ESignatureEmailValidationFragment extends Hilt_ESignatureEmailValidationFragment<EmailFormBase> {
    public static final int STABLE = 0;

    public final z0 viewModel;

    public final ArgsLazy navArgsLazy;

    public String email;

    public ESignatureEmailValidationFragment() {
        FragmentAccessor ownerAccessor = new FragmentAccessor(17, this);
        // The owner is created lazily with LazyMode.NONE, so it is not thread-safe. It should only
        // be touched from the main thread.
        LazyValue owner = DrawableUtils.lazy(LazyMode.NONE, new StoreOwnerInitializer(ownerAccessor, 9));
        // The view model is not created in the constructor; it is created on the first getValue
        // call.
        viewModel = ContextHelper.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ESignatureEmailValidationViewModel.class),
                new ViewModelStoreProducer(owner, 0),
                new ExtrasProducer(owner, 0),
                new ViewModelOwnerFactory(this, owner, 29)
        );
        navArgsLazy = new ArgsLazy(
                Reflection.getOrCreateKotlinClass(ESignatureEmailValidationArgs.class),
                new FragmentAccessor(16, this)
        );
        email = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.esignature_email_validation;
    }

    /**
     * The email entry is shown and the code entry hidden at start; the state observer below may
     * switch which one is visible.
     */
    @Override
    public final void setupViews() {
        ((EmailFormBase)this.getBinding()).phoneLayout.setVisibility(0);
        ((EmailFormBase)this.getBinding()).otpLayout.setVisibility(8);
        ((EmailFormBase)this.getBinding()).nextButton.setOnClickListener(new EmailValidationClickListener(this, 0));
        ((EmailFormBase)this.getBinding()).resendButton.setOnClickListener(new EmailValidationClickListener(this, 1));
        ((EmailFormBase)this.getBinding()).otpView.setOnTextChanged(new ESignatureValidationLambda(this, 0));
        ((EmailFormBase)this.getBinding()).backButton.setOnClickListener(new EmailValidationClickListener(this, 2));
        ((EmailFormBase)this.getBinding()).submitButton.setOnClickListener(new EmailValidationClickListener(this, 3));
        // Observed with this.z() as the owner, so updates stop when that lifecycle ends and are
        // not delivered to a destroyed view.
        S_2 state = ((ESignatureEmailValidationViewModel)this.viewModel.getValue()).state;
        j0_2 lifecycleOwner = this.z();
        ESignatureValidationLambda stateHandler = new ESignatureValidationLambda(this, 1);
        observers.ObserverAdapter observer = new observers.ObserverAdapter(26, stateHandler);
        state.e(lifecycleOwner, observer);
    }

    @Override
    public final ViewModelEventBase getBaseViewModel() {
        return (ESignatureEmailValidationViewModel)this.viewModel.getValue();
    }

    /**
     * The result is posted before the screen is popped. otp_validated is boxed, so the bundle
     * always holds a Boolean for this key.
     */
    public final void sendResult(String email, boolean isOtpValid) {
        Boolean otpValidated = isOtpValid;
        ValuePair validatedPair = new ValuePair("otp_validated", otpValidated);
        ValuePair emailPair = new ValuePair("otp_email", email);
        getParentFragmentManager().setFragmentResult("EmailValidation", CompoundButtonBindingAdapter.bundleOf(validatedPair, emailPair));
        nav.BindingAdapters.navController(this).o();
    }
}
