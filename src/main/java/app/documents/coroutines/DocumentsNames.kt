package app.documents.coroutines

import androidx.core.view.isVisible
import app.result.Success
import app.state.Preferences
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import schools.DiningHeaderInfo
import schools.School
import usecase.GetDirectory
import usecase.SearchDirectory

/*
 * The names that the folder routines and collectors of this package read, over the documents list's
 * view model, its folder and search calls and the school and section holders.
 */

typealias ClassesViewModel = classes.ClassesViewModel

/** A folder request's outcome: the folder, or an error when the device is offline. */
class DirectoryResult(val success: Success<DocumentFolder>, val isError: Boolean)

internal val DocumentsListViewModel.getDirectory: GetDirectory get() = directorySource
internal val DocumentsListViewModel.searchDirectory: SearchDirectory get() = searchSource
internal val DocumentsListViewModel.sharedPreferencesManager: Preferences get() = preferences
internal val DocumentsListViewModel.documentMapper: FolderMapper get() = FolderMapper
internal val DocumentsListViewModel.currentSchoolUseCase: SchoolOfSection get() = SchoolOfSection(schoolSource)
internal val DocumentsListViewModel.currentSectionUseCase: CurrentSectionHolder get() = sectionSource

/** A folder by its id (null or no folder id: the section's root folder). */
suspend operator fun GetDirectory.invoke(id: String?, isConnected: Boolean): DirectoryResult {
    val folderId = id?.toLongOrNull() ?: -1L
    if (!isConnected) return DirectoryResult(Success(DocumentFolder(folderId)), isError = true)
    return DirectoryResult(Success(invoke(folderId)), isError = false)
}

/** The open section's files that match [search], as a folder. */
suspend operator fun SearchDirectory.invoke(currentFolder: String, isConnected: Boolean, search: String): DirectoryResult {
    if (!isConnected) return DirectoryResult(Success(DocumentFolder(currentFolder.toLongOrNull() ?: -1L)), isError = true)
    return DirectoryResult(Success(invoke(search)), isError = false)
}

/** Marks a loaded folder as the section's home folder or an inner one. */
object FolderMapper {
    fun toDocumentFolder(documentFolder: DocumentFolder, isHome: Boolean): DocumentFolder =
        documentFolder.apply { isRootDirectory = isHome }
}

/** The current school, as the documents' toolbar reads it. */
class SchoolOfSection(private val currentSchoolUseCase: CurrentSchoolUseCase) {
    suspend fun getCurrentSchool(): School = currentSchoolUseCase()
}

/** Opens the current folder again for each class chosen. */
class SubmitAssignmentAction(private val viewModel: DocumentsListViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = viewModel.refresh()
}

/** A folder's rows: its folders, then its files. */
val DocumentFolder.documents: List<Document> get() = folders.orEmpty() + files.orEmpty()

val DiningHeaderInfo.title: String get() = name

fun isNotEmptyList(list: List<*>?): Boolean = !list.isNullOrEmpty()

val Boolean?.isTrue: Boolean get() = this == true

/** A folder id, or -1 (no folder) when there is none. */
val Long?.toLongOrDefault: Long get() = this ?: -1L

fun WaitProgress.showLoadingIndicator() {
    isVisible = true
}

fun WaitProgress.hideLoadingIndicator() {
    isVisible = false
}

/** On: a preview mode's flag is set. */
fun StateFlow<Boolean>.isEnabled(): Boolean = value
