/*
 * Applies loaded FormDetails to the fragment header. It stores the color in currentEmail and
 * pushes a theme color and a derived placeholder into individualFormAdapter, then redraws all
 * rows. It also loads the header image, sets the title, and tints the divider and description
 * background. If data is null or its id fails isNotNullOrEmpty, the screen is left unchanged.
 */
package app.forms.details2

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.models.sections.FormDetails
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import app.extensions.isNotNullOrEmpty

suspend fun FormV2DetailsFragment.HeaderUpdateCollector(data: FormDetails?) {
    if (data != null) {
        if (data.id.isNotNullOrEmpty()) {
            currentEmail = data.color
            individualFormAdapter.apply {
                themeColor = data.color
                // The string "20" parsed as hex gives 32, which is appended in decimal, so a color
                // "#FF0000" becomes "#32FF0000".
                placeholder = "#" + Integer.valueOf(20.toString(), 16) + data.color.removePrefix("#")
                notifyDataSetChanged()
            }

            //header image
            Glide.with(this).load(data.headerImageUrl)
                .set(
                    DownsampleStrategy.OPTION,
                    DownsampleStrategy.CENTER_OUTSIDE
                )
                .transform(CenterCrop())
                .into(binding.headerImage)

            //header name
            binding.titleView.text = data.title

            //theme color
            binding.descriptionView.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.form_description_background
            )
            if (currentEmail.isNotNullOrEmpty()) {
                binding.divider.background.setTint(
                    Color.parseColor(
                        currentEmail
                    )
                )
                binding.descriptionView.background?.setTint(
                    Color.parseColor(
                        currentEmail
                    )
                )
            }
        }
    }
}
