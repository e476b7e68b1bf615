package app.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import groups.Group
import app.models.groups.GroupMember
import app.models.groups.QuestionUi
import app.models.sections.FormQuestion
import com.branelor.forms.ui.models.FormItemUI
import app.feed.model.FeedItem as LiveFeedItem

/**
 * One item callback shared by several lists; [viewType] selects how items are compared. The
 * country codes' viewType 0 stands in [CountryCodeDiffCallback].
 */
class ItemDiffCallback(val viewType: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Every branch casts both items to the type its viewType expects, so a list must only hold
     * that one type. Any other item throws ClassCastException rather than returning false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any viewType not listed below falls to the else branch and is treated as a CalendarDay
        // list.
        val result: Boolean = when (viewType) {
            16 -> {
                oldItem as FormItemUI == newItem as FormItemUI
            }

            17 -> {
                oldItem as Group == newItem as Group
            }

            18 -> {
                val oldEntity = oldItem as GroupMember
                val newEntity = newItem as GroupMember
                // viewType is always 18 here, so the first arm runs. Both arms compare the same
                // way.
                when (viewType) {
                    18 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            19 -> {
                val oldEntity = oldItem as GroupMember
                val newEntity = newItem as GroupMember
                // viewType is always 19 here, so only the else arm runs.
                when (viewType) {
                    18 -> {
                        oldEntity == newEntity
                    }

                    else -> {
                        oldEntity == newEntity
                    }
                }
            }

            23 -> {
                oldItem as QuestionUi == newItem as QuestionUi
            }

            22 -> {
                oldItem as LiveFeedItem == newItem as LiveFeedItem
            }

            24 -> {
                oldItem as FormQuestion == newItem as FormQuestion
            }

            else -> throw IllegalStateException("viewType $viewType: its lists are not in the build yet")
        }

        return result
    }

    /**
     * Uses the same viewType numbering as areItemsTheSame. Both switches must stay in step, or the
     * casts below throw.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            16 -> {
                val oldForm = oldItem as FormItemUI
                val newFrom = newItem as FormItemUI
                oldForm.id == newFrom.id
            }

            17 -> {
                val oldGroup = oldItem as Group
                val newGroup = newItem as Group
                oldGroup.id == newGroup.id
            }

            18 -> {
                // Resolves to the GroupMember overload, which compares by id for every viewType.
                areContentsTheSame(oldItem as GroupMember, newItem as GroupMember)
            }

            19 -> {
                areContentsTheSame(oldItem as GroupMember, newItem as GroupMember)
            }

            23 -> {
                val oQuestion = oldItem as QuestionUi
                val nQuestion = newItem as QuestionUi

                oQuestion.questionId == nQuestion.questionId
            }

            22 -> {
                val oldEntity = oldItem as LiveFeedItem
                val newEntity = newItem as LiveFeedItem
                oldEntity.id == newEntity.id
            }

            24 -> {
                val oldFormQuestion = oldItem as FormQuestion
                val nFormQuestion = newItem as FormQuestion

                oldFormQuestion.id == nFormQuestion.id
            }

            else -> throw IllegalStateException("viewType $viewType: its lists are not in the build yet")
        }
    }

    /**
     * Used by viewTypes 18 and 19. Both arms compare by id alone.
     */
    fun areContentsTheSame(
        oldItem: GroupMember,
        newItem: GroupMember
    ): Boolean {
        return when (viewType) {
            18 -> {
                oldItem.id == newItem.id
            }

            else -> oldItem.id == newItem.id
        }
    }
}
