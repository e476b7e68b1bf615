package app.home.feed

import android.util.Base64
import android.util.Log
import app.extensions.isTrue
import app.connection.ConnectionFailureListener
import app.connection.ConnectionReportCallback
import app.connection.ConnectionStateCallbacks
import app.connection.ServiceClient
import java.time.ZonedDateTime
import app.decode.DecodeTaskFactory
import app.digest.DigestPool
import app.digest.DigestStream
import app.executor.TaskExecutor
import app.factory.InstanceFactory
import app.forms.cache.FormsCache
import app.handler.ResponseHandler
import app.home.api.HomeApi
import app.home.model.HomeValsaLin
import app.home.model.HomeDiningMenu
import app.home.model.HomeEvent
import app.home.model.HomeFeed
import app.home.model.HomeMeta
import app.home.repository.HomeFeedRepository
import app.images.ImageLoader
import app.images.ImageSource
import app.job.DecodeTask
import app.job.JobListener
import app.job.ReleaseListener
import app.job.WorkerJob
import app.job.WorkerJobFactory
import app.coroutines.flow.LiveFeedRepository
import app.loader.DataItemLoader
import app.loader.ItemLoader
import app.loader.ItemLoaderFactory
import app.loader.LoaderRegistry
import app.loader.UrlDataDecoder
import app.media.pages.PagesRepository
import app.news.NewsArticlesRepository
import app.notifications.NotificationsRepository
import app.extensions.orZero
import app.pool.ObjectPool
import app.remote.RemoteDataSource
import app.result.ErrorDetail
import app.result.Failure
import app.result.Success
import app.service.RemoteService
import app.shared.CacheProvider
import app.shared.ConnectionStatus
import app.staff2.StaffDirectoryRepository
import app.state.Available
import app.state.Unavailable
import app.extensions.isSuccess
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import forms.provider.repository.FormsRepository
import ward.local.WardLocalDataSource
import ward.prefs.WardPreferences
import ward.store.WardRepository
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FeatureDelegate(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?,
) : InstanceFactory,
    UrlDataDecoder,
    ItemLoaderFactory,
    Encoder<InputStream>,
    ConnectionReportCallback,
    ConnectionStateCallbacks,
    ConnectionFailureListener {

    // Picks the delegate for the given kind: 23 nests a digest factory, 25 has none.
    constructor(kind: Int) : this(kind, null) {
        // Kinds other than 23 and 25 wrap a kind-19 instance that points back to this one, so the
        // two objects refer to each other.
        delegate = when (kind) {
            23 -> FeatureDelegate()
            25 -> null
            else -> FeatureDelegate(19, this)
        }
    }

    /**
     * Kind 21 falls through to the SHA-256 branch of create(). The DigestPool receives this
     * instance as its factory, so each pooled item is a fresh DigestStream.
     */
    constructor() : this(21, null) {
        delegate = DigestPool(this)
    }

    constructor(formsCache: FormsCache) : this(0, formsCache)

    constructor(homeApi: HomeApi) : this(1, homeApi)

    constructor(remote: LiveFeedRepository) : this(2, remote)

    constructor(remote: NewsArticlesRepository) : this(3, remote)

    constructor(remote: NotificationsRepository) : this(4, remote)

    constructor(remote: PagesRepository) : this(5, remote)

    constructor(repository: HomeFeedRepository) : this(6, repository)

    constructor(remote: StaffDirectoryRepository) : this(7, remote)

    constructor(remoteDataSource: RemoteDataSource) : this(8, remoteDataSource)

    constructor(remote: FormsRepository) : this(9, remote)

    constructor(repository: WardRepository) : this(10, repository)

    constructor(remote: RemoteService) : this(11, remote)

    override fun onComplete(result: ConnectionStatus) {
        // Status 0 refetches the forms list with no page limit. Any other status goes to the
        // callback, and is dropped if the callback is null.
        if (result.statusCode == 0) {
            val repository = delegate as ServiceClient
            repository.fetchFormsList(pageLimit = null, mapper = repository.mapper())
            return
        }
        (delegate as ServiceClient).callback?.onNext(result)
    }

    override fun onStateChanged(cause: Int) {
        (delegate as ImageLoader).onStateChanged(cause)
    }

    /**
     * The call never throws. Exceptions, non-2xx responses and a null body all become
     * Failure(ErrorDetail).
     */
    suspend fun loadHomeFeed(ward: Long): Any {
        val result = try {
            (delegate as HomeApi).fetchHomeSection(ward)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!result.isSuccessful) {
            return Failure(ErrorDetail)
        }
        // Missing sections map to empty lists and a missing logo maps to "", so a sparse body
        // still succeeds.
        return result.body()?.let { response ->
            HomeFeed(
                valsaLin = response.home?.valsaLin?.map {
                    HomeValsaLin(
                        id = it.id.orZero(),
                        title = it.title.orEmpty(),
                        content = it.content.orEmpty(),
                        contentText = it.contentText.orEmpty(),
                        status = it.status.orEmpty(),
                        timeAgo = it.timeAgo.orEmpty(),
                        author = it.author.orEmpty(),
                        authorAvatar = it.authorAvatar.orEmpty(),
                        coverImage = it.coverImage.orEmpty(),
                        link = it.link.orEmpty(),
                        source = it.source.orEmpty(),
                        galleryImages = it.galleryImages.orEmpty(),
                        imageLarge = it.imageLarge.orEmpty(),
                    )
                }.orEmpty(),
                events = response.home?.events?.map {
                    HomeEvent(
                        id = it.id.orZero(),
                        title = it.title.orEmpty(),
                        venue = it.venue.orEmpty(),
                        allDay = it.allDay.isTrue(),
                        startDateTime = it.startAt?.let { strDate ->
                            ZonedDateTime.parse(strDate)
                        },
                        endDateTime = it.endAt?.let { strDate ->
                            ZonedDateTime.parse(strDate)
                        },
                        customSectionId = it.customSectionId.orZero(),
                    )
                }.orEmpty(),
                diningMenus = response.home?.menus?.map {
                    HomeDiningMenu(
                        breakfast = it.breakfast.orEmpty(),
                        lunch = it.lunch.orEmpty(),
                        dinner = it.dinner.orEmpty(),
                    )
                }.orEmpty(),
                meta = HomeMeta(
                    logoUrl = response.meta?.logoUrl.orEmpty(),
                ),
            )
        }
            ?.let { Success(it) }
            ?: Failure(ErrorDetail)
    }

    override fun createHandler(registry: LoaderRegistry): ItemLoader {
        return when (kind) {
            // Only kind 20 builds a DataItemLoader. Every other kind builds a ResponseHandler. In
            // both cases the delegate must be a FeatureDelegate, or the cast throws
            // ClassCastException.
            20 -> DataItemLoader(1, delegate as FeatureDelegate)
            else -> ResponseHandler(
                target = delegate as FeatureDelegate,
            )
        }
    }

    suspend fun fetchResult(): Any {
        // Only kind 6 reads from HomeFeedRepository. Every other kind treats the delegate as a
        // WardRepository and resets the stored ward selection.
        return when (kind) {
            6 -> {
                val result = (delegate as HomeFeedRepository).fetchPages()
                if (!result.isSuccess()) {
                    Unavailable()
                } else {
                    Available((result as Success<*>).data)
                }
            }

            else -> {
                val dataSource = (delegate as WardRepository).dataSource as WardLocalDataSource
                val keyValueDataSource = dataSource.keyValueDataSource as WardPreferences
                val store = keyValueDataSource.store
                // Stored values are overwritten with empty strings rather than removed, so later
                // reads see "" instead of a missing key.
                store.putString("last_selected_ward", "")
                store.putString("chat_url", "")
                store.putString("badges_url", "")
                store.putString("ws_chat_url", "")
                store.putString("ws_badges_url", "")
                store.putString("graphql_websockets_url", "")
                val cache = dataSource.cache
                // The in-memory cache is cleared as well, so observers see null straight away
                // rather than stale URLs.
                cache.selectedWard.value = null
                cache.chatUrls.value = null
                cache.badgeUrls.value = null
                // The reset branch has no payload, so callers get Unit instead of an Available or
                // Unavailable state.
                Unit
            }
        }
    }

    /**
     * Kind 13 builds a DecodeTask and kind 14 builds a WorkerJob. Every other kind builds a
     * SHA-256 DigestStream.
     */
    override fun create(): Any {
        return when (kind) {
            13 -> {
                val factory = delegate as DecodeTaskFactory
                DecodeTask(factory.cacheProvider as CacheProvider, factory.pool as ObjectPool)
            }

            14 -> {
                val factory = delegate as WorkerJobFactory
                WorkerJob(
                    factory.diskCacheExecutor as TaskExecutor,
                    factory.sourceExecutor as TaskExecutor,
                    factory.unlimitedExecutor as TaskExecutor,
                    factory.animationExecutor as TaskExecutor,
                    factory.jobListener as JobListener,
                    factory.resourceListener as ReleaseListener,
                    factory.pool as ObjectPool,
                )
            }

            else -> try {
                DigestStream(messageDigest = MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // The checked exception is rethrown unchecked, so create() needs no throws clause.
                throw RuntimeException(e)
            }
        }
    }

    override fun onClose() {
        (delegate as ImageLoader).onClose()
    }

    override fun onNext(result: ConnectionStatus) {
        (delegate as ImageSource).onNext(result)
    }

    companion object {
        @JvmStatic
        fun decodeDataUrl(uri: String): ByteArrayInputStream {
            // Example: "data:image/png;base64,iVBO..." has the header "data:image/png;base64",
            // which passes all three checks. A failed check throws IllegalArgumentException.
            require(uri.startsWith("data:image")) { "Not a valid image data URL." }
            val commaIndex = uri.indexOf(',')
            require(commaIndex != -1) { "Missing comma in data URL." }
            require(uri.substring(0, commaIndex).endsWith(";base64")) {
                "Not a base64 image data URL."
            }
            // Flag 0 is Base64.DEFAULT. Malformed base64 after the comma throws
            // IllegalArgumentException.
            return Base64.decode(uri.substring(commaIndex + 1), 0).inputStream()
        }
    }

    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        // A 64 KiB (65536-byte) buffer is borrowed from the pool. The finally block always returns
        // it, even when writing fails.
        val byteArray = (delegate as ArrayPool).get(65536, ByteArray::class.java)
        var fos: FileOutputStream? = null
        var result = false
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read: Int = data.read(byteArray)
                // read returns -1 only at end of stream. A return of 0 just loops again.
                if (read == -1) {
                    break
                }
                fos.write(byteArray, 0, read)
            }
            // Closing inside the try means a failed flush on close counts as failure and leaves
            // result false.
            fos.close()
            result = true
        } catch (e: IOException) {
            // A write failure is logged only when debug logging is enabled for the tag and is
            // reported to the caller as false.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // The second close is for the error path. Once the stream is already closed it does
            // nothing, and its exceptions are ignored so they cannot hide the first error.
            fos?.let {
                try {
                    fos.close()
                } catch (e: IOException) {

                }
            }
            (delegate as ArrayPool).put(byteArray)
        }
        // True only if every byte was copied and the file closed cleanly.
        return result
    }
}
