/*
 * Passes a click on an attachment view to the owning FormQuestionAdapter's itemClick with that
 * attachment; both branches of the type check make the same call.
 */
package app.forms.details2

import android.view.View
import app.models.sections.AttachmentEntity

class ItemClickListener(
    private val owner: FormQuestionAdapter,
    private val item: AttachmentEntity,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0->{
                owner.itemClick(item)
            }
            else->{
                owner.itemClick(item)
            }
        }

    }

}
