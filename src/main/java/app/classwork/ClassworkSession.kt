package app.classwork

import app.classwork.list.PostMapper
import classes.ClassesViewModel
import streams.model.ClassworkFilter
import streams.fetch.StreamsService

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
}
