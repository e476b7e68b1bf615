/*
 * Drives the Documents section through AppHost and the stub server: the side menu opens it,
 * folders and search change the list, and files open in a preview or go to Android's
 * DownloadManager, whose requests Robolectric's shadows expose. shown takes the last child
 * fragment inside the activity's fragments, and most tests cast it to DocumentsFragment,
 * DocumentDetailsFragment or DocumentPreviewFragment to read their view models, bindings and the
 * downloadFileManager's downloadId. Most steps are followed by a fixed settle so the server's
 * answer arrives before the dump from show is matched as text. fetch reads the bytes behind an
 * address to confirm the served file's type.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.app.DownloadManager
import android.net.Uri
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import org.robolectric.shadows.ShadowVideoView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Documents section of the Media side menu lists the section's root folder from the server:
 * its folders and its files.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class DocumentsNavigationTest {

    /**
     * Looks one level into each fragment's child manager and takes the last child overall, so a
     * screen hosted inside a container fragment is returned; it is null when no fragment has a
     * child.
     */
    private fun AppHost.shown(): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.lastOrNull()

    @Test
    fun documentsSectionListsTheRootFolder() {
        // The dump from show is matched by substring, so the root must list the Handbooks folder
        // and a root file.
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.run("click menuButton")
            host.settle(500)
            host.run("click Documents")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentsFragment)
            val root = host.show("documents")
            assertTrue(root, root.contains("Handbooks") && root.contains("District calendar.pdf"))

        }
    }

    /**
     * The settles give the menu time to open and the root folder time to load before the next
     * step.
     */
    private fun AppHost.openDocuments() {
        start()
        run("click menuButton")
        settle(500)
        run("click Documents")
        settle(1500)
    }

    @Test
    fun aFolderOpensGoesUpAndItsBreadcrumbLeadsBack() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Handbooks")
            host.settle(1500)
            val handbooks = host.show("Handbooks")
            assertTrue(handbooks, handbooks.contains("2026-27") && handbooks.contains("Family handbook.pdf") &&
                !handbooks.contains("District calendar.pdf"))
            // Copies the request log while holding it as a lock, then requires that a request to
            // /folders/2101.json was logged by then.
            val requests = synchronized(host.server.log) { host.server.log.toList() }
            assertTrue(requests.toString(), requests.any { it.contains("/folders/2101.json") })

            host.run("click 2026-27")
            host.settle(1500)
            val inner = host.show("2026-27")
            // The trail names the root and both open folders.
            assertTrue(inner, inner.contains("Supply list.pdf") && inner.contains("\"Documents\"") && inner.contains("\"Handbooks\""))

            // Handbooks is now the breadcrumb entry: going back to it lists the handbook file and
            // not the inner folder's file.
            host.run("click Handbooks")
            host.settle(1000)
            val crumb = host.show("crumb")
            assertTrue(crumb, crumb.contains("Family handbook.pdf") && !crumb.contains("Supply list.pdf"))

            // Back from Handbooks returns to the root list, still inside DocumentsFragment.
            host.run("back")
            host.settle(1500)
            val up = host.show("root again")
            assertTrue(up, up.contains("District calendar.pdf") && up.contains("Handbooks"))
            assertTrue(host.shown() is DocumentsFragment)
        }
    }

    @Test
    fun aSearchListsTheMatchingFilesAndAFileShowsItsDetails() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click action_search")
            // A search with no match must list no file name containing .pdf.
            host.run("type search_src_text nothing like it")
            host.settle(1000)
            val none = host.show("no match")
            assertTrue(none, !none.contains(".pdf"))

            host.run("type search_src_text supply")
            host.settle(1500)
            val found = host.show("supply")
            assertTrue(found, found.contains("Supply list.pdf") && !found.contains("District calendar.pdf"))

            // The options button is found by its description, which names the file.
            host.run("click Options: Supply list.pdf")
            host.settle(500)
            host.run("click Details")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentDetailsFragment)
            val details = host.show("details")
            // Name, the folder it sits in, and its size, from the server's document lookup.
            assertTrue(details, details.contains("Supply list.pdf") && details.contains("2026-27") && details.contains("20331"))
        }
    }

    @Test
    fun aDocumentMarkedReadStaysRead() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Options: District calendar.pdf")
            host.settle(500)
            host.run("click Details")
            host.settle(1500)
            val details = host.shown() as DocumentDetailsFragment
            assertEquals(false, details.detailsViewModel.isRead.value)
            // Calls NavigationClickListener directly with 20 and the details fragment, passing no
            // view; afterwards isRead must turn true.
            app.main.state.NavigationClickListener(20, details).onClick(null)
            host.settle(1000)
            assertEquals(true, details.detailsViewModel.isRead.value)
            // Opened again, the server says it is read.
            host.run("back")
            host.run("click Options: District calendar.pdf")
            host.settle(500)
            host.run("click Details")
            host.settle(1500)
            assertEquals(true, (host.shown() as DocumentDetailsFragment).detailsViewModel.isRead.value)
        }
    }

    /** The bytes the stub server sends for [url]. */
    private fun fetch(url: String): ByteArray = (URL(url).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }

    @Test
    fun aFileOpensInThePreviewAPdfThroughTheViewerAnImageOnAPage() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            // A PDF opens in DocumentPreviewFragment, whose web view loads a viewer page given the
            // file's address in its url query parameter.
            host.run("click District calendar.pdf")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentPreviewFragment)
            val pdf = host.show("pdf preview")
            assertTrue(pdf, pdf.contains("District calendar.pdf") && pdf.contains("viewer?url=") && pdf.contains("calendar.pdf"))
            val web = (host.shown() as DocumentPreviewFragment).binding.webView
            // The file's address is taken from the web view's url parameter, and the served bytes
            // must start with %PDF-; the first 8 bytes serve as the failure message.
            val served = fetch(Uri.parse(Uri.parse(web.url).getQueryParameter("url")).toString())
            assertTrue(String(served, 0, 8), String(served, 0, 5) == "%PDF-")
            // The finished page shows, and the spinner goes.
            shadowOf(web).webViewClient.onPageFinished(web, web.url)
            assertEquals(View.VISIBLE, web.visibility)
            assertEquals(View.GONE, (host.shown() as DocumentPreviewFragment).binding.progressBar.visibility)

            // Saving the preview to the device hands the document to the download manager.
            host.run("click action_save_to_device")
            host.settle(500)
            val preview = host.shown() as DocumentPreviewFragment
            // The request is looked up by the downloadId the preview's downloadFileManager kept,
            // and its title must be the file name.
            val saved = shadowOf(shadowOf(host.activity.getSystemService(DownloadManager::class.java))
                .getRequest(preview.downloadFileManager.downloadId))
            assertEquals("District calendar.pdf", saved.title.toString())

            host.run("back")
            host.settle(1000)
            host.run("click Field trip.png")
            host.settle(1500)
            // An image is not sent to the viewer: the preview loads HTML with a base URL, and the
            // first src attribute in it must point at the image under /static/docs.
            val page = shadowOf((host.shown() as DocumentPreviewFragment).binding.webView).lastLoadDataWithBaseURL
            val src = Regex("src=\"([^\"]+)\"").find(page.data)!!.groupValues[1]
            assertTrue(page.data, src.endsWith("/static/docs/field-trip.png"))
            // A PNG file has the letters PNG at bytes 1 to 3, so this confirms the server sends a
            // PNG.
            assertTrue(fetch(src).copyOfRange(1, 4).contentEquals("PNG".toByteArray()))
        }
    }

    @Test
    fun theOptionsSheetOffersTheListChoicesAndThePreviewItsOwn() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Options: District calendar.pdf")
            host.settle(500)
            val list = host.show("list options")
            // The labels show quoted in the dump, so each choice is matched with its quotes to
            // avoid hitting other text.
            assertTrue(list, list.contains("\"Download\"") && list.contains("\"Details\"") && list.contains("\"Share\"") &&
                !list.contains("\"Rename\""))
            // Share hands the link on to another app (tapped here, so that the intent can be read).
            val sheet = (host.shown() as DocumentsFragment).childFragmentManager.fragments.filterIsInstance<DocumentsBottomSheetDialog>().single()
            // The sheet is found among DocumentsFragment's children; idling the main looper lets
            // the click's work finish before the started activity is read from the application's
            // shadow.
            sheet.binding.emailButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The started intent carries the shared one in EXTRA_INTENT, as a chooser does; its
            // text must end with the document's address.
            val sent = shared.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
            assertTrue(sent.toString(), sent.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.endsWith("/static/docs/calendar.pdf"))

            host.run("click District calendar.pdf")
            host.settle(1500)
            // action_access_menu opens the preview's own options, which offer Rename but neither
            // Download nor Details.
            host.run("click action_access_menu")
            host.settle(500)
            val preview = host.show("preview options")
            assertTrue(preview, preview.contains("\"Rename\"") && !preview.contains("\"Download\"") && !preview.contains("\"Details\""))
        }
    }

    @Test
    fun aDownloadGoesToTheDownloadManagerAndItsEndReachesTheApp() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Handbooks")
            host.settle(1500)
            host.run("click Options: Family handbook.pdf")
            host.settle(500)
            host.run("click Download")
            host.settle(500)
            val manager = host.activity.getSystemService(DownloadManager::class.java)
            val downloads = shadowOf(manager)
            // Exactly one request is queued after the single Download tap.
            assertEquals(1, downloads.requestCount)
            val fragment = host.shown() as DocumentsFragment
            val request = shadowOf(downloads.getRequest(fragment.downloadFileManager.downloadId))
            assertEquals("Family handbook.pdf", request.title.toString())
            // The system's part: the file is fetched from the server, and the end is announced.
            assertTrue(String(fetch(request.uri.toString()), 0, 5) == "%PDF-")
            // Marks the shadow request successful and sends the completion broadcast with its id,
            // as the system would; the list's view state must then carry downloadsSuccess as its
            // label.
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
            host.activity.sendBroadcast(android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, fragment.downloadFileManager.downloadId))
            host.settle(500)
            assertEquals(R.string.downloadsSuccess, fragment.listViewModel.viewState.value!!.content.label)

            // A failed download ends the loading and asks for attention.
            host.run("click Options: Family handbook.pdf")
            host.settle(500)
            host.run("click Download")
            host.settle(500)
            // downloadId is read again after the second tap, so the failed status goes to the
            // newer request, not the one already finished.
            shadowOf(downloads.getRequest(fragment.downloadFileManager.downloadId)).setStatus(DownloadManager.STATUS_FAILED)
            host.activity.sendBroadcast(android.content.Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, fragment.downloadFileManager.downloadId))
            host.settle(500)
            val failed = fragment.listViewModel.viewState.value!!.content
            assertEquals(R.string.attention_message, failed.label)
            assertTrue(!failed.isLoading)
        }
    }

    @Test
    fun saveToDeviceDownloadsTheFileChosenInTheSelection() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            // More options, then Save to device, turns the list into a selection with its own
            // toolbar and prompt, where tapping a file downloads it instead of opening it.
            host.run("click More options")
            host.run("click Save to device")
            host.settle(300)
            val selection = host.show("selection")
            assertTrue(selection, selection.contains("Choose a file to save"))
            host.run("click District calendar.pdf")
            host.settle(500)
            val fragment = host.shown() as DocumentsFragment
            val downloads = shadowOf(host.activity.getSystemService(DownloadManager::class.java))
            assertEquals(1, downloads.requestCount)
            assertEquals("District calendar.pdf", shadowOf(downloads.getRequest(fragment.downloadFileManager.downloadId)).title.toString())
            // After the choice the selection toolbar is hidden again.
            assertEquals(View.GONE, fragment.binding.selectableToolbar.visibility)
            // Closed without a choice, a tapped file opens in the preview again.
            host.run("click More options")
            host.run("click Save to device")
            host.run("click Close")
            host.run("click District calendar.pdf")
            host.settle(1500)
            assertTrue(host.shown().toString(), host.shown() is DocumentPreviewFragment)
            // The request count staying at 1 shows that closing the selection queued no download.
            assertEquals(1, downloads.requestCount)
        }
    }

    @Test
    fun aVideoDocumentPlaysInThePlayerHandedItsAddress() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Spring concert.mp4")
            host.settle(1500)
            val preview = host.shown() as DocumentPreviewFragment
            // A video (its type given as the extension "mp4") goes to the player, not to the web page.
            assertEquals(View.GONE, preview.binding.webView.visibility)
            val player = shadowOf(preview.binding.videoView)
            assertEquals(View.VISIBLE, preview.binding.videoView.visibility)
            // The video view must be handed the file's address under /static/docs and be in the
            // shadow's started state.
            assertTrue(player.videoURIString, player.videoURIString.endsWith("/static/docs/spring-concert.mp4"))
            assertEquals(ShadowVideoView.START, player.currentVideoState)
            val shown = host.show("video preview")
            // The dump must list the VideoView by its id view_0623.
            assertTrue(shown, shown.contains("Spring concert.mp4") && shown.contains("VideoView #view_0623 <"))
            // The address serves an MP4 file (its first box is the file type box).
            val served = fetch(player.videoURIString)
            // Bytes 4 to 7 hold the first box's type, after its 4-byte size.
            assertEquals("ftyp", String(served, 4, 4))
        }
    }

    @Test
    fun aFinishedDownloadTellsTheUser() {
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openDocuments()
            host.run("click Options: District calendar.pdf")
            host.settle(500)
            host.run("click Download")
            host.settle(500)
            val started = host.show("download started")
            // Right after the tap the screen shows the in-progress text and no completion message.
            assertTrue(started, started.contains("\"Downloading…\"") && !started.contains("Download complete"))
            // The device's download manager fetches the file and announces the end.
            host.run("downloads")
            host.settle(500)
            val done = host.show("download done")
            assertTrue(done, done.contains("#snackbar_text \"Download complete\""))
            val fragment = host.shown() as DocumentsFragment
            val request = shadowOf(shadowOf(host.activity.getSystemService(DownloadManager::class.java))
                .getRequest(fragment.downloadFileManager.downloadId))
            // The finished request's destination file must hold the PDF, starting with %PDF-.
            assertTrue(String(File(request.destination.path!!).readBytes(), 0, 5) == "%PDF-")
        }
    }
}
