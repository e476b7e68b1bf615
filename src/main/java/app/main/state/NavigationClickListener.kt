/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the action by an
 * integer code fixed at construction and casting the stored target to the type that code expects.
 * The code and target are set together when the listener is built, and onClick switches on the
 * code to run the branch for that pairing. The only state kept between clicks is the paging
 * load-state callback used by code 13, so that branch can swap its listener rather than stack a
 * new one. Any code without its own branch falls through to the terms-of-use fragment.
 */
package app.main.state

import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import app.ui2.showSnackbarForResource
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import app.ui2.isInvalidEmail
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.app.R
import chat.OpenThreadDetails
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel
import com.branelor.chat.ui.MessagesThreadMembersFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.chat.ui.senderbox.SenderCenterBox
import app.collect.FormHost as TextInputSubmitter
import app.extensions.orFalse
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import extensions.isInputNumber
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import logging.AppLogs
import java.util.Locale
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.BranelorSwitch
import com.branelor.core.ui.customviews.DownloadButtonProgress
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import app.breadcrumbs.BreadCrumbViewHolder
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.classwork.ui.ClassworkListFragment
import androidx.paging.CombinedLoadStates

/**
 * Each branch casts target with `as`, so defaultCaller and target must be paired correctly: a
 * wrong type throws ClassCastException at click time, and a null target fails the cast.
 */
class NavigationClickListener(@JvmField val defaultCaller: Int, @JvmField val target: Any?) : View.OnClickListener {

    /**
     * Holds the last callback that code 13 added to the adapter, so the next click can remove it
     * first; without it, each refresh click would attach one more listener.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Only code 16 passes view on; every other branch ignores it.
     */
    override fun onClick(view: View?) {

        // Codes with no branch reach else, so an unlisted value such as 29 treats target as
        // ConsultTermsOfUseFragment and navigates up.
        when (defaultCaller) {
            4 -> (target as CountryCodeSelectorFragment).dismiss()
            1 -> (target as AttachmentViewerFragment).requireActivity().onBackPressed()
            10 -> (target as MessagesThreadAttachmentsFragment).findNavController().navigateUp()

            // The text is forwarded and the dialog closed only when the isInvalidEmail check
            // returns true; otherwise the dialog stays open with the field marked and an error
            // snackbar shown.
            2 -> (target as GoogleDriveLinkBottomSheetDialog).run {
                if (binding.linkEditText.text.toString().isInvalidEmail()) {
                    onLinkInserted.invoke(binding.linkEditText.text.toString())
                    dismiss()
                }
                else {
                    binding.linkEditText.setError(true)
                    showSnackbarForResource(
                        binding.root,
                        R.string.enter_valid_email_address, isError = true
                    )
                }
            }

            3 -> (target as InsertLinkBottomSheetDialog).run {
                if (URLUtil.isNetworkUrl(binding.inputText.text.toString())) {
                    linkListener?.invoke(binding.inputText.text.toString())
                    dismiss()
                }
                else {
                    binding.inputText.setError(true)
                    binding.root.showSnackbarForResource(
                        R.string.enter_valid_url, isError = true
                    )
                }
            }

            5 -> {
                val fragment: LoginPhoneFragment = target as LoginPhoneFragment
                // The digits are prefixed with "+1" before validation, so input "5551234567"
                // becomes "+15551234567"; trim only strips whitespace at the ends of the joined
                // string.
                val inputNumber = ("+1" + fragment.bind?.loginPhoneEditTxt?.text).trim()
                // If the trimmed field text fails isInputNumber, number is null and parse later
                // gets an empty string, which libphonenumber rejects with NumberParseException,
                // ending on the invalid path.
                val number =
                    if (fragment.bind?.loginPhoneEditTxt?.text.toString().trim().isInputNumber()) {
                        inputNumber
                    } else {
                        null
                    }

                // Both callbacks capture the computed number, so onPhoneNumberValid receives the
                // "+1"-prefixed string rather than the raw field text.
                val onValidNumber = { fragment.onPhoneNumberValid(number) }
                val onInvalidNumber = { fragment.onPhoneNumberInvalid() }
                // A new PhoneNumberUtil is created from the fragment's context on every click;
                // requireContext throws if the fragment is detached.
                val phoneNumberUtil = PhoneNumberUtil.createInstance(fragment.requireContext())
                try {
                    // The number is parsed and checked against the same "US" region, so a "+1"
                    // number must be valid for that region, not merely well formed.
                    val isValid = phoneNumberUtil.isValidNumberForRegion(
                        phoneNumberUtil.parse(number ?: "", Locale.US.country),
                        Locale.US.country
                    )
                    AppLogs.i("Phone Valid " + Locale.US.country + ", possible: " + isValid)
                    if (isValid) {
                        onValidNumber()
                    } else {
                        onInvalidNumber()
                    }
                } catch (e: NumberParseException) {
                    AppLogs.w("NumberParseException was thrown: $e")
                    onInvalidNumber()
                }
            }

            6 -> {
                (target as MessagesListFragment).findNavController().navigate(R.id.fragment_new_chat, null, null, null)
            }

            7 -> {
                (target as MessagesThreadFragment).run {
                    // A null loading value counts as not loading, and clicks during loading do
                    // nothing; a thread that has not loaded sends an empty id.
                    if (!viewModel.isLoading.value.orFalse()) {
                        viewModel.sendEvent(OpenThreadDetails(viewModel.thread.value?.id ?: ""))
                    }
                }

            }

            12 -> {
                (target as SenderCenterBox).listener?.onAddAttachmentsClick()
            }

            11 -> {
                (target as TextInputSubmitter).run {
                    val text = inputLayout.editText?.text
                    // Submission happens when the attachments or links view is visible, even with
                    // blank text; blank text with both views hidden does nothing.
                    if (attachmentsView.visibility == View.VISIBLE || linksView.visibility == View.VISIBLE
                        || (text?.isNotBlank()).orFalse()
                    ) {
                        onSubmit.invoke(text.toString())
                        // The field is cleared after submitting, and the end icon is refreshed so
                        // its drawable matches the now-empty input.
                        text?.clear()
                        inputLayout.refreshEndIconDrawableState()
                    }
                }
            }

            // Code 16 delegates the click, with the same view, to another listener.
            16 -> (target as View.OnClickListener).onClick(view)

            26 -> {
                SchoolsMenuBottomSheetDialog.show((target as HomeFragment).parentFragmentManager)
            }

            27 -> {
                (target as NewsDetailsDialogFragment).run {
                    // The share intent carries the article link as plain text and the title as
                    // EXTRA_TITLE, and the chooser gets no title of its own.
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, newsArticle.link);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, newsArticle.title)

                    val intentChooser = Intent.createChooser(shareIntent, null)
                    // The fab is disabled before the chooser starts with request code 111, so a
                    // second tap cannot open another chooser from this button.
                    fab.run {
                        isEnabled = false
                        startActivityForResult(intentChooser, 111)
                    }
                }

            }

