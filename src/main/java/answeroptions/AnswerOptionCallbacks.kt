// Written from their callers (DispatchClickListener 14, 15): the answer options' callbacks under the
// names the option rows' clicks call them by.
package answeroptions

import app.databinding.CheckedItemBinding
import app.models.groups.GroupMember
import app.models.groups.QuestionAnswer
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel

/** A multiple choice's option ticked or unticked, with how many are ticked. */
val MultiChoiceAdapter.onSelectionChanged: (GroupMember, Int) -> Unit get() = onOptionClick

/** A single choice's option picked. */
val SingleChoiceAdapter.onOptionSelected: (GroupMember) -> Unit get() = onOptionClick

/** The answers as the answer options' rows read them: a single choice's, a multiple choice's ticks. */
val RoomsFormsDetailsViewModel.singleChoiceAnswers: Map<String, QuestionAnswer> get() = fieldAnswers
val RoomsFormsDetailsViewModel.multipleChoiceAnswers: Map<String, List<QuestionAnswer>> get() = fieldErrors

/** A single choice's drop-down option as its holder reads it. */
val CheckedItemBinding.checkedTextView: androidx.appcompat.widget.AppCompatCheckedTextView get() = checkedItem
