/*
 * Routes a click by the option code fixed at construction: 0 opens the assignment's alternateLink
 * in an ACTION_VIEW activity, 1 and 2 both clear the fragment's attachments, and any other code
 * asks the view model to submit.
 */
package app.submit.assignment

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.submit.assignment.PreviewGoogleClassroomFragment

class PreviewClickListener(val fragment: PreviewGoogleClassroomFragment, val onClickOption: Int):View.OnClickListener {

    override fun onClick(v: View?) {
        when(onClickOption){
            0 ->
                with(fragment){
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navArgs.assignment.alternateLink)))
                }
            1 ->
                fragment.resetAttachments()
            2 ->
                fragment.resetAttachments()
            else ->
                fragment.viewModel.submitAssignment()
        }
    }
}
