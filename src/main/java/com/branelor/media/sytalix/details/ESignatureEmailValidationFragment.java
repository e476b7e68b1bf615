/*
 * Runs an email and otp check for e-signature. setupViews opens on the email layout with the otp
 * layout hidden, wires four buttons and the otp field's text changes to listeners, and observes
 * the view model's emailValidated live data. The view model and the navigation arguments are each
 * resolved lazily through FragmentAccessor suppliers. sendResult posts the validation outcome and
 * an email under the "EmailValidation" key, then pops this screen off the back stack.
 */
package com.branelor.media.sytalix.details;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.LazyThreadSafetyMode;

import androidx.core.os.BundleKt;

import androidx.navigation.NavArgsLazy;

import app.forms.details2.EmailValidationClickListener;
import app.forms.details2.ESignatureValidationLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.forms.details2.ESignatureEmailValidationArgs;

import app.ui.binding2.EmailFormBase;

import app.documents.coroutines.FragmentAccessor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;


import androidx.navigation.fragment.NavHostFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import events.MessageSentEvent;

import app.ui2.ViewModelEventBase;

import kotlin.jvm.internal.Reflection;

public final class ESignatureEmailValidationFragment extends Hilt_ESignatureEmailValidationFragment<EmailFormBase> {
    public static final int STABLE = 0;

    /**
     * Resolved on first getValue, not at construction. Its store, creation extras and factory all
     * come from the same lazily found owner.
     */
    private final Lazy<ESignatureEmailValidationViewModel> viewModel;

    public final NavArgsLazy<ESignatureEmailValidationArgs> navArgsLazy;

    public String email;

    public ESignatureEmailValidationFragment() {
        FragmentAccessor ownerAccessor = new FragmentAccessor(17, this);
        // NONE skips synchronization. The owner is computed once on first use, then shared by the
        // three suppliers passed below.
        Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerAccessor.invoke());
        // Two of the suppliers cast the owner to HasDefaultViewModelProviderFactory; an owner
        // without that interface throws a ClassCastException when the view model is first
        // requested.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ESignatureEmailValidationViewModel.class),
                () -> owner.getValue().getViewModelStore(),
                () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras(),
                () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelProviderFactory()
        );
        navArgsLazy = new NavArgsLazy<>(
                Reflection.getOrCreateKotlinClass(ESignatureEmailValidationArgs.class),
                (Function0) new FragmentAccessor(16, this)
        );
        // Starts empty; nothing in this class writes the field after construction.
        email = "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.esignature_email_validation;
    }

    /**
     * Visibility 0 and 8 are View.VISIBLE and View.GONE, so the email layout shows and the otp
     * layout is hidden. Each listener receives the fragment and its own index: 0 to 3 for the four
     * buttons, and 0 for the otp text lambda.
     */
    @Override
    public final void setupViews() {
        ((EmailFormBase)this.getBinding()).phoneLayout.setVisibility(0);
        ((EmailFormBase)this.getBinding()).otpLayout.setVisibility(8);
        ((EmailFormBase)this.getBinding()).nextButton.setOnClickListener(new EmailValidationClickListener(this, 0));
        ((EmailFormBase)this.getBinding()).resendButton.setOnClickListener(new EmailValidationClickListener(this, 1));
        ((EmailFormBase)this.getBinding()).otpView.setOnTextChanged((Function1) new ESignatureValidationLambda(this, 0));
        ((EmailFormBase)this.getBinding()).backButton.setOnClickListener(new EmailValidationClickListener(this, 2));
        ((EmailFormBase)this.getBinding()).submitButton.setOnClickListener(new EmailValidationClickListener(this, 3));
        // Observed with getViewLifecycleOwner() as the owner, so updates stop when that lifecycle ends and are
        // not delivered to a destroyed view.
        MutableLiveData<MessageSentEvent<Boolean>> state = ((ESignatureEmailValidationViewModel)this.viewModel.getValue()).getEmailValidated();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        // A second instance of the lambda class with index 1, kept apart from the index 0 instance
        // that handles otp text.
        ESignatureValidationLambda stateHandler = new ESignatureValidationLambda(this, 1);
        // The method reference adapts the lambda to Observer<Object>, so each emitted
        // MessageSentEvent is passed in untyped.
        Observer<Object> observer = stateHandler::invoke;
        state.observe(lifecycleOwner, observer);
    }

    /**
     * Hands the base class the same lazily created view model that getViewModel returns.
     */
    @Override
    public final ViewModelEventBase getBaseViewModel() {
        return (ESignatureEmailValidationViewModel)this.viewModel.getValue();
    }

    /**
     * isOtpValid is boxed for the bundle. The email argument goes into the result, not the email
     * field.
     */
    public final void sendResult(String email, boolean isOtpValid) {
        Boolean otpValidated = isOtpValid;
        Pair validatedPair = new Pair("otp_validated", otpValidated);
        Pair emailPair = new Pair("otp_email", email);
        getParentFragmentManager().setFragmentResult("EmailValidation", BundleKt.bundleOf(validatedPair, emailPair));
        // popBackStack runs after the result is set, so the result is already posted when this
        // screen is removed.
        NavHostFragment.findNavController(this).popBackStack();
    }

    public final ESignatureEmailValidationViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public final ESignatureEmailValidationArgs getNavArgs() {
        return this.navArgsLazy.getValue();
    }
}
