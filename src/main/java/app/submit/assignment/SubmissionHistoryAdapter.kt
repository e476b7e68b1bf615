/*
 * Shows a submission's history as cards. submit turns each SubmissionUI version into a
 * SubmissionHistoryUi and hands the list to ListAdapter.submitList, which diffs it against the old
 * list with diffCallback and rebinds the rows that changed. onBindViewHolder fills a card from its
 * item but also reads the view model's submission, due date and max points LiveData at bind time,
 * so the late indicator and grade text reflect whatever those hold when the row is bound. Icons
 * and date labels are chosen by the ordinals of the item's kind and state, so reordering those
 * enums changes what is shown.
 */
package app.submit.assignment

import app.extensions.isTrue
import app.submit.binding.AssignmentCardBinding
import app.submit.history.SubmissionHistoryUi
import app.submit.status.SubmissionStatus
import fenranex.ItemDiffCallback
import app.submit.history.HistoryKind
import app.submit.history.HistoryState
import app.submit.history.HistorySubmissionUi
import com.branelor.submit.assignment.SubmissionUI
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import app.ui.view.ViewClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import java.text.SimpleDateFormat

/**
 * Items are typed Any, yet onBindViewHolder casts each to SubmissionHistoryUi, so anything else
 * submitted throws ClassCastException at bind.
 */
