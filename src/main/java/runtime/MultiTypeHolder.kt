/*
 * Packs many unrelated roles into one object. The integer type picks the role, and each
 * constructor sets that type and fills primary and secondary with the objects the role needs. Most
 * methods cast those two fields to the classes their own role expects, so a method works only on a
 * holder built by the matching constructor and fails with a cast error on any other. Roles include
 * keying a bitmap pool by size and config, turning cache keys into hex digests with pooled
 * digesters, querying a dependency table, merging window insets over a ViewPager's children,
 * sizing an extended floating action button, holding gradient stops and serializing key data
 * through a byte-array holder. No method here reassigns type after construction.
 */
package runtime

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.Config
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.Animation
import androidx.cardview.widget.CardView
import androidx.lifecycle.X_2
import androidx.lifecycle.l0_2
import androidx.viewpager.widget.ViewPager
import async.TaskScope
import bitmappool.ArrayPool
import bitmappool.KeyPool
import bitmappool.PoolStrategy
import bitmappool.Poolable
import bitmappool.SizeConfigKey
import cache.MemoryLruCache
import cache.Util
import checks.Preconditions
import classes.ClassesRepository
import com.google.android.gms.internal.measurement.l1_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.JsonIOException
import com.google.gson.internal.o_2
import common.DrawableUtils
import db.Database
import db.SqlQuery
import dbutil.DbQueries
import decoding.HeaderListener
import digest.DigestHolder
import fabsize.FabSize
import factorypools.Resetters
import future.StateFuture
import holders.SlotHolder
import httpclient.HttpClient
import imaging.DrawableResource
import imaging.RecyclableInputStream
import insets.InsetsListener
import insets.InsetsSnapshot
import insets.ViewInsets
import keyproto.KeyData
import loading.CacheKey
import loading.DecodeOptions
import loading.HeaderReader
import loadresult.LoadFailed
import loadresult.LoadSucceeded
import model.ClassItem
import naming.NamedEntry
import naming.NamedProvider
import pools.Pool
import pools.SynchronizedPool
import remote.ClassesService
import result.RemoteResult
import result.RemoteSuccess
import scope.Scope
import sources.LocalSource
import state.DataState
import strings.StringUtilsKt
import tasks.Task
import tasks.TaskContinuation
import text.Texts
import app.ui.UiSupport
import validation.Arguments
import work.Loading
import work.Operation
import work.Success
import java.io.FileInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Holds two values whose meaning depends on [type].
 */
