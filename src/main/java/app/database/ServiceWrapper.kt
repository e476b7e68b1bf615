/*
 * Routes many unrelated operations through one object whose integer kind and untyped target decide
 * what it does. Most secondary constructors fix a kind and store their one argument as the target,
 * and each method casts the target to the type it needs. A caller must therefore call a method
 * only on a wrapper built for it, because a mismatched target fails at the cast with a
 * ClassCastException. The same object also acts as a WebView provider boundary, a one-argument
 * function, an inverse-binding listener and a data fetcher, and onChange and fetchByKey branch on
 * kind. Kinds 17 and 28 wrap another instance of this class, so their calls reach a remote source
 * two levels down.
 */
package app.database

import analytics.AmplitudeDestination
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import analytics.DataDogDestination

import auth.AuthRepository
import auth.AuthRepositoryImpl

import binding.ComboboxBindingImpl
import app.ui.binding2.FormFieldBinding
import app.ui.binding2.FormFieldBindingBase
import binding.FormFieldBindingImpl
import app.ui.binding2.TextFieldBinding
import app.ui.binding2.TextFieldBindingImpl
import app.ui.binding2.TextFieldFormBinding

import brand.BrandRemoteDataSource
import app.selectiondialog.MappingUtils
import calendar.CalendarRemoteDataSource
import app.chat.thread.MessageCallback
import catalog.CatalogRemoteDataSource

import common.isFailure
import common.isSuccess
import common.toOutcome

import dagger.hilt.android.internal.modules.ApplicationContextModule
import core.DataRepository
import core.ListItem
import data.DataSourceImpl

import app.di.AppComponentImpl
import android.content.Context

import domain.DataFetcher
import forms.ActiveFormMapper
import form.InputFieldBinding
import login.SignInRequest
import lookup.LookupRemoteDataSource

import app.analytics.params.AmplitudeSentMessageParams
import app.analytics.params.DataDogSentMessageParams

import paging.PagedRemoteDataSource
import app.attachments.util.AttachmentUtils
import app.socket.SubscriptionUtils
import app.ui2.UiHelpers
import stream.DescriptorWriteTask

