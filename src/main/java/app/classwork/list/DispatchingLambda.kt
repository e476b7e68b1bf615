package app.classwork.list

import androidx.navigation.fragment.findNavController
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebView
import app.badges2.Badge
import app.badges2.BadgeType
import app.forms.details2.CheckboxQuestionViewHolder
import app.forms.details2.DateHolder
import app.forms.details2.DateTimeHolder
import app.forms.details2.container
import app.forms.details2.dividerView
import app.forms.details2.inputDate
import app.forms.details2.inputDateLayout
import app.forms.details2.inputDateTime
import app.forms.details2.itemBinding
import app.forms.details2.ListQuestionViewHolder
import app.gallery.GalleryArgs
import app.models.sections.AttachmentEntity
import app.models.sections.DateTimeQuestion
import app.news.ui.NewsAdapter
import app.ui2.resolveThemeColor
import app.webview.DownloadStartListener
import valsalin.ActionValsaLinToNewsDetails
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.gson.JsonObject
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import schools.School

/**
 * One-argument function whose body is chosen by [kind]; [captured] is the object that body works on.
 */
class DispatchingLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun invoke(p1: Any?): Any? {
    // Branch 25 has no case here, so kind 25 and every value above 28 falls through to the
    // Map.Entry formatter in the else branch.
    return when (kind) {
      5 -> {
        onDateSelected(p1 as Long?)
      }
      6 -> {
        onDateSelected(p1 as Long?)
      }
      10 -> {
        (captured as NewsDetailsDialogFragment).apply {
          if (newsArticle.galleryImages.isNotEmpty()) {
            // indexOf gives -1 when the cover image is not among the gallery images.
            val initialImage = imagesToGallery.indexOf(newsArticle.coverImage)
            findNavController().navigate(
              GalleryArgs(
                R.id.image_gallery,
                imagesToGallery,
                initialImage
              )
            )
          }
        }
        Unit
      }
      11 -> {
        (p1 as School).id == (captured as School).id
      }
      12 -> {
        (p1 as WebView).apply {
          settings.javaScriptEnabled = true
          settings.builtInZoomControls = true
          settings.displayZoomControls = false
          settings.domStorageEnabled = true
          isVerticalScrollBarEnabled = false
          // Downloads started in this web view go to the captured two-argument callback.
          setDownloadListener(DownloadStartListener(2, captured as Function2<*, *, *>))
          // Resuming the view and its timers lets the page run JavaScript again after the view may
          // have been paused.
          onResume()
          resumeTimers()
        }
        Unit
      }
      21 -> {
        (p1 as File).listFiles(captured as FileFilter?)
      }
      22 -> {
        (p1 as File).renameTo(captured as File?)
      }
      27 -> {
        (p1 as WeakReference<*>).let { it.get() == null || it.get() == (captured as Activity?) }
      }
      28 -> {
        // Comparing by identity against the captured collection prints "(this Collection)" instead
        // of recursing when a collection contains itself.
        if (p1 === captured) "(this Collection)" else p1.toString()
      }
      else -> {
        (p1 as kotlin.collections.Map.Entry<*, *>).let { e: kotlin.collections.Map.Entry<*, *> ->
          val thisMap = captured
          val k = e.key
          val v = e.value
          // A key or value that is the captured map itself prints as "(this Map)", which stops
          // infinite recursion when a map holds itself; for example an entry whose key is "a" and
          // whose value is the map gives "a=(this Map)".
          buildString {
            append(if (k === thisMap) "(this Map)" else k.toString())
            append('=')
            append(if (v === thisMap) "(this Map)" else v.toString())
          }
        }
      }
    }
  }


  fun onDateSelected(date: Long?) {
    when (kind) {
      5 -> (captured as DateHolder).apply {
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
          timeZone = TimeZone.getTimeZone("UTC")
        }
        // Both formats use UTC, so a picker value at midnight UTC is shown and stored as the same
        // calendar day whatever the device zone; for example 0L becomes "Jan 1, 1970" and
        // "1970-01-01". A null date is passed through to format unchanged.
        val dateText = dateFormat.format(date)
        itemBinding.apply {
          // The divider that marks an unanswered question is hidden on the first answer, together
          // with its container background.
          if (dividerView.visibility == View.VISIBLE) {
            dividerView.visibility = View.GONE
            container.background = null
          }
          inputDateLayout.error = null
          inputDate.text = dateText
          (item as DateTimeQuestion).formInputDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
              timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
        }
      }
      else -> (captured as DateTimeHolder).apply {
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
          timeZone = TimeZone.getTimeZone("UTC")
        }
        val dateText = dateFormat.format(date)
        itemBinding.apply {
          inputDateLayout.error = null
          inputDateTime.text = dateText
          (item as DateTimeQuestion).apply {
            formInputDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
              timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
          }
        }
      }
    }
  }



}