            // Codes 28, 8, 10 and 18 behave the same way, navigating up from their own fragments.
            28 -> (target as AnnouncementsNotificationsFragment).findNavController().navigateUp()

            8 -> (target as MessagesThreadMembersFragment).findNavController().navigateUp()

            0 -> {
                (target as MainActivity).run {
                    // Reading the lateinit property fails fast when it was never set
                    val functions = managerFunctions
                    val fragmentManager = supportFragmentManager
                    AppLogs.e("Manager it is not available on this")
                }

            }

            13 -> {
                (target as ClassworkListFragment).run {
                    // The current paging source, when present, is invalidated so the list reloads;
                    // if it is null, nothing reloads but the listener is still replaced.
                    viewModel.pagingSourceFactory.pagingSource?.invalidate()
                    // Removing the old callback before adding the new one keeps at most one
                    // load-state listener from this object on the adapter.
                    this@NavigationClickListener.loadStateListener?.let { adapter.removeLoadStateListener(it) }
                    val listener: (CombinedLoadStates) -> Unit = { onLoadStatesChanged(it) }
                    this@NavigationClickListener.loadStateListener = listener
                    adapter.addLoadStateListener(listener)
                }
            }

            14 -> {
                (target as BranelorSwitch).toggle()
            }

            15 -> {
                // After the `as` cast, target is smart-cast to DownloadButtonProgress for the rest
                // of this branch.
                when ((target as DownloadButtonProgress).buttonState) {
                    DownloadButtonProgress.ButtonState.NORMAL -> {
                        // In the normal state a disabled button ignores the click; an enabled one
                        // runs its action and then calls setInitial.
                        if (target.enabled) {
                            target.onClick.invoke()
                            target.setInitial()
                        }
                    }

                    // A click while loading calls setLoading again; every other state does
                    // nothing.
                    DownloadButtonProgress.ButtonState.LOADING -> {
                        target.setLoading()
                    }
                    else -> {/* No-op */
                    }
                }

            }

            18 -> (target as WebViewFragment).findNavController().navigateUp()

            19 -> (target as GalleryActivity).finish()

            // viewModel.value must be a DocumentDetailsViewModel, or the cast throws.
            20 -> (target as DocumentDetailsFragment).run {
                (viewModel.value as DocumentDetailsViewModel).markDocumentsAsRead()
            }

            // The Boolean returned by popBackStack is ignored, so a click with an empty back stack
            // has no visible effect.
            21 -> (target as DocumentPreviewFragment).findNavController().popBackStack()

            23 -> {
                (target as DownloadFileDialog).run {
                    // The download with this id is removed before the dialog closes, and dismiss
                    // is skipped when dialog is null.
                    with(downloadManager) {
                        remove(downloadId)
                    }
                    dialog?.dismiss()
                }
            }

            17 -> {
                (target as BreadCrumbViewHolder).run {
                    // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder
                    // is not bound, and it is passed on unchanged.
                    onCrumbClick.invoke(bindingAdapterPosition)
                }
            }

            22 -> {
                (target as DocumentsFragment).viewModel.refresh()
            }

            24 -> {
                (target as AthleticsFragment).run {
                    // Options and current selections both go through filterMapper, and null lists
                    // become empty arrays, so the sheet opens empty before the filters load.
                    SelectionBottomSheetDialog.show(
                        childFragmentManager,
                        getString(R.string.filter_by),
                        (viewModel.filterOptions.value?.map { viewModel.filterMapper.map(it) } ?: emptyList()).toTypedArray(),
                        (viewModel.selectedFilters.value?.map { viewModel.filterMapper.map(it) } ?: emptyList()).toTypedArray(),
                        onFiltersSelected = { onFiltersSelected(it) }
                    )
                }
            }

            9 -> {
                (target as RemoveMessageFlagBottomSheetDialog).run {
                    // The flag is removed for the dialog's current message through its view model.
                    viewModel.removeMessageFlag(message)
                }
            }

            25 -> {
                (target as FormV2DetailsFragment).navigateBack()
            }

            else -> (target as ConsultTermsOfUseFragment).findNavController().navigateUp()

        }
    }
}
