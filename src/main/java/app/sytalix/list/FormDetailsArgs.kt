/*
 * Describes a navigation action to the form details screen, carrying the chosen form and a flag
 * telling whether it came from a new form. Equality and hashing use both values, so two actions
 * with the same form and flag compare equal.
 */
package app.sytalix.list

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.sytalix.details.models.FormV2UI
import java.io.Serializable
import androidx.navigation.NavDirections

class FormDetailsArgs(val form: FormV2UI, val sourceNewForm: Boolean) : NavDirections {
	override val actionId: Int = com.branelor.media.sytalix.R.id.toFormV2DetailsFragment
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// Each read builds a fresh Bundle. Parcelable is tried before Serializable, and a form
			// type that is neither throws instead of navigating.
			if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {
				result.putParcelable("form", form as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
				result.putSerializable("form", form as Serializable)
			} else {
				throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			result.putBoolean("sourceNewForm", sourceNewForm)
			return result
		}

 	override fun hashCode(): Int {
		var result = form.hashCode()
		// 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
		result = 31 * result + if (sourceNewForm) 1231 else 1237
		return result
	}

 	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other::class.java != FormDetailsArgs::class.java) return false
		other as FormDetailsArgs
		if (this.form != other.form) return false
		if (this.sourceNewForm != other.sourceNewForm) return false
		return true
	}

 	override fun toString(): String {
		return "ActionFormsV2ListToFormV2DetailsFragment(form=$form, sourceNewForm=$sourceNewForm)"
	}
}
