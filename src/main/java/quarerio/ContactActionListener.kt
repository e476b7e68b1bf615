/*
 * Turns a click on a contact button into an Intent chosen by the button's string resource id, and
 * posts it to the view model's buttonsVisible LiveData rather than starting it. The web id opens
 * the element as a URL, the email id wraps a mailto send in a chooser, and any other id builds a
 * call to the element as a phone number.
 */
package quarerio

import android.content.Intent
import android.net.Uri
import android.view.View

class ContactActionListener(
    private val viewModel: QuareRioViewModel,
    private val buttonType: Int,
    private val element: String,
    private val holder: ButtonViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = when (buttonType) {
            R.string.web -> Intent(Intent.ACTION_VIEW, Uri.parse(element))
                .putExtra("url", element)
            R.string.email -> Intent(
                Intent.ACTION_SENDTO, Uri.parse(
                    "mailto:$element"
                )
            )
                .let { intent ->
                    Intent.createChooser(intent, holder.binding.root.context.getString(R.string.email_capitalize))
                }
            else -> Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$element")
            }
        }
        // postValue may be called from any thread; the Intent only takes effect through whatever
        // observes buttonsVisible.
        viewModel.buttonsVisible.postValue(intent)
    }
}
