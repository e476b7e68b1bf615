package com.branelor.forms.ui.details

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.branelor.app.R
import com.google.android.material.button.MaterialButton

/**
 * One question of a class form answered on a screen of its own: the question, a large field with
 * the answer given so far, and Save, which hands the answer back to the form ([RESULT]) and closes.
 * Back closes it and leaves the answer as it was.
 */
class QuestionFormInputFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val field = EditText(context).apply {
            contentDescription = "answer"
            gravity = Gravity.TOP or Gravity.START
            minLines = 6
            args.getInt("maxLength").takeIf { it > 0 }?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
            setText(args.getString("answer"))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = "${getString(R.string.question_count_display)} ${args.getInt("position") + 1}"
            })
            addView(TextView(context).apply { text = args.getString("title") })
            addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(MaterialButton(context).apply {
                text = getString(R.string.save)
                setOnClickListener {
                    setFragmentResult(RESULT, bundleOf("questionId" to args.getString("questionId"), "answer" to field.text.toString().trim()))
                    findNavController().popBackStack()
                }
            })
        }
    }

    companion object {
        const val RESULT = "QuestionInput"
    }
}
