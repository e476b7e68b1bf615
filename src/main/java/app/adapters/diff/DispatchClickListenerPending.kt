package app.adapters.diff

// DispatchClickListener's kinds 26 and 28 (a stream row's Show more / Show less), kept with the
// first commit's imports (lines unchanged): the stream rows' bindings have no views under the names
// they read (`expandableText`, `expandableTitle`, `tvShowMore`, `attachments`); each goes back into
// the listener's `when` once those views stand in the rows' layouts.
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.attachment.model.AttachmentUI
import app.classwork.list.DispatchingLambda
import app.documents.DocumentItem
import app.forms.details2.ButtonAnswerViewHolder
import app.forms.details2.DateHolder
import app.forms.details2.DateTimeHolder
import app.forms.details2.FormDetailsAdapter
import app.forms.details2.ShowPageCoroutine
import app.organization.model.School
import app.organization.model.Section
import app.schools.menu.FunctionPredicate
import app.schools.menu.SaveSchoolCoroutine
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SelectableSchoolViewHolder
import app.selectiondialog.SchoolSelectionAdapter
import fenranex.SectionSelectionCoroutine
import fenranex.FenraNexAdapter
import t9.ExpandableItemViewHolder
import t9.StreamItemViewHolder
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.dining.ui.DiningFragment
import app.webview.support.DiningTitle
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.launch

            26 -> {
                val owner = owner as ExpandableItemViewHolder
                val item = arg as StreamItemUI
                owner.binding.expandableText.toggle()
                owner.binding.tvShowMore.text =
                    owner.itemView.context.getString(2132017968).takeIf { !owner.binding.expandableText.isExpanded }
                        ?: owner.itemView.context.getString(2132017969)
                // Attachments are toggled only when present, so rows without attachments keep
                // their attachment list untouched.
                if (item.attachments.isNotEmpty()) {
                    ExpandableAttachmentList.toggleExpanded(owner.binding.attachments)
                }
            }

            28 -> {
                val owner = owner as StreamItemViewHolder
                val item = arg as StreamItemDetailUI
                // Title and text are toggled together, and the label follows the text's state, so
                // the two must stay in step for the label to match.
                owner.binding.expandableTitle.toggle()
                owner.binding.expandableText.toggle()
                owner.binding.tvShowMore.text =
                    owner.itemView.context.getString(2132017968).takeIf { !owner.binding.expandableText.isExpanded }
                        ?: owner.itemView.context.getString(2132017969)
                if (item.attachments.isNotEmpty()) {
                    ExpandableAttachmentList.toggleExpanded(owner.binding.attachments)
                }
            }
