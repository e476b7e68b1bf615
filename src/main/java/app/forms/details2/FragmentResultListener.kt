/*
 * Receives results sent back to the form details fragment as a request key and bundle, reading the
 * bundle fields that its construction-time kind selects. Kind 0 queues an approval as a pending
 * answer for a question and scrolls to it; any other kind, when validation is reported, passes the
 * returned email to setIsPhoneVerified and resets view model state.
 */
package app.forms.details2

import android.os.Bundle
import app.models.sections.QuestionAnswer
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.extensions.hasText

class FragmentResultListener(
    val fragment: FormV2DetailsFragment,
    val kind: Int
) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        when (kind) {
            0 -> {
                p1.onResult(p2)
            }

            else -> {
                p1.onResult(p2)
            }
        }
    }

    private fun String.onResult(result: Bundle) {

        when (kind) {
            0 -> {
                // Numbers arrive as strings; a missing value becomes 0, while a present
                // non-numeric one makes toInt throw NumberFormatException.
                val questionId = result.getString("questionId")?.toInt() ?: 0
                val approvedAt = result.getString("approvedAt") ?: ""
                val questionPos = result.getString("questionPosition")?.toInt() ?: 0
                val sourceAgreemenet = result.getBoolean("sourceDisclosureAgreement")
                with(fragment) {
                    // getBoolean yields false for an absent key, so loading is cleared unless the
                    // flag was sent, whether or not an approval follows.
                    viewModel.isLoading = sourceAgreemenet
                    // An empty approval queues nothing and leaves the list where it is.
                    if (approvedAt.hasText()) {
                        viewModel.apply {
                            pendingAnswers.add(
                                QuestionAnswer(
                                    questionId,
                                    8,
                                    approvedAt,
                                    approvedAt.hasText()
                                )
                            )
                        }
                        binding.appBarLayout.setExpanded(false)
                        binding.recyclerView.smoothScrollToPosition(questionPos)
                    }
                }
            }

            else -> {
                val shouldReload = result.getBoolean("otp_validated")
                val emailAddress = result.getString("otp_email") ?: ""
                if (shouldReload)
                    with(fragment) {
                        viewModel.setIsPhoneVerified(emailAddress)
                        viewModel.resetState()
                    }
            }
        }
    }

}