import android.os.Looper
import android.os.ParcelFileDescriptor

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import androidx.core.os.HandlerCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import com.amplitude.core.ServerZone
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// `kind` selects which behavior the shared methods perform on `target`.
class ServiceWrapper(val kind: Int, var target: Any?) :
    app.webview.support.ProviderBoundary,
    androidx.arch.core.util.Function<Any?, Any?>,
    androidx.databinding.InverseBindingListener,
    DataFetcher {

    // Kind 12 wraps kc.a_2.a(yc.e_2.s()); every other kind wraps a handler on the main looper.
    constructor(kind: Int) : this(kind, null) {
        // A kind other than 12 gets an async Handler on the main looper, and kind 12 gets a
        // coroutine scope on the main dispatcher, which streamToDescriptor later casts and
        // launches on.
        target = if (kind != 12) HandlerCompat.createAsync(Looper.getMainLooper()) else CoroutineScope(Dispatchers.Main)
    }

    /**
     * Kind 11: trackMessageSent casts this tracker to AnalyticsTrackerImpl, so that call works
     * only when the tracker is that implementation.
     */
    constructor(analyticsTracker: AnalyticsTracker) : this(11, analyticsTracker)

    /** The remote source a remote-wrapping kind holds (its [target]). */
    val remote: Any? get() = target

    /**
     * Kind 29: a kind-28 wrapper built around this instance reaches this brand source through
     * fetchByKey's default branch.
     */
    constructor(remote: BrandRemoteDataSource) : this(29, remote)

    /**
     * Kind 16: fetchData reads this repository's source and expects it to be a DataSourceImpl.
     */
    constructor(repository: DataRepository) : this(16, repository)

    /**
     * Kind 9: signIn casts this repository to AuthRepositoryImpl.
     */
    constructor(authRepository: AuthRepository) : this(9, authRepository)

    /**
     * Kind 17: fetchByKey expects the wrapped wrapper's own target to be a LookupRemoteDataSource,
     * such as one built by the kind-18 constructor.
     */
    constructor(repository: ServiceWrapper) : this(17, repository)

    /**
     * Kind 28 is set whatever variantTag is, and the tag is not kept; fetchByKey's default branch
     * expects the inner wrapper's target to be a BrandRemoteDataSource.
     */
    constructor(brandRepository: ServiceWrapper, variantTag: Int) : this(28, brandRepository)

    /**
     * Kind 20: the paged source that fetchResult calls.
     */
    constructor(remote: PagedRemoteDataSource) : this(20, remote)

    /**
     * Kind 7: the Amplitude configuration that openMessageCallbackWrapper reads to choose its
     * endpoint.
     */
    constructor(configuration: com.amplitude.core.Configuration) : this(7, configuration)

    /**
     * Kinds 10, 19, 30, 31 and 32 just store their argument, which can be read back through
     * remote.
     */
    constructor(calendarRemoteDataSource: CalendarRemoteDataSource) : this(10, calendarRemoteDataSource)

    constructor(remote: CatalogRemoteDataSource) : this(19, remote)

    constructor(remote: menusremote.MenusRemoteDataSource) : this(30, remote)

    constructor(repository: app.feed.combined.ValsaLinRepository) : this(31, repository)

    constructor(remote: sessionremote.SessionRemoteDataSource) : this(32, remote)

    /** The sync repository (AppComponentImpl.createSyncRepository, the push server's) that createHttpClientWrapper wraps. */
    constructor(syncRepository: app.coroutines.state.NotificationRepository) : this(33, syncRepository)

    /**
     * Kind 18: a lookup source that a kind-17 wrapper can reach in fetchByKey.
     */
    constructor(remoteDataSource: LookupRemoteDataSource) : this(18, remoteDataSource)

    /**
     * Opens a POST connection to the endpoint chosen from the kind-7 configuration and returns it
     * with its request body stream already open, so the caller writes the JSON payload next;
     * openStream can then read the reply or the error body.
     */
    @Throws(IOException::class)
    fun openMessageCallbackWrapper(): Pair<HttpURLConnection, OutputStream> {
        val configuration = target as com.amplitude.core.Configuration
        // A non-empty serverUrl overrides everything else; otherwise the zone picks the EU host or
        // the default host, and useBatch picks the batch path or the HTTP API path; for example,
        // EU with useBatch false gives the EU HTTP API endpoint.
        val endPointName: String =
            if (!configuration.serverUrl.isNullOrEmpty()) configuration.serverUrl!! else {
                if (configuration.serverZone == ServerZone.EU) {
                    if (configuration.useBatch) {
                        "https://api.eu.amplitude.com/batch"
                    } else {
                        "https://api.eu.amplitude.com/2/httpapi"
                    }
                } else {
                    if (configuration.useBatch) {
                        "https://api2.amplitude.com/batch"
                    } else {
                        "https://api2.amplitude.com/2/httpapi"
                    }
                }
            }
        val url: URL
        // A malformed custom serverUrl is rethrown as an IOException, so callers only have to
        // handle the declared exception type.
        try {
            url = URL(endPointName)
        } catch (e: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $endPointName", e)
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        // doOutput must be true before getOutputStream is called, or that call throws a
        // ProtocolException.
        connection.doOutput = true
        connection.doInput = true
        // Both timeouts are in milliseconds: 15 s to connect and 201 s to read a response.
        connection.connectTimeout = 15000
        connection.readTimeout = 201000
        // getOutputStream connects implicitly, so every request property and timeout has to be set
        // before this line.
        val os = connection.getOutputStream()
        return connection to os
    }

    /**
     * The target must implement WebViewProviderFactoryBoundaryInterface, as it must for getStatics
     * and getWebkitToCompatConverter too.
     */
    override fun getFeatureNames(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Maps a list to its first item's value: a null or empty list gives null, and every element
     * after the first is ignored; for example, [a, b] gives a.value(). The first element must be a
     * ListItem.
     */
    override fun apply(list: Any?): Any? {
        val items = list as List<*>?
        return if (items != null && items.size > 0) (items[0] as ListItem).value() else null
    }

    /**
     * Launches DescriptorWriteTask on the IO dispatcher within the kind-12 scope and returns at
     * once without waiting; cancelling that scope also cancels the write.
     */
    fun streamToDescriptor(url: String, writeFd: ParcelFileDescriptor?, listener: MessageCallback) {
        (target as CoroutineScope).launch(Dispatchers.IO, block = DescriptorWriteTask(writeFd, listener, url, this, null))
    }

    /**
     * Builds a component from the Context held in target, and each call passes newly created
     * helper instances, so two returned components share no helpers.
     */
    fun buildDependencies(): Any {
        val configProvider = ApplicationContextModule(target as Context)
        return AppComponentImpl(
            SubscriptionUtils(), configProvider, AttachmentUtils(), SubscriptionUtils(), AttachmentUtils(),
            UiHelpers(), SubscriptionUtils(), SubscriptionUtils(), UiHelpers(), AttachmentUtils(),
            UiHelpers(), AttachmentUtils(), AttachmentUtils(), SubscriptionUtils(), ActiveFormMapper(26),
            ActiveFormMapper(21), MappingUtils(), UiHelpers(), SubscriptionUtils(), AttachmentUtils(),
            SubscriptionUtils()
        )
    }

    /**
     * Passes the page request straight to the paged source; any result that is not a success
     * becomes a generic error, and a success is returned as the original result object.
     */
    suspend fun fetchResult(id: Long, cursor: Long?, offset: Int?, limit: Int?): Any {
        val apiResult = (target as PagedRemoteDataSource).fetchPage(id, cursor, offset, limit)
        if (!apiResult.isSuccess()) {
            return response.ErrorResult(response.GenericError)
        }
        return apiResult
    }

    /**
     * Reduces the sign-in result to Success(Unit) or a bare Failure, dropping the payload and any
     * error details.
     */
    suspend fun signIn(request: SignInRequest): Any {
        val apiResult = (target as AuthRepositoryImpl).signIn(request)
        return if (!apiResult.isSuccess()) outcome.Failure() else outcome.Success(Unit)
    }

    /**
     * Goes through the repository to its DataSourceImpl, loads from it, and converts that result
     * with toOutcome.
     */
    override suspend fun fetchData(): app.result.Result<List<app.locale.model.LocaleItem>> {
        return ((target as DataRepository).source as DataSourceImpl).load().toOutcome()
    }

    /**
     * Reflection-based casting wraps the provider's raw statics object in the support-library
     * interface.
     */
    override fun getStatics(): StaticsBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface

    /**
     * Applies the same reflection cast as getStatics to the provider's converter object.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface

    /**
     * Kind 17 queries a lookup source and every other kind queries a brand source, each found as
     * the target of the wrapped wrapper; a failure gives a bare Failure, and otherwise the
     * response data is wrapped in Success.
     */
    suspend fun fetchByKey(key: String): Any {
        return when (kind) {
            17 -> {
                val repository = target as ServiceWrapper
                val apiResult = (repository.target as LookupRemoteDataSource).fetch(key)
                // This branch tests isFailure, while the default branch tests for the absence of
                // isSuccess.
                if (apiResult.isFailure()) {
                    outcome.Failure()
                } else {
                    outcome.Success((apiResult as response.Success<*>).data)
                }
            }

            else -> {
                val repository = target as ServiceWrapper
                val apiResult = (repository.target as BrandRemoteDataSource).fetch(key)
                if (!apiResult.isSuccess()) {
                    outcome.Failure()
                } else {
                    outcome.Success((apiResult as response.Success<*>).data)
                }
            }
        }
    }

    /**
     * Data binding calls this when a two-way bound view changes; most branches copy the view's
     * current text back into the bound model, kind 21 only marks its binding dirty and asks for a
     * rebind, and kind 15 does both.
     */
    override fun onChange() {
        when (kind) {
            15 -> normalizeField()
            21 -> {
                val binder = target as FormFieldBindingBase
                // The flags change under a lock on the binding, and the OR keeps bits already set,
                // so a concurrent flag update is not lost; requestRebind then schedules the pass
                // that evaluates the marked property.
                synchronized(binder) {
                    binder.dirtyFlags = binder.dirtyFlags or 2L
                }
                binder.requestRebind()
            }

            22 -> {
                val prevValue = TextViewBindingAdapter.getTextString((target as TextFieldBinding).inputField)
                val vm = (target as TextFieldBinding).model
                // A binding with no model yet drops the edit without failing, and every copy-back
                // branch below does the same.
                if (vm != null) {
                    vm.text = prevValue
                }
            }

            23 -> {
                // The same copy-back as kind 22, but from the second input field into the model's
                // formText.
                val prevValue = TextViewBindingAdapter.getTextString((target as TextFieldFormBinding).inputField2)
                val vm = (target as TextFieldFormBinding).model
                if (vm != null) {
                    vm.formText = prevValue
                }
            }

            24 -> {
                val prevValue = TextViewBindingAdapter.getTextString((target as TextFieldBindingImpl).editText)
                val vm = (target as TextFieldBindingImpl).model
                if (vm != null) {
                    vm.text = prevValue
                }
            }

            25 -> {
                val prevValue = TextViewBindingAdapter.getTextString((target as FormFieldBindingImpl).editText)
                val vm = (target as FormFieldBindingImpl).model
                if (vm != null) {
                    vm.text = prevValue
                }
            }

            26 -> {
                val prevValue = TextViewBindingAdapter.getTextString((target as ComboboxBindingImpl).editText)
                val vm = (target as ComboboxBindingImpl).model
                if (vm != null) {
                    vm.text = prevValue
                }
            }

            else -> {
                // Any kind without its own branch ends up here, so its target must be a
                // FormFieldBinding.
                val prevValue = TextViewBindingAdapter.getTextString((target as FormFieldBinding).inputField)
                val vm = (target as FormFieldBinding).model
                if (vm != null) {
                    vm.text = prevValue
                }
            }
        }
    }

    /**
     * Copies the input's text into the binding's value, sets bit 8 of its dirty flags under its
     * lock, notifies observers of property id 29 and requests a rebind so the view redraws from
     * the stored value.
     */
    private fun normalizeField() {
        val prevValue = TextViewBindingAdapter.getTextString((target as InputFieldBinding).input)
        val vm = target as InputFieldBinding?
        if (vm != null) {
            vm.value = prevValue
            synchronized(vm) { vm.dirtyFlags = vm.dirtyFlags or 8L }
            vm.notifyPropertyChanged(29)
            vm.requestRebind()
        }
    }

    /**
     * Sends one sent-message event to each analytics destination: DataDog gets the raw ids plus
     * fixed product labels, and Amplitude gets trimmed ids, counts and lowercased type constants.
     */
    fun trackMessageSent(
        dataDogSentMessageParams: DataDogSentMessageParams,
        amplitudeSentMessageParams: AmplitudeSentMessageParams
    ) {
        val provider = (target as AnalyticsTrackerImpl)
        provider.track("SendChatMessage", mapOf(
            Pair("ClassId", dataDogSentMessageParams.classId),
            Pair("ProductSection", "Rooms"),
            Pair("ThreadId", dataDogSentMessageParams.threadId),
            Pair("MessageType", dataDogSentMessageParams.messageType),
        ), DataDogDestination)
        (target as AnalyticsTrackerImpl).track("message_sent", mutableMapOf<String, Any?>(
            Pair("room_id", amplitudeSentMessageParams.roomId.trim()),
            Pair("room_type", "classrooms"),
            Pair("messages_thread_id", amplitudeSentMessageParams.threadId.trim()),
            Pair("messages_thread_type", "thread_type_default"),
            Pair("number_of_participants", amplitudeSentMessageParams.participantCount),
            Pair("number_of_attachments", amplitudeSentMessageParams.attachmentCount),
            Pair("message_type", "MESSAGE_TYPE_DEFAULT".lowercase(Locale.ROOT)),
            Pair("message_association_type", "RESOURCE_TYPE_UNSPECIFIED".lowercase(Locale.ROOT)),
        ).apply {
            // The emptiness check runs before trimming, so a buildingId of " " is sent as an empty
            // string, while an empty one leaves the key out entirely.
            if (amplitudeSentMessageParams.buildingId.isNotEmpty()) {
                put("building_id", amplitudeSentMessageParams.buildingId.trim())
            }
        }, AmplitudeDestination)
    }

    companion object {
        @JvmStatic
        fun openStream(urlConnection: HttpURLConnection): InputStream {
            try {
                val input = urlConnection.getInputStream()
                return input
            } catch (e: IOException) {
                val error = urlConnection.getErrorStream()
                return error
            }
        }
    }
}