class SubmissionHistoryAdapter(
    val viewModel: SubmissionHistoryViewModel
) : ListAdapter<Any, SubmissionHistoryViewHolder>(
    diffCallback
) {

    /**
     * viewType is ignored: every row inflates the same card, with attachToParent false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubmissionHistoryViewHolder {
        return SubmissionHistoryViewHolder(
            AssignmentCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SubmissionHistoryViewHolder, position: Int) {
        val item = getItem(position) as SubmissionHistoryUi
        with(holder.binding) {
            // Each text is also set as the view's content description so screen readers announce
            // the same words.
            subtitleText.apply {
                text = item.title
                contentDescription = item.title
            }

            titleText.apply {
                text = item.submission.subtitle
                contentDescription = item.submission.subtitle
            }


            descriptionText.apply {
                setExpandableText(item.submission.description)
                contentDescription = item.submission.description
                // Set both ways, not only to GONE, because holders are reused and a view hidden
                // for one item must reappear for the next.
                visibility = if (item.submission.description.isEmpty()) View.GONE else View.VISIBLE
                // A new listener replaces the old one on each bind; each tap flips isExpanded, so
                // a second tap collapses the text again.
                setOnClickListener {
                    isExpanded = !isExpanded
                }
            }

            attachmentList.apply {
                setAttachments(item.submission.attachments)
                visibility =
                    if (item.submission.attachments.isEmpty()) View.GONE else View.VISIBLE
                setOnClickListener(ViewClickListener(3, this))

            }


            // Shows the late indicator when the submission was turned in after the due date
            if ((viewModel.submissionLiveData.value)?.turnedIn.isTrue) {
                // Both times are ISO-8601 instants with six fractional digits and a Z, for example
                // 2000-01-01T10:00:00.000000Z, and are compared as instants in UTC.
                run {
                    // A missing or unreadable turned-in time or due date skips the late check.
                    val turnedInAt = runCatching {
                        // The late check reads the view model's single current submission, not the
                        // bound item, so every card gets the same outcome.
                        Instant.parse((viewModel.submissionLiveData.value)?.turnedInAt ?: "")
                    }.getOrNull()
                    val dueAt = runCatching {
                        Instant.parse((viewModel.assignmentDueDateLiveData.value) ?: "")
                    }.getOrNull()
                    // Strictly later only: turned in at 10:00:01Z against a due time of 10:00:00Z
                    // shows the indicator, while a turn-in at the exact due instant does not.
                    if (turnedInAt != null && dueAt != null && turnedInAt > dueAt)
                        lateIndicator.visibility = View.VISIBLE
                }

            }
            // Icon and its description depend on the entry kind, the state and the logged action
            when (item.kind.ordinal) {
                // Kind ordinal 1 sets an icon only for states 4 to 7 and only when the status
                // matches the one listed for that state; every other state gets the fallback icon
                // and description.
                1 -> iconView.apply {
                    when (item.submission.state.ordinal) {
                        4 -> if (item.submission.status == SubmissionStatus.MARK_REVIEW_SUBMISSION_CONTENT) {
                            setImageResource(2131231223)
                            contentDescription =
                                holder.binding.root.context.getString(2132017570)
                        }
                        5 -> if (item.submission.status == SubmissionStatus.MARK_GRADED_SUBMISSION) {
                            setImageResource(2131231190)
                            contentDescription =
                                holder.binding.root.context.getString(2132017571)
                            // The graded case also shows the detail line with its own background
                            // drawable.
                            detailText.apply {
                                visibility = View.VISIBLE
                                background = ContextCompat.getDrawable(context, 2131230892)
                                // The grade and max points fill the format string in that order,
                                // for example "8" and "10", each becoming an empty string when its
                                // LiveData has no value.
                                text = context.getString(
                                    2132017380,
                                    viewModel.submissionLiveData.value?.grade ?: "",
                                    viewModel.assignmentMaxPointsLiveData.value ?: ""
                                )
                            }
                        }
                        6 -> if (item.submission.status == SubmissionStatus.PUBLISH_GRADE) {
                            setImageResource(2131231223)
                            contentDescription =
                                holder.binding.root.context.getString(2132017568)
                            detailText.apply {
                                visibility = View.VISIBLE
                                text = context.getString(
                                    2132017380,
                                    viewModel.submissionLiveData.value?.grade ?: "",
                                    viewModel.assignmentMaxPointsLiveData.value ?: ""
                                )
                            }
                        }
                        7 -> if (item.submission.status == SubmissionStatus.MARK_AS_DONE) {
                            setImageResource(2131231116)
                            contentDescription =
                                holder.binding.root.context.getString(2132017565)
                        }
                        else -> {
                            setImageResource(2131231116)
                            contentDescription =
                                holder.binding.root.context.getString(2132017573)
                        }
                    }
                }
                // Kind ordinal 2: state 0 sets only the label and description, states 2 and 3 set
                // the icon only for SUBMITTED, and state 1 or 4 and up set the label, fallback
                // icon and description.
                2 -> when (item.submission.state.ordinal) {
                    0 -> {
                        dateText.setText(2132017573)
                        iconView.contentDescription =
                            holder.binding.root.context.getString(2132017573)
                    }
                    2, 3 -> if (item.submission.status == SubmissionStatus.SUBMITTED) {
                        iconView.setImageResource(2131231116)
                        iconView.contentDescription =
                            holder.binding.root.context.getString(2132017569)
                    }
                    else -> {
                        dateText.setText(2132017573)
                        iconView.setImageResource(2131231116)
                        iconView.contentDescription =
                            holder.binding.root.context.getString(2132017573)
                    }
                }
                // Kind ordinals 3 and 4 change the icon only for EDITED_ASSIGNMENT; any other
                // status leaves iconView untouched here.
                3, 4 -> if (item.submission.status == SubmissionStatus.EDITED_ASSIGNMENT) {
                    iconView.setImageResource(2131231116)
                    iconView.contentDescription =
                        holder.binding.root.context.getString(2132017566)
                }
                else -> {
                    // Kind ordinal 0 and any ordinal beyond 4 take the fallback icon and
                    // description.
                    iconView.setImageResource(2131231116)
                    iconView.contentDescription =
                        holder.binding.root.context.getString(2132017573)
                }
            }
            // Runs after the kind block on every bind, so the label set here is the one dateText
            // keeps; state 0 and any state beyond 8 share the fallback string.
            when (item.submission.state.ordinal) {
                0 ->
                    dateText.apply {
                        setText(2132017573)
                        contentDescription =
                            holder.binding.root.context.getString(2132017573)
                    }
                1 ->
                    dateText.apply {
                        setText(2132017564)
                        contentDescription =
                            holder.binding.root.context.getString(2132017564)
                    }
                2 ->
                    dateText.apply {
                        setText(2132017572)
                        contentDescription =
                            holder.binding.root.context.getString(2132017572)
                    }
                3 ->
                    dateText.apply {
                        setText(2132017569)
                        contentDescription =
                            holder.binding.root.context.getString(2132017569)
                    }
                4 ->
                    dateText.apply {
                        setText(2132017570)
                        contentDescription =
                            holder.binding.root.context.getString(2132017570)
                    }
                5 ->
                    dateText.apply {
                        setText(2132017571)
                        contentDescription =
                            holder.binding.root.context.getString(2132017571)
                    }
                6 ->
                    dateText.apply {
                        setText(2132017568)
                        contentDescription =
                            holder.binding.root.context.getString(2132017568)
                    }
                7 ->
                    dateText.apply {
                        setText(2132017565)
                        contentDescription =
                            holder.binding.root.context.getString(2132017565)
                    }
                8 ->
                    dateText.apply {
                        setText(2132017567)
                        contentDescription =
                            holder.binding.root.context.getString(2132017567)
                    }
                else -> dateText.apply {
                    setText(2132017573)
                    contentDescription =
                        holder.binding.root.context.getString(2132017573)

                }
            }
            // Applies pending data binding changes now instead of on the next frame, so the row is
            // measured with this item's content.
            executePendingBindings()
        }
    }

    /**
     * Lists the submission's turned-in versions (the view model's history, newest first): each
     * under the student's name, with the day and time it was turned in, its text and files.
     */
    fun submit(submissions: List<SubmissionUI>) = submitList(submissions.map { version ->
        val turnedIn = runCatching { Date.from(Instant.parse(version.turnedInAt)) }.getOrNull()
        // A turnedInAt that fails to parse yields a null date and an empty subtitle instead of an
        // exception; otherwise the date is formatted in the device's locale and time zone as a
        // medium date, " at ", and a short time. Every entry is fixed as STUDENT kind, TURNED_IN
        // state and SUBMITTED status, with the student name read from the view model when submit
        // runs.
        SubmissionHistoryUi(
            id = version.id,
            title = viewModel.submissionLiveData.value?.studentName.orEmpty(),
            kind = HistoryKind.STUDENT,
            submission = HistorySubmissionUi(
                subtitle = turnedIn?.let { "${DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)} at ${DateFormat.getTimeInstance(DateFormat.SHORT).format(it)}" }.orEmpty(),
                description = version.content.content,
                attachments = version.content.attachments,
                state = HistoryState.TURNED_IN,
                status = SubmissionStatus.SUBMITTED
            )
        )
    })

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(15)
    }
}
