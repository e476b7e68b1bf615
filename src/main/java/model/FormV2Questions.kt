package model

import c7.ElementChoice
import c7.Question

/** A multiple-choice question shown as a dropdown (asked for by its config, or 5 or more choices). */
data class MultipleChoiceDropdown(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val options: List<ElementChoice>,
) : Question()

/** A multiple-choice question shown as check boxes. */
data class MultipleChoice(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val options: List<ElementChoice>,
) : Question()

/** A single-choice question with 5 or more choices, shown as a dropdown. */
data class SingleChoiceDropdown(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val options: List<ElementChoice>,
) : Question()

/** An e-signature: a typed name accepted after the disclosure agreement. */
data class ESignatureQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
) : Question()

/** A question answered by attaching files. */
data class FileUploadQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
) : Question()

/** A section header; it takes no answer. */
data class SectionQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
) : Question()

/** A scale from 1 to [scaleSize] with labels at both ends; [options] are the scale's choices. */
data class ScaleQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val leftLabel: String,
    val rightLabel: String,
    val scaleSize: Int,
    val options: List<ElementChoice>,
) : Question()

/** A date, a time or both ([dateTimeType] "date", "time" or "date_time"). */
data class DateTimeQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val characterLimit: Int,
    val dateTimeType: String,
) : Question()

data class EmailQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val characterLimit: Int,
) : Question()

data class PhoneNumberQuestion(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val characterLimit: Int,
) : Question()
