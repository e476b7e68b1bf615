/*
 * Click handler for the terms screen that accepts the terms; action 0 also passes whether
 * notification posting permission is granted.
 */
package app.login.flow

import android.Manifest
import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment

class TermsOfUseClickListener(
    private val fragment: TermsOfUseFragment,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            // Permission is checked at click time, so the result reflects the grant at that
            // moment.
            0 -> fragment.termsViewModel
                .acceptTerms(
                    fragment.webHelper.hasPermission(
                        fragment.requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS,
                    ),
                )
            else -> fragment.termsViewModel.acceptTerms()
        }
    }
}
