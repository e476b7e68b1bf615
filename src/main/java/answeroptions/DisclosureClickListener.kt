package answeroptions

import android.view.View
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import utils.ResultUtils

class DisclosureClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId) {
            // 0 clears the signature date; any other id stamps the current date
            0 -> {
                fragment.signatureDate = ""
                // Listeners are told after both clearing and stamping, so any view that shows the
                // date stays in step.
                fragment.onSignatureDateChanged()
            }
            else -> {
                val calendar = Calendar.getInstance()
                // The stamp uses the device's default time zone and the ResultUtils pattern, so
                // the stored text depends on device settings.
                calendar.timeZone = TimeZone.getDefault()
                val pattern = ResultUtils.currentDateFormat().pattern.toString()
                val formatted = SimpleDateFormat(pattern).format(calendar.time)
                fragment.signatureDate = formatted
                fragment.onSignatureDateChanged()
            }
        }
    }
}