class MultiTypeHolder : InsetsListener, Operation, PoolStrategy, u_2, FabSize,
    TaskContinuation, o_2, NamedProvider {

    /**
     * Role selector that decides how primary and secondary are read; toString only checks for 10,
     * and the three-argument constructors accept any value without checking it against the
     * contents.
     */
    @JvmField
    var type: Int = 0

    /**
     * Role-dependent second value; left null by types 15 and 17, by the CardView constructor and
     * by the Animation constructor.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Role-dependent first value; the same field is an IntArray for gradients, a Rect for insets,
     * a Database for the SQL queries and a Resources object for string lookup.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The marker argument is never read; only type decides the default contents, and any type not
     * listed, including 0, falls into the else branch.
     */
    constructor(type: Int, marker: Texts?) {
        this.type = type
        when (type) {
            10 -> {
                primary = KeyPool(0)
                // Type 10 pairs the key pool read by get and put with the store that get, put and
                // removeLast delegate to; toString prints this store.
                secondary = ChatThreadRepositoryHolder(9, 0)
            }
            11 -> {
                primary = MemoryLruCache(1000L)
                // The factory receives this holder while its constructor is still running, so it
                // must not rely on fields assigned later.
                val factory = SlotHolder(16, this)
                val pool = SynchronizedPool(10)
                val resetter = Resetters.DEFAULT
                secondary = PooledFactory(pool, factory, resetter)
            }
            26 -> {
                // Two counters starting at zero; no method in this class reads them.
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            15 -> { }
            16 -> {
                primary = ""
                secondary = ArrayList<Any?>()
            }
            17 -> { }
            else -> {
                primary = X_2()
                secondary = StateFuture()
                // Called only after both fields are assigned, because handleResponse casts primary
                // to X_2 and secondary to StateFuture.
                handleResponse(Operation.Initial)
            }
        }
    }

    /**
     * The second argument is ignored and a type-24 byte holder is built; serializeKeyset passes
     * null cast to Any? so this overload, not the Texts? one, is chosen.
     */
    constructor(size: Int, unused: Any?) : this(size)

    /**
     * Same three values as the next constructor in a different order; Kotlin picks between them by
     * where the Int sits, so swapping arguments silently swaps the fields.
     */
    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, type: Int) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Type 18 for findString: the package name that owns the given resource id is stored so name
     * lookups search that package.
     */
    constructor(context: Context) {
        type = 18
        Arguments.requireNotNull(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(2132017308)
    }

    constructor(localSource: LocalSource, remoteSource: ChatThreadRepositoryHolder) {
        type = 7
        primary = localSource
        secondary = remoteSource
    }

    constructor(repository: SlotHolder, classesRepository: ClassesRepository) {
        type = 8
        primary = repository
        secondary = classesRepository
    }

    /**
     * Type 6 for createWebSocketSession, which reads the endpoint string from primary and the
     * client from secondary.
     */
    constructor(endpointUrl: String, okHttpClient: HttpClient) {
        type = 6
        primary = endpointUrl
        secondary = okHttpClient
    }

    /**
     * Type 0 for the two dependency queries, which read primary as the Database; the adapter in
     * secondary receives this holder and the same database.
     */
    constructor(database: Database) {
        type = 0
        primary = database
        secondary = DependencyAdapter(this, database, 0)
    }

    constructor(
        internalKeyMananger: androidx.appcompat.view.menu.e_2,
        clazz: Class<*>
    ) {
        type = 23
        // Accepts clazz only when it is a key of the manager's b value cast to a Map, or is Void;
        // any other class throws before either field is set.
        if (!(internalKeyMananger.b as Map<*, *>).keys.contains(clazz) && clazz != Void::class.java) {
            throw IllegalArgumentException(
                Texts.concat(
                    "Given internalKeyMananger ", internalKeyMananger.toString(), " does not support " +
                        "primitive class ", clazz.name
                )
            )
        }
        primary = internalKeyMananger
        secondary = clazz
    }

    /**
     * Type 3 holds either an Animation in primary or an Animator in secondary, so which field is
     * non-null shows which constructor ran.
     */
    constructor(animation: Animation) {
        type = 3
        primary = animation
        secondary = null
    }

    constructor(animator: Animator) {
        type = 3
        primary = null
        secondary = animator
    }

    constructor(
        listenerList: ArrayList<Int>,
        fractionList: ArrayList<Float>
    ) {
        // Copies two parallel lists into arrays; fractionList must be at least as long as
        // listenerList or indexing throws, and extra fractions are dropped. Example: ints [a, b]
        // with fractions [0, 0.4, 1] keeps [0, 0.4].
        type = 2
        val size = listenerList.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = listenerList[i]
            (secondary as FloatArray)[i] = fractionList[i]
        }
    }

    /**
     * Two stops spaced evenly at offsets 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        type = 2
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Three stops with the middle color at offset 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        type = 2
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Type 4 for onApplyInsets; the Rect is reused on every call instead of allocating a new one.
     */
    constructor(viewPager: ViewPager) {
        type = 4
        secondary = viewPager
        primary = Rect()
    }

    /**
     * Type 1 for setContentPadding; primary stays null.
     */
    constructor(cardView: CardView) {
        type = 1
        secondary = cardView
    }

    /**
     * Type 24: a byte array of the given size plus an o_2 built over that same array, so whatever
     * is written through primary ends up in secondary.
     */
    constructor(size: Int) {
        type = 24
        secondary = ByteArray(size)
        primary = com.google.crypto.tink.shaded.protobuf.o_2(
            secondary as ByteArray,
            size
        )
    }

    /**
     * The requested values are stored in the card's B first, then each side is passed to
     * CardView.e increased by the matching side of A. Example: left 8 with A.left 4 passes 12.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (secondary as CardView).B.set(left, top, right, bottom)
        CardView.e(
            secondary as CardView,
            left + (secondary as CardView).A.left,
            top + (secondary as CardView).A.top,
            right + (secondary as CardView).A.right,
            bottom + (secondary as CardView).A.bottom
        )
    }

    /**
     * Takes the parent's width minus its horizontal padding and the button's horizontal margins,
     * falling back to primary when the parent is not a View or wraps its content (-2). Example:
     * parent 400, padding 16 and 16, margins 8 and 8 gives 352.
     */
    override fun getWidth(): Int {
        val extendedFab = secondary as ExtendedFloatingActionButton
        if (extendedFab.parent is View) {
            val parentView = extendedFab.parent as View
            val parentLp = parentView.layoutParams
            return if (parentLp != null && parentLp.width == -2) {
                // The parent wraps its content, so its size can't be used; delegate up.
                (primary as FabSize).getWidth()
            } else {
                // Otherwise we'll try and calculate our desired size by taking our parents
                // size, and deducting any margin/padding
                var calculated = 0
                run {
                    calculated += parentView.paddingLeft + parentView.paddingRight
                    val fabLp = extendedFab.layoutParams
                    if (fabLp is MarginLayoutParams) {
                        // Margins count only when the button's layout params carry them.
                        calculated = calculated +
                            fabLp.leftMargin +
                            fabLp.rightMargin
                    }
                }
                parentView.width - calculated
            }
        } else {
            // If the button's parent isn't a View, we'll delegate up
            return (primary as FabSize).getWidth()
        }
    }

    /**
     * Reuses a queued key when one is waiting, otherwise creates one, then overwrites all three
     * fields so no values from an earlier use remain before the lookup.
     */
    override fun get(width: Int, height: Int, config: Config?): Bitmap? {
        val keyPool = primary as KeyPool
        val poolable = (keyPool.queue as Queue<*>).poll() as Poolable?
        val key = (poolable ?: keyPool.create()) as SizeConfigKey
        key.width = width
        key.height = height
        key.config = config
        return (secondary as ChatThreadRepositoryHolder).get(key) as Bitmap?
    }

    /**
     * Builds its key exactly as get does, from the bitmap's own width, height and config, so a
     * later get with those three values produces an identical key.
     */
    override fun put(value: Bitmap) {
        val keyPool = primary as KeyPool
        val width = value.width
        val height = value.height
        val config: Config? = value.config
        val poolable = (keyPool.queue as Queue<*>).poll() as Poolable?
        val key = (poolable ?: keyPool.create()) as SizeConfigKey
        key.width = width
        key.height = height
        key.config = config
        (secondary as ChatThreadRepositoryHolder).put(key, value)
    }

    /**
     * The task argument is ignored; the result is whatever the Callable in primary returns, and
     * its exceptions propagate.
     */
    override fun then(task: Task) =
        (primary as Callable<*>).call()

    override fun getStartPadding(): Int =
        (secondary as ExtendedFloatingActionButton).V

    /**
     * Example: 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    override fun formatSize(width: Int, height: Int, config: Config?): String {
        return describeBitmap(
            width,
            height,
            config
        )
    }

    override fun getEndPadding(): Int =
        (secondary as ExtendedFloatingActionButton).U

    /**
     * Branches on the button's f0: -1, the value of MATCH_PARENT, derives the height from the
     * parent; 0 and WRAP_CONTENT defer to primary; any other value is returned unchanged. Example
     * for -1: parent 200, padding 10 and 10, margins 4 and 4 gives 172.
     */
    override fun getHeight(): Int {
        val extendedFab = secondary as ExtendedFloatingActionButton
        return when (extendedFab.f0) {
            -1 -> {
                // Without a View parent there is no size to subtract from, so the fallback in
                // primary answers.
                if (extendedFab.parent !is View) {
                    return (primary as FabSize).getHeight()
                }

                val parentView = extendedFab.parent as View
                val parentLp = parentView.layoutParams
                if (parentLp != null && parentLp.height == -2) {
                    // The parent wraps its content, so its size can't be used; delegate up.
                    (primary as FabSize).getHeight()
                } else {
                    // Otherwise we'll try and calculate our desired size by taking our parents
                    // size, and deducting any margin/padding

                    var calculated = parentView.paddingTop + parentView.paddingBottom

                    val fabLp = extendedFab.layoutParams
                    if (fabLp is MarginLayoutParams) {
                        calculated += fabLp.topMargin + fabLp.bottomMargin
                    }
                    parentView.height - calculated
                }
            }

            0,
            ViewGroup.LayoutParams.WRAP_CONTENT -> (primary as FabSize).getHeight()

            else -> extendedFab.f0
        }
    }

    override fun getSize(value: Bitmap): Int =
        Util.getBitmapByteSize(value)

    override fun provide(s: String): NamedEntry {
        return l1_2(this, (primary as NamedProvider).provide(s), 28)
    }

    /**
     * The pager handles the insets first; consumed insets are returned untouched. Otherwise each
     * child receives the same original insets, so one child cannot change what its siblings see,
     * and each side becomes the smallest value among the pager and every child. Example: top 24
     * with children reporting 24 and 0 gives top 0.
     */
    override fun onApplyInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot? {
        val originalInsets = ViewInsets.onApplyWindowInsets(v, insets)
        if (originalInsets.impl.isConsumed()) {
            // Consumed insets are passed on unchanged
            return originalInsets
        }

        val overlayInsets = primary as Rect
        overlayInsets.left = originalInsets.leftInset()
        overlayInsets.top = originalInsets.topInset()
        overlayInsets.right = originalInsets.rightInset()
        overlayInsets.bottom = originalInsets.bottomInset()

        for (i in 0 until (secondary as ViewPager).childCount) {
            val childInsets = ViewInsets.dispatchApplyWindowInsets(
                (secondary as ViewPager).getChildAt(i),
                originalInsets
            )
            // Keep the smallest inset of each side over all children
            overlayInsets.left = min(childInsets.leftInset(), overlayInsets.left)
            overlayInsets.top = min(childInsets.topInset(), overlayInsets.top)
            overlayInsets.right = min(childInsets.rightInset(), overlayInsets.right)
            overlayInsets.bottom = min(childInsets.bottomInset(), overlayInsets.bottom)
        }
        return originalInsets.replaceInsets(
            overlayInsets.left, overlayInsets.top,
            overlayInsets.right, overlayInsets.bottom
        )
    }

    /**
     * Same format as formatSize, taking the three values from the bitmap itself.
     */
    override fun formatBitmap(value: Bitmap): String {
        return describeBitmap(
            value.width,
            value.height, value.config
        )
    }

    /**
     * Width is always -1 (MATCH_PARENT); height is WRAP_CONTENT when f0 is 0 and f0 itself
     * otherwise, including -1.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val extendedFab = secondary as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            -1,
            if (extendedFab.f0 == 0)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                extendedFab.f0
        )
    }

    /**
     * Creates a child of the Scope in primary and assigns the String in secondary to n on it
     * before returning the child.
     */
    override fun m(n: n_2): Scope? {
        val obtainedPolicy = (primary as Scope).createChild()
        obtainedPolicy.assign((secondary as String), n)
        return obtainedPolicy
    }

    /**
     * Borrows a DigestHolder from the pool in secondary, feeds it the key and hex-encodes the
     * digest; the finally block returns the holder even when hashing throws. Each byte fills two
     * buffer slots, high nibble first. Example: byte -91 gives (-91 and 0xff) = 165, so slot one
     * takes digits[10] and slot two digits[5]. The whole buffer becomes the string, so its length
     * must be exactly twice the digest length.
     */
    fun computeDigest(messageDigest: CacheKey): String {
        val safeId = (secondary as Pool).acquire()
        Preconditions.checkNotNull(safeId, "Argument must not be null")
        val id: String
        val digester: DigestHolder = safeId as DigestHolder
        try {
            messageDigest.updateDigest(digester.messageDigest)
            val bytes = digester.messageDigest.digest()
            val buffer = Util.hexBuffer
            // The shared hex buffer is filled under its own lock
            id = synchronized(buffer) {
                for (i in bytes.indices) {
                    val value = bytes[i].toInt()
                    val index = i * 2
                    val digits = Util.hexDigits
                    buffer[index] = digits[(value and 0xff) ushr 4]
                    buffer[index + 1] = digits[value and 0xf]
                }
                String(buffer)
            }
        } finally {
            (secondary as Pool).release(digester)
        }
        return id
    }

    /**
     * Never returns; every call throws with the String in primary as the message.
     */
    override fun o(): Any {
        throw JsonIOException((primary as String))
    }

    /**
     * Wraps a FileInputStream on the descriptor from primary in a RecyclableInputStream backed by
     * the ArrayPool in secondary, and lets the reader consume it; the stream is released in
     * finally even when reading throws.
     */
    @Throws(IOException::class)
    fun decodeFromStream(reader: HeaderReader): Int {
        val result: Int
        var inputStream: RecyclableInputStream? = null
        result = try {
            inputStream = RecyclableInputStream(
                FileInputStream((primary as com.bumptech.glide.load.data.n_2).a().fileDescriptor),
                secondary as ArrayPool
            )
            reader.read(inputStream, secondary as ArrayPool)
        } finally {
            inputStream?.release()
            (primary as com.bumptech.glide.load.data.n_2).a()
        }
        return result
    }

    override fun removeLast(): Bitmap? {
        return (secondary as ChatThreadRepositoryHolder).removeLast() as Bitmap?
    }

    /**
     * A null id is bound as SQL NULL rather than a string. The list is presized to the row count,
     * null column values are kept as null entries, and the cursor is closed and the statement
     * released even if reading fails.
     */
    fun findPrerequisiteIds(str: String?): ArrayList<String?> {
        val queryPool = SqlQuery.queryPool
        val statement = l0_2.b(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (str == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, str)
        }
        (primary as Database).checkAccess()
        val database = (primary as Database)
        val query = DbQueries.query(database, statement, false)
        try {
            val arrayList = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
            return arrayList
        } finally {
            query.close()
            statement.release()
        }
    }

    /**
     * The lock is held only for the lookup and the store, so computeDigest runs unlocked. Two
     * threads missing on the same key can each compute it, and the last put wins.
     */
    fun getSafeKey(key: CacheKey): String {
        val cached = synchronized(primary as MemoryLruCache) {
            (primary as MemoryLruCache).get(key) as String?
        }
        val safeKey = cached ?: computeDigest(key)
        synchronized(primary as MemoryLruCache) {
            (primary as MemoryLruCache).put(key, safeKey)
        }
        return safeKey
    }

    /**
     * Resources.getIdentifier returns 0 when no string with that name exists in the stored
     * package, which is reported as null instead of throwing from getString.
     */
    fun findString(name: String): String? {
        val identifier = (primary as Resources).getIdentifier(name, "string", secondary as String)
        if (identifier == 0) {
            return null
        }
        return (primary as Resources).getString(identifier)
    }

    /**
     * COUNT(*)=0 yields 1 when no prerequisite of the work spec is in a row whose state differs
     * from 2. Example: prerequisites in states 2 and 1 count 1, so this returns false; no row also
     * gives false.
     */
    fun hasCompletedAllPrerequisites(str: String?): Boolean {
        val queryPool = SqlQuery.queryPool
        val statement = l0_2.b(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (str == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, str)
        }
        (primary as Database).checkAccess()
        val database = (primary as Database)
        val query = DbQueries.query(database, statement, false)
        try {
            return if (query.moveToFirst()) query.getInt(0) != 0 else false
        } finally {
            query.close()
            statement.release()
        }
    }

    /**
     * Takes the id of the ClassItem currently held in the repository's state, so the casts fail if
     * that state carries no ClassItem; an error result becomes LoadFailed, anything else is read
     * as RemoteSuccess and wrapped in LoadSucceeded.
     */
    suspend fun fetchClass(): Any {
        val classId = (((secondary as ClassesRepository).state.value as DataState).data as ClassItem).id
        val repository = primary as SlotHolder
        val result = (repository.first as ClassesService).fetch(classId) as RemoteResult
        if (DrawableUtils.isError(result)) {
            return LoadFailed()
        }
        val value = (result as RemoteSuccess).value
        return LoadSucceeded(value)
    }

    /**
     * Every value is passed to primary; the future in secondary is updated only for Loading, with
     * the value itself, and for Success, with its inner value, so other values leave it unchanged.
     */
    fun handleResponse(data: UiSupport) {
        (primary as X_2).i(data)
        when (data) {
            is Loading -> {
                (secondary as StateFuture).set(data)
            }
            is Success -> {
                (secondary as StateFuture).setResult(data.value)
            }
        }
    }

    /**
     * Parses and validates the format, creates the key, then fills a KeyData builder with the type
     * URL, the serialized key and the material type. InvalidProtocolBufferException anywhere
     * inside is rethrown as GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun serializeKeyset(keyFormat: com.google.crypto.tink.shaded.protobuf.k_2): KeyData {
        try {
            val keyFactory = (primary as androidx.appcompat.view.menu.e_2).k()
            val ordinal = keyFactory.parseFormat(keyFormat)
            keyFactory.validateFormat(ordinal)
            val serializedKeyset = keyFactory.createKey(ordinal)
            val privKeyData = KeyData.newBuilder()
            val typeUrl = (primary as androidx.appcompat.view.menu.e_2).g()
            privKeyData.c()
            KeyData.setTypeUrl(privKeyData.z as KeyData, typeUrl)

            val value = try {
                // The holder is sized from a(), d writes into its primary, and a nonzero c minus d
                // afterwards means fewer bytes were written than that size, which fails the call.
                val size = serializedKeyset.a()
                val output = MultiTypeHolder(size, null as Any?)
                serializedKeyset.d(output.primary as com.google.crypto.tink.shaded.protobuf.o_2)
                if ((output.primary as com.google.crypto.tink.shaded.protobuf.o_2).c -
                    (output.primary as com.google.crypto.tink.shaded.protobuf.o_2).d != 0
                ) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.j_2((output.secondary as ByteArray))
            } catch (ioException: IOException) {
                // An IOException while writing becomes an unchecked RuntimeException, so it is not
                // caught by the GeneralSecurityException handler below.
                throw RuntimeException(serializedKeyset.b("ByteString"), ioException)
            }
            privKeyData.c()
            KeyData.setValue(privKeyData.z as KeyData, value)
            val materialType = (primary as androidx.appcompat.view.menu.e_2).l()
            privKeyData.c()
            KeyData.setKeyMaterialType(privKeyData.z as KeyData, materialType)
            return privKeyData.a() as KeyData
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    override fun toString(): String {
        return when (this.type) {
            10 -> "AttributeStrategy:\n  " + secondary
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            targetWidth: Int,
            targetHeight: Int,
            redirectListener: DecodeOptions
        ): DrawableResource {
            // Decoding is configured by HeaderListener with the target size; only an
            // AnimatedImageDrawable is accepted, and any other drawable causes an IOException
            // naming it.
            val drawable = ImageDecoder.decodeDrawable(
                source,
                HeaderListener(targetWidth, targetHeight, redirectListener)
            )
            if (drawable is AnimatedImageDrawable) {
                return DrawableResource(2, drawable)
            } else {
                throw IOException(
                    "Received unexpected drawable type for animated image," +
                        " failing: ${drawable}"
                )
            }
        }

        /**
         * A null config prints as "null", for example "[10x20], null".
         */
        @JvmStatic
        fun describeBitmap(width: Int, height: Int, config: Config?) =
            "[$width" + "x$height], " + config

        /**
         * Needs a type-6 holder. The endpoint is rewritten by StringUtilsKt.replace, first "https"
         * to "wss", then "appsync-api" to "appsync-realtime-api", and the listener uses that
         * address with the holder's client.
         */
        @JvmStatic
        fun createWebSocketSession(holder: MultiTypeHolder, scope: TaskScope): websocket.SocketSession {
            val listener = websocket.SocketListener(
                scope, DrawableUtils.commandOf(""),
                holder.secondary as HttpClient,
                StringUtilsKt.replace(StringUtilsKt.replace(holder.primary as String, "https", "wss"), "appsync-api", "appsync-realtime-api")
            )
            return websocket.SocketSession(listener)
        }
    }
}
