/*
 * Shows a disclosure agreement screen with two buttons and, on approval, sends the answer back to
 * the previous screen as a fragment result, then navigates up. Navigation arguments come from a
 * lazy args holder read in initArguments. setupViews wires the click listeners, and submitApproval
 * packs the stored fields plus the form into the result bundle.
 */
package com.branelor.forms.ui.details.answeroptions;

import androidx.navigation.fragment.NavHostFragment;
import app.databinding.ButtonRowBindingBase;

import answeroptions.DisclosureClickListener;
import answeroptions.DisclosureFragmentArgs;

import androidx.core.os.BundleKt;


import androidx.navigation.NavArgsLazy;

import android.os.Bundle;

import app.documents.coroutines.FragmentAccessor;

import kotlin.jvm.functions.Function0;


import kotlin.Pair;

import kotlin.jvm.internal.Reflection;

public final class ESignatureDisclosureAgreementFragment extends Hilt_ESignatureDisclosureAgreementFragment<ButtonRowBindingBase> {
    public static final int DEFAULT_VALUE = 0;
    public String approvedAt = "";
    public String questionId = "";
    public String questionPosition = "";
    /**
     * Despite its name this holds the navigation arguments; the args object is built from the
     * fragment's arguments on the first getValue call.
     */
    public final NavArgsLazy<DisclosureFragmentArgs> viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DisclosureFragmentArgs.class), (Function0) new FragmentAccessor(15, this));

    @Override
    public final int getLayoutId() {
        return 2131558657;
    }

    @Override
    public final void initArguments() {
        // Caches question id and position in fields that submitApproval later writes into the
        // result bundle.
        this.questionId = this.viewModel.getValue().getQuestionId();
        this.questionPosition = this.viewModel.getValue().getQuestionPosition();
    }

    @Override
    public final void setupViews() {
        ((ButtonRowBindingBase)getBinding()).imageButton.setOnClickListener(new DisclosureClickListener(this, 0));
        ((ButtonRowBindingBase)getBinding()).actionButton.setOnClickListener(new DisclosureClickListener(this, 1));
    }

    public final void submitApproval() {
        // approvedAt goes out as it stands, empty unless set before this call;
        // sourceDisclosureAgreement is always true, so the receiver can tell this screen produced
        // the result.
        Pair[] pairs = new Pair[]{
                new Pair("approvedAt", this.approvedAt),
                new Pair("questionId", this.questionId),
                new Pair("questionPosition", this.questionPosition),
                new Pair("form", this.viewModel.getValue().getForm()),
                new Pair("sourceDisclosureAgreement", true)
        };
        Bundle bundle = BundleKt.bundleOf(pairs);
        // The result is stored under the key "Approved" before navigateUp, so it is waiting when
        // the previous destination's listener becomes active.
        getParentFragmentManager().setFragmentResult("Approved", bundle);
        NavHostFragment.findNavController(this).navigateUp();
    }
}
