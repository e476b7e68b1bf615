// Branches of NavigationClickListener whose screens don't compile yet; they go back into its `when` as
// their screen lands. Out of the build (README, 'Left out').
package app.main.state

import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import androidx.navigation.fragment.findNavController
import chat.OpenThreadDetails
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.BranelorSwitch
import com.branelor.core.ui.customviews.DownloadButtonProgress
import app.breadcrumbs.BreadCrumbViewHolder
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.gallery.GalleryActivity
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.home.ui.HomeFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.ui2.showSnackbarForResource
import extensions.isInputNumber
import app.extensions.orFalse
import input.TextInputSubmitter
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber
import java.util.Locale



            13 -> {
                (target as ClassworkListFragment).run {
                    // Invalidating the current paging source makes the pager create a new one and
                    // reload from scratch. Nothing happens if no source exists yet.
                    viewModel.pagingSourceFactory.pagingSource?.invalidate()
                    adapter.addLoadStateListener { onLoadStatesChanged(it) }
                }
            }
