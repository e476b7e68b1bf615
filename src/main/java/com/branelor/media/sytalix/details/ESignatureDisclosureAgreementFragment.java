/*
 * Shows a disclosure agreement screen for one form question. initArguments copies the question id
 * and position from the lazily resolved navigation arguments, and setupViews attaches two click
 * listeners to the bound image button and action button. submitApproval posts the approval time,
 * question id, position, form and a source flag to the parent fragment manager under the
 * "Approved" key, then navigates up.
 */
package com.branelor.media.sytalix.details;

import androidx.core.os.BundleKt;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.forms.details2.DisclosureClickListener;
import app.forms.details2.ESignatureDisclosureAgreementFragmentArgs;

import app.ui.binding2.ImageButtonActionBase;

import com.branelor.core.ui.BaseFragment;
import com.branelor.media.sytalix.details.models.FormV2UI;

import app.documents.coroutines.FragmentAccessor;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class ESignatureDisclosureAgreementFragment
        extends BaseFragment<ImageButtonActionBase> {
    /**
     * A static constant with no use in this class.
     */
    public static final int STABLE = 0;

    public final NavArgsLazy<ESignatureDisclosureAgreementFragmentArgs> navArgsLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(ESignatureDisclosureAgreementFragmentArgs.class),
            (Function0) new FragmentAccessor(15, this)
    );

    /**
     * Starts empty and is never written in this class, so submitApproval sends "" unless other
     * code sets the public field first.
     */
    public String approvedAt = "";

    public String questionId = "";

    public String questionPosition = "";

    @Override
    public final int getLayoutId() {
        return R.layout.esignature_disclosure_agreement_fragment;
    }

    @Override
    public final void initArguments() {
        // Both reads call getValue on the same NavArgsLazy. The first call builds the args object
        // and the second reuses the cached one.
        this.questionId = this.navArgsLazy.getValue().getQuestionId();
        this.questionPosition = this.navArgsLazy.getValue().getQuestionPosition();
    }

    @Override
    public final void setupViews() {
        ((ImageButtonActionBase)this.getBinding()).imageButton.setOnClickListener(new DisclosureClickListener(this, 0));
        ((ImageButtonActionBase)this.getBinding()).actionButton.setOnClickListener(new DisclosureClickListener(this, 1));
    }

    /**
     * Builds a bundle of five pairs; sourceDisclosureAgreement is always true here. The result is
     * set while the fragment is still attached, and only then does navigateUp leave the screen.
     */
    public final void submitApproval() {
        Pair approvedAtPair = new Pair("approvedAt", this.approvedAt);
        Pair questionIdPair = new Pair("questionId", this.questionId);
        String position = this.questionPosition;
        Pair questionPositionPair = new Pair("questionPosition", position);
        // The form comes straight from the navigation arguments on each call, since no field holds
        // it.
        FormV2UI form = this.navArgsLazy.getValue().getForm();
        Pair formPair = new Pair("form", form);
        Boolean fromDisclosure = Boolean.TRUE;
        Pair sourcePair = new Pair("sourceDisclosureAgreement", fromDisclosure);
        getParentFragmentManager().setFragmentResult("Approved", BundleKt.bundleOf(
                approvedAtPair,
                questionIdPair,
                questionPositionPair,
                formPair,
                sourcePair
        ));
        NavHostFragment.findNavController(this).navigateUp();
    }
}
