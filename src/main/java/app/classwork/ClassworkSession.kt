package app.classwork

import app.classwork.list.PostMapper
import classes.ClassesViewModel
import streams.model.ClassworkFilter
import streams.fetch.StreamsService
import androidx.paging.PagingSource
import app.models.reports.AssignmentUI

class ClassworkSession(
    val mapper: PostMapper,
    val getClassworkUseCase: StreamsService,
    val classesRepository: ClassesViewModel
) {
    /**
     * This must be assigned before it is first read, or the lateinit access throws.
     */
    lateinit var loader: ClassworkLoader
    /**
     * New sessions start on the created filter.
     */
    var filter: ClassworkFilter = ClassworkFilter.FILTER_CREATED

    /**
     * A new source of the classwork list, as the list's pager asks for one on each (re)load:
     * [isFirstTab] picks [filters]' first (Assigned) or second (Submitted) filter, and [onLoaded]
     * runs after each first page arrives.
     */
    fun createAssignmentsFactory(
        isFirstTab: () -> Boolean,
        onLoaded: () -> Unit,
        filters: Array<ClassworkFilter>
    ): PagingSource<String, AssignmentUI> {
        filter = if (isFirstTab()) filters[0] else filters[1]
        loader = ClassworkLoader(mapper, getClassworkUseCase, filter.name, classesRepository)
        return ClassworkPagingSource(loader, onLoaded).also { pagingSource = it }
    }

    /** The source the list's pager reads now (the newest made); invalidating it reloads the list. */
    var pagingSource: PagingSource<String, AssignmentUI>? = null
}
