/*
 * Handles clicks in the document options bottom sheet. The action index picks the behaviour:
 * download, preview, share the download URL, view details, or copy it. Download, preview and
 * details dismiss the sheet and pass a typed action object to the dialog's documentClickListener.
 * Share and copy act directly and keep the sheet open.
 */
package app.documents.coroutines

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.documents2.DownloadDocument
import app.documents2.OpenPreview
import app.documents2.ViewDetails
import app.imageedit.MultiActionLambda
import app.ui2.shareText
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class DocumentsMenuClickListener(
  private val dialog: DocumentsBottomSheetDialog,
  private val action: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      0 -> {
        // Below API level 30, the storage write permission is requested first. If it is allowed or
        // skipped, the file picker opens. If it is denied, MultiActionLambda with index 1 handles
        // it.
        val shouldNeedPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        if (shouldNeedPermission) {
          dialog.permissionsManager.requestPermissionIfNeeded(
            factory = dialog,
            permission = WRITE_EXTERNAL_STORAGE,
            onAllowed = { dialog.filePickerLauncher.launch(it) },
            onDenied = MultiActionLambda(1, dialog),
            ifSkip = { dialog.filePickerLauncher.launch(it) },
          )
        } else {
          // From API level 30, there is no permission request, and the download action goes
          // straight to the listener.
          dialog.dialog?.dismiss()
          dialog.documentClickListener(DownloadDocument(dialog.documentOptions))
        }
      }

      1 -> {
        dialog.dialog?.dismiss()

        dialog.documentClickListener(
          OpenPreview(dialog.documentOptions),
        )
      }

      2 -> {
        shareText(dialog.requireContext(), dialog.documentOptions.downloadUrl)
      }

      3 -> {
        dialog.dialog?.dismiss()
        dialog.documentClickListener(
          ViewDetails(dialog.documentOptions),
        )
      }

      else -> {
        // Any other index copies the download URL to the clipboard, labelled with the copied-text
        // string, and confirms with a short toast.
        val clipboard =
          dialog.requireActivity()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText(
          dialog.requireContext().getString(R.string.documents_copied_text),
          dialog.documentOptions.downloadUrl,
        )

        clipboard.setPrimaryClip(clip)

        Toast.makeText(
          dialog.requireContext(),
          R.string.documents_copied_text,
          Toast.LENGTH_SHORT,
        ).show()
      }
    }
  }
}
