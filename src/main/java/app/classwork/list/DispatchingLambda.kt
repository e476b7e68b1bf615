/*
 * Packs many small one-argument callbacks into one Function1 whose behaviour is picked by the
 * integer kind, with captured holding the fragment, view model, view holder, file or map that the
 * callback acts on. invoke switches on kind and casts p1 to the type that branch expects. It then
 * either does the work inline or forwards to a helper such as onQueryChanged or onDateSelected,
 * and each helper switches on kind again to pick which type to cast captured to. Kinds that share
 * a helper must agree on both the argument type and the captured type. Any kind with no branch of
 * its own lands in the final map-entry case.
 */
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
import app.news.ui.ActionNewsToNewsDetails
import app.news.ui.NewsAdapter
import app.ui2.resolveThemeColor
import app.webview.DownloadStartListener
import valsalin.ActionValsaLinToNewsDetails
import valsalin.ValsaLinViewModel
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
import forms.rooms.FormsSwipePagerAdapter
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda
import schools.School
import sections.SeeMoreCardHolder
import sections.SeeMoreListHolder
import selection.SelectableItem
import strategies.TabStrategyLambda
import tabs.TabMediator

/**
 * One-argument function whose body is chosen by [kind]; [captured] is the object that body works on.
 */
class DispatchingLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * The return value depends on the branch. UI and navigation work returns Unit, kinds 11, 22 and
   * 27 return a Boolean, kind 21 returns a file array, and kinds 23, 28 and the fallback return a
   * String.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        onItemEvent(p1 as Badge?)
      }
      1 -> {
        onQueryChanged(p1 as String)
      }
      2 -> {
        (captured as RoomsFormsFragment).apply {
          // The pager gets its adapter first, and only then is the TabMediator created and
          // attached to link it with the tab layout.
          this.binding.pager
            .apply {
              adapter =
                FormsSwipePagerAdapter(
                  childFragmentManager,
                  lifecycle
                )
              // Swiping cannot change pages, so page changes have to come from code.
              isUserInputEnabled = false
            }.also { pager ->
              TabMediator(binding.tabLayout, pager, TabStrategyLambda(9, this)).apply {
                attach()
              }
            }
          Unit
        }
        Unit
      }
      3 -> {
        onQueryChanged(p1 as String)
      }
      4 -> {
        onNewsSelected(p1 as NewsUI)
      }
      5 -> {
        onDateSelected(p1 as Long?)
      }
      6 -> {
        onDateSelected(p1 as Long?)
      }
      7 -> {
        toggleSelection(p1 as AttachmentEntity)
      }
      8 -> {
        toggleSelection(p1 as AttachmentEntity)
      }
      9 -> {
        onNewsSelected(p1 as NewsUI)
      }
      10 -> {
        (captured as NewsDetailsDialogFragment).apply {
          // The gallery opens only when the article has gallery images; otherwise this branch does
          // nothing.
          if (newsArticle.galleryImages.isNotEmpty()) {
            // indexOf gives -1 when the cover image is not in imagesToGallery, and that value is
            // passed on as the start position.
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
          // Zoom gestures stay enabled while the on-screen zoom buttons are hidden.
          settings.displayZoomControls = false
          settings.domStorageEnabled = true
          isVerticalScrollBarEnabled = false
          // Downloads started by the page go to a DownloadStartListener built around the captured
          // two-argument function.
          setDownloadListener(DownloadStartListener(2, captured as Function2<*, *, *>))
          onResume()
          // On Android, resumeTimers resumes timers for every WebView in the process, not just
          // this one.
          resumeTimers()
        }
        Unit
      }
      13 -> {
        (p1 as Intent?)?.let { intent ->
          (captured as StaffDetailBottomSheet).let { sheet ->
            if (intent.action == Intent.ACTION_CALL) {
              // A null intent is ignored. A call intent needs CALL_PHONE. With the permission, the
              // call starts and the event is cleared. Without it, the permission is requested and
              // intentEvent is left set.
              if (sheet.permissionsManager.hasPermission(
                  sheet.requireContext(), Manifest.permission.CALL_PHONE
                )
              ) {
                sheet.startActivity(intent)
                // Resets the one-shot event once it has been handled.
                sheet.oneShotEventViewModel.intentEvent.setValue(null)
              } else {
                sheet.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 154)
              }
            } else {
              if (intent.action == Intent.ACTION_VIEW) {
                // View intents open in the in-app web view fragment using the url extra, or an
                // empty string when that extra is missing. Any other action goes straight to
                // startActivity.
                sheet.findNavController().navigate(
                  logic.R.id.fragment_web_view, WebViewFragment.createBundle(
                    intent.getStringExtra("url").orEmpty(),
                    ""
                  ),
                  null,
                  null
                )
              } else {
                sheet.startActivity(intent)
              }
              sheet.oneShotEventViewModel.intentEvent.setValue(null)
            }
          }
        }
        Unit
      }
      14 -> {
        onItemsChanged(p1 as List<Any?>?)
      }
      15 -> {
        onItemEvent(p1 as Badge?)
      }
      16 -> {
        // Both kinds accept any Number and truncate it to Int before the visibility check.
        updateSeeMoreVisibility((p1 as Number).toInt())
      }
      17 -> {
        updateSeeMoreVisibility((p1 as Number).toInt())
      }
      18 -> {
        onQueryChanged(p1 as String)
      }
      19 -> {
        onItemsChanged(p1 as List<Any?>?)
      }
      21 -> {
        (p1 as File).listFiles(captured as FileFilter?)
      }
      22 -> {
        (p1 as File).renameTo(captured as File?)
      }
      23 -> {
        transformKey(p1 as String)
      }
      27 -> {
        (p1 as WeakReference<*>).let { it.get() == null || it.get() == (captured as Activity?) }
      }
      28 -> {
        // An element that is the collection itself prints as a placeholder instead of recursing
        // into toString.
        if (p1 === captured) "(this Collection)" else p1.toString()
      }
      else -> {
        (p1 as kotlin.collections.Map.Entry<*, *>).let { e: kotlin.collections.Map.Entry<*, *> ->
          val thisMap = captured
          val k = e.key
          val v = e.value
          buildString {
            // A key or value that is the captured map by reference prints as "(this Map)", so a
            // map that contains itself does not recurse endlessly.
            append(if (k === thisMap) "(this Map)" else k.toString())
            append('=')
            append(if (v === thisMap) "(this Map)" else v.toString())
          }
        }
      }
    }
  }

  /**
   * Forwards a badge only when it belongs to the current class and has the matching type; null
   * badges and all others are dropped. Kind 0 posts to ClassworkListViewModel.badgeChannel, and
   * kind 15 posts to StreamsViewModel.mediatorLiveData.
   */
  fun onItemEvent(badge: Badge?) {
    when (kind) {
      0 -> (captured as ClassworkListViewModel).apply { badge?.let { if (it.classId == baseRepository.currentClass.value.data.id && it.badgeType == BadgeType.CLASSWORK) badgeChannel.setValue(it) } }
      else -> (captured as StreamsViewModel).apply { badge?.let { if (it.classId == classesRepository.currentClass.value.data.id && it.badgeType == BadgeType.STREAM) mediatorLiveData.setValue(it) } }
    }
  }

  @Suppress("DEPRECATION")
  fun onQueryChanged(query: String) {
    when (kind) {
      1 -> (captured as RoomsCompleteFormsFragment).apply {
        // An empty query becomes null, so a cleared search box means no text filter.
        val newQuery = query.takeIf { it.isNotEmpty() }
        // The status sent to paging is the lowercase form, "completed".
        val status = "COMPLETED".lowercase(Locale.ROOT)
        viewModel.pagingFactory.apply {
          // Reloads only on a real change. For example, typing "a" and then "a" again invalidates
          // once; the null-safe call skips the reload when no source exists yet.
          if (currentQuery != newQuery) {
            currentQuery = newQuery
            currentStatus = status
            pagingSource?.invalidate()
          }
        }
      }
      3 -> (captured as RoomsPendingFormsFragment).apply {
        val newQuery = query.takeIf { it.isNotEmpty() }
        val status = "PENDING".lowercase(Locale.ROOT)
        viewModel.pagingFactory.apply {
          if (currentQuery != newQuery) {
            currentQuery = newQuery
            currentStatus = status
            pagingSource?.invalidate()
          }
        }
      }
      else -> (captured as AnnouncementDetailFragment).apply {
        // For kind 18 the string is title HTML, not a search query. The first menu item is hidden,
        // the second is shown, and the text is parsed with FROM_HTML_MODE_LEGACY on API 24 and
        // above, or with the one-argument overload below that.
        binding.toolbar.menu.getItem(0)
          .apply { isVisible = false }
        binding.toolbar.menu.getItem(1)
          .apply { isVisible = true }
        binding.iconImage.visibility = View.VISIBLE
        binding.titleText.text =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            query,
            Html.FROM_HTML_MODE_LEGACY
          ) else Html.fromHtml(query)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun onItemsChanged(list: List<Any?>?) {
    when (kind) {
      // Kind 14 hands the list unchanged to the class-info adapter.
      14 -> (captured as ClassInfoFragment).adapter.submitList(list)
      else -> (captured as SelectionBottomSheetDialog<SelectableItem>).apply {
        // Kind 19 treats the list as the selection result. The first item becomes the single
        // selection, and an empty list runs onSingleSelectionDeleted instead.
        if (list!!.isNotEmpty()) onSingleSelection(list.first() as SelectableItem) else onSingleSelectionDeleted?.invoke()
        val selectedItems = list.map { it as SelectableItem }
        onMultiSelection.invoke(selectedItems)
        // onLayers receives the dialog's initial selection alongside the new one so both states
        // can be compared.
        onLayers.invoke(
          initSelectedItems.asList().map { it as SelectableItem },
          selectedItems
        )
        // In single-choice mode the dialog closes at once. In multiple mode it stays open, and the
        // done button is disabled and shows a spinner and a different label.
        if (!requireViewModel().multipleLiveData.value!!) {
          dismiss()
          return@apply
        }
        doneBinding.done.apply {
          isClickable = false
          isEnabled = false
          val indicatorColors = intArrayOf(resolveThemeColor(requireContext(), 2130968878))
          val spec = CircularProgressIndicatorSpec(this.context, null, 0, 2132083694)
          spec.indicatorColors = indicatorColors
          icon = IndeterminateDrawable.createCircularDrawable(this.context, spec)
          text = requireContext().getString(2132017951)
        }
      }
    }
  }

  fun updateSeeMoreVisibility(itemCount: Int) {
    when (kind) {
      // "See more" appears only above four items: 5 items shows it, 4 hides it.
      16 -> (captured as SeeMoreCardHolder).binding.tvSeeMore.visibility = if (itemCount > 4) View.VISIBLE else View.GONE
      else -> (captured as SeeMoreListHolder).binding.tvSeeMore.visibility = if (itemCount > 4) View.VISIBLE else View.GONE
    }
  }

  fun onDateSelected(date: Long?) {
    when (kind) {
      5 -> (captured as DateHolder).apply {
        // Formatting in UTC keeps a UTC-midnight value on its own calendar day whatever the device
        // offset.
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
          timeZone = TimeZone.getTimeZone("UTC")
        }
        // format accepts the Long as epoch milliseconds.
        val dateText = dateFormat.format(date)
        itemBinding.apply {
          // The first chosen date clears the error styling by hiding the divider and removing the
          // container background.
          if (dividerView.visibility == View.VISIBLE) {
            dividerView.visibility = View.GONE
            container.background = null
          }
          inputDateLayout.error = null
          // The field shows the month-name pattern, while the question stores the yyyy-MM-dd form
          // of the same instant.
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
          // Same conversion as kind 5, but the divider and background are left as they are.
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

  fun toggleSelection(attachment: AttachmentEntity) {
    when (kind) {
      7 -> (captured as CheckboxQuestionViewHolder).apply {
        // The active flag and membership in selectedOptions flip together; contains and remove
        // rely on AttachmentEntity equality.
        attachment.isActive = !attachment.isActive
        // Toggle selection in the list
        val multSelections = selectedOptions
        if (!multSelections.contains(attachment)) {
          multSelections.add(attachment)
        } else {
          multSelections.remove(attachment)
        }

        // Update the view
        itemBinding.apply {
          // An empty selection clears the field; otherwise the field shows a count string
          // formatted with the selection size.
          dropdownInput.setText(
            if (multSelections.isEmpty()) "" else root.context.getString(
              2132017593,
              multSelections.size
            )
          )
          // The error divider clears once at least one option is selected, and deselecting does
          // not bring it back.
          if (dividerView.visibility == View.VISIBLE && multSelections.size > 0) {
            dividerView.visibility = View.GONE
            container.background = null
          }
        }
      }
      else -> (captured as ListQuestionViewHolder).apply {
        itemBinding.apply {
          if (dividerView.visibility == View.VISIBLE) {
            dividerView.visibility = View.GONE
            container.background = null
          }
        }
        // Only the flag flips here; no selection list is kept.
        attachment.isActive = !attachment.isActive
      }
    }
  }

  fun onNewsSelected(newsArticle: NewsUI) {
    // Both kinds navigate to news details for the article. Kind 4 uses the ValsaLin view model's
    // navigator, and kind 9 uses the NewsAdapter's.
    when (kind) {
      4 -> (captured as ValsaLinViewModel).apply {
        navigator.navigate(
          ActionValsaLinToNewsDetails(
            newsArticle
          )
        )
      }
      else -> (captured as NewsAdapter).apply {
        navigator.navigate(
          ActionNewsToNewsDetails(
            newsArticle
          )
        )
      }
    }
  }

  /**
   * Reads str as a nested object of the captured JsonObject and returns its "id" member as a
   * string, so str must name an object member that has an id.
   */
  fun transformKey(str: String): String? {
    return when (kind) {
      else -> (captured as JsonObject).getAsJsonObject(str)
        .get("id").asString
    }
  }
}
