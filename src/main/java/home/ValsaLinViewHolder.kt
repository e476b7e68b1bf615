/*
 * Binds a post's UI model to a media card: builds a styled label from its time-ago text, a posted
 * string and its HTML status, then shows or hides the large image. The binding must be assigned
 * before bind is called, since it is lateinit.
 */
package home

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import com.branelor.media.home.R
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.home.databinding.AbstractMediaCardBinding
import app.ui2.dpToPx
import app.home.model2.HomeValsaLinUI

class ValsaLinViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var binding: AbstractMediaCardBinding

    fun bind(valsaLin: HomeValsaLinUI) {
        binding.item = valsaLin

        // The mode-flag overload needs API 24. Concatenating the result into a String below keeps
        // only its text, not the HTML's spans.
        val sanitizedStatus: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(valsaLin.status, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(valsaLin.status)
        }
        val title = SpannableString(valsaLin.timeAgo + " " + binding.root.context.getString(R.string.posted) + " " + sanitizedStatus)
        val typedValue = TypedValue()
        // Theme attributes resolve to text appearance style ids, which TextAppearanceSpan then
        // loads.
        binding.root.context.theme.resolveAttribute(R.attr.textMediumBold, typedValue, true)
        val textAppearanceBold = typedValue.resourceId
        val boldTextStyle = TextAppearanceSpan(binding.root.context, textAppearanceBold)

        val typedValueRegular = TypedValue()
        binding.root.context.theme.resolveAttribute(R.attr.textMediumRegular, typedValueRegular, true)
        val textAppearanceRegular = typedValueRegular.resourceId
        val regularTextStyle = TextAppearanceSpan(binding.root.context, textAppearanceRegular)



        // For timeAgo "2h", characters 0 and 1 get the bold, grey and vertical-center spans, and
        // the regular span starts at index 2, covering the space onward.
        val headingTextLength = valsaLin.timeAgo.length
        title.setSpan(boldTextStyle, 0, headingTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val customColor = ForegroundColorSpan(binding.root.context.resources.getColor(R.color.grey_2, null))
        title.setSpan(customColor, 0, headingTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        title.setSpan(regularTextStyle, headingTextLength, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.setSpan(VerticalCenterSpan(), 0, headingTextLength, 0)
        binding.labelView.text = title

        // Both branches set visibility, so a recycled holder never keeps the previous post's image
        // state.
        if (valsaLin.imageLarge.isEmpty()) {
            binding.iconView.visibility = View.GONE
        } else {
            binding.iconView.visibility = View.VISIBLE

            Glide.with(binding.root.context)
                .load(valsaLin.imageLarge)
                .transform(CenterCrop(), RoundedCorners(dpToPx(4)))
                .into(binding.iconView)
        }
    }
}
