/*
 * Packs ten suspend bodies into one three-argument lambda class, and caseId picks the body:
 * choosing the newer of two paging entries, filtering operation results into a flow, handling a
 * login error, inserting an unread separator between messages, showing a file in the web browser
 * state, switching the ward and SSO flows on the user result, and emitting transformed or combined
 * values. invoke never runs a body on the instance it is called on. It builds a fresh block with
 * the same receiver and caseId, stores its two arguments in spilledFirst and spilledSecond, and
 * calls invokeSuspend. receiver is cast per case, so each caseId must be paired with the matching
 * receiver type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.paging

import app.chat.model.MessageType
import app.expressions.Described
import app.expressions.ExpressionHolder
import app.operation.OperationError
import app.operation.OperationFatal
import app.operation.OperationIdle
import app.operation.OperationLoading
import app.operation.OperationResult
import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.model.RoomsUser
import app.sso.ClientSsoLoader
import app.utils.StringUtils
import app.wards.SelectInitialWardContinuation
import app.wards.WardsListProvider
import app.wards.WardsUseCases
import app.webbrowser.SetContentAsFile
import app.webbrowser.WebBrowserState
import app.webbrowser.WebFileContent
import auth.AuthRepository
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.webbrowser.WebBrowserViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import media.pages.flow.AdapterLoadStateFlow
import runtime.ContextHelper
import ward.store.LastWardLoader
import ward.store.WardRepository
import androidx.paging.LoadType
import app.expressions.name
import app.rooms.model.isGuardian
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

// Suspend block with two arguments shared by several view models and flows; caseId selects the body that runs.
class ViewModelSuspendBlock(
    val receiver: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Per case, this holds the older entry (0), the collector (1 and 5 upward), the throwable (2),
     * the newer message (3) or the file content (4).
     */
    var spilledFirst: Any? = null
    /**
     * Per case, this holds the newer entry (0), the operation result (1), the message (2), the
     * older message (3), the state updater (4), the user result (5, 6), the value (7) or the
     * argument array (8 and above).
     */
    var spilledSecond: Any? = null

    /**
     * Same as the primary constructor, with the first two parameters swapped.
     */
    constructor(completion: Continuation<Any?>?, receiver: Any?, caseId: Int) : this(receiver, completion, caseId)

    /**
     * Fixes caseId to 2 and keeps message in spilledSecond, which invoke copies into each new
     * block it creates.
     */
    constructor(model: LoginViewModel, message: String?, completion: Continuation<Any?>?) : this(model, completion, 2) {
        spilledSecond = message
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        return when (caseId) {
            0 -> {
                val previous = spilledFirst as PagingEntry
                val current = spilledSecond as PagingEntry
                val loadType = receiver as LoadType
                // Entries compare by generation first, and on a tie ContextHelper.isPreferred
                // decides for the load type. Generations 3 and 2 give current, 2 and 2 give
                // current only if it is preferred, and 1 and 2 give previous.
                val generation = current.generation
                val previousGeneration = previous.generation
                if (generation > previousGeneration || generation >= previousGeneration &&
                    ContextHelper.isPreferred(current.hint, previous.hint, loadType)) current else previous
            }
            1 -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val operationResult = spilledSecond as OperationResult
                var handled = false
                // The result is a Boolean. Loading and Idle give false without emitting, Fatal is
                // emitted and still gives false, Error is only printed and gives true, and any
                // other result is emitted and gives true.
                if (operationResult !is OperationLoading && operationResult !is OperationIdle) {
                    if (operationResult is OperationFatal) {
                        emit(collector, operationResult)
                    } else {
                        if (operationResult is OperationError) {
                            // The message names the receiver's operation, so receiver must be an
                            // ExpressionHolder whose operation is Described.
                            val message = "Received general error while executing operation " +
                                ((receiver as ExpressionHolder).operation as Described).name + ": " + operationResult.error
                            println(message)
                        } else {
                            emit(collector, operationResult)
                        }
                        handled = true
                    }
                }
                handled
            }
            2 -> {
                val error = spilledFirst as Throwable
                val message = spilledSecond as String?
                val model = receiver as LoginViewModel
                // A null or empty message triggers a logout before the error is shown; otherwise
                // the error is only shown.
                if (message == null || message.isEmpty()) {
                    AuthRepository.logout(model.authRepository, 0, 3)
                }
                model.showError(error.message ?: "", false)
                Unit
            }
            3 -> {
                val newer = spilledFirst as MessageUI?
                val older = spilledSecond as MessageUI?
                val model = receiver as MessagesThreadViewModel
                var separator: MessageUI? = null
                // A separator is only considered when both messages exist and at least one of them
                // was not sent by the current user.
                if (newer != null && older != null &&
                    (older.createdBy.userId != (model.getUiState().currentUser.value as RoomsUser).userId ||
                        newer.createdBy.userId != (model.getUiState().currentUser.value as RoomsUser).userId)
                ) {
                    // The separator marks the read boundary. With lastMessageReadAt at 100, older
                    // at 90 and newer at 110, one is built with older's createdAt. If newer were
                    // 95 or older were 100, none is built. Both message times and the thread's
                    // read time pass through StringUtils.orZero before comparing.
                    val newerCreatedAt = StringUtils.orZero(StringUtils.parseTimestamp(newer.createdAt))
                    val selectedThread = model.selectedThreadState
                    val thread = selectedThread.value as ThreadUI?
                    if (newerCreatedAt > StringUtils.orZero(thread?.lastMessageReadAt)) {
                        val olderCreatedAt = StringUtils.orZero(StringUtils.parseTimestamp(older.createdAt))
                        val currentThread = selectedThread.value as ThreadUI?
                        if (olderCreatedAt < StringUtils.orZero(currentThread?.lastMessageReadAt)) {
                            val createdAt = older.createdAt
                            separator = MessageUI(
                                createdAt = createdAt,
                                messageType = MessageType.MESSAGE_TYPE_SEPARATOR,
                                isHighlighted = false,
                            )
                        }
                    }
                }
                // Null whenever any of the conditions above fails.
                separator
            }
            4 -> {
                val content = spilledFirst as SetContentAsFile
                val update = spilledSecond as Function1<WebBrowserState, Nothing?>
                val mimeTypes = WebBrowserViewModel.DOCUMENT_MIME_TYPES
                // Document MIME types get a file content whose first field is an embedded viewer
                // address wrapping the URL, with the flag true. Any other type keeps the URL
                // unchanged, with false. The raw URL stays the second field in both cases.
                val isDocument = content.mimeType in mimeTypes
                val url = content.url
                val fileContent = if (!isDocument) {
                    WebFileContent(url, url, false)
                } else {
                    WebFileContent("https://docs.google.com/gview?embedded=true&url=" + url, url, true)
                }
                // The current title is carried into the new state, so only the file content
                // changes.
                val title = ((receiver as WebBrowserViewModel).state.value as WebBrowserState).title
                update.invoke(WebBrowserState(title, fileContent))
                Unit
            }
            5 -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val userResult = spilledSecond as Result<*>
                // A successful guardian user switches to the ward chain. A non-guardian user or a
                // Failure yields a state flow holding a new Failure, and any other Result subtype
                // throws.
                val flow: Flow<*> = if (userResult is Success<*>) {
                    if (!(userResult.value as RoomsUser).isGuardian()) {
                        MutableStateFlow(Failure())
                    } else {
                        val useCases = receiver as WardsUseCases
                        val repository = useCases.dataSource.wardRepository as WardRepository
                        val wardsState = repository.store.wardsState
                        // Each wards state goes through LastWardLoader and then
                        // SelectInitialWardContinuation, with nulls dropped after each step;
                        // mapLatest cancels a pending step when a newer value arrives.
                        wardsState.asStateFlow().mapLatest(LastWardLoader(repository)::invoke).filterNotNull()
                            .mapLatest(SelectInitialWardContinuation(useCases)::invoke).filterNotNull()
                    }
                } else if (userResult is Failure) {
                    MutableStateFlow(Failure())
                } else {
                    throw NoWhenBranchMatchedException()
                }
                // COROUTINE_SUSPENDED is passed up so the caller suspends; any other outcome ends
                // the body with Unit.
                if (emitAll(collector, flow) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            6 -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val userResult = spilledSecond as Result<*>
                val flow: Flow<*> = if (userResult is Success<*>) {
                    if (!(userResult.value as RoomsUser).isGuardian()) {
                        MutableStateFlow(Failure())
                    } else {
                        val provider = receiver as WardsListProvider
                        val ssoRepository = provider.repository
                        // The client id is a fixed prefix followed by the provider's limit.
                        val clientId = "urn:branelor:global:sso:client:" + provider.limit
                        val ssoState = (ssoRepository.wardRepository as WardRepository).store.ssoState
                        // Each SSO state is mapped through ClientSsoLoader with nulls dropped, and
                        // the result is wrapped in AdapterLoadStateFlow.
                        val clientFlow = ssoState.asStateFlow().mapLatest(ClientSsoLoader(ssoRepository, clientId)::invoke).filterNotNull()
                        AdapterLoadStateFlow(clientFlow, 12)
                    }
                } else if (userResult is Failure) {
                    MutableStateFlow(Failure())
                } else {
                    throw NoWhenBranchMatchedException()
                }
                if (emitAll(collector, flow) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            7 -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val value = spilledSecond
                // receiver must be a one-value suspend function; it is called in its raw form with
                // this block as continuation, and its result is emitted.
                val mapped = (receiver as (Any?, Continuation<Any?>) -> Any?).invoke(value, this)
                emit(collector, mapped)
                Unit
            }
            8 -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val args = spilledSecond as Array<Any?>
                // The array must hold at least three values for receiver, a three-argument suspend
                // function whose result is emitted.
                val combined = (receiver as (Any?, Any?, Any?, Continuation<Any?>) -> Any?)
                    .invoke(args[0], args[1], args[2], this)
                emit(collector, combined)
                Unit
            }
            else -> {
                val collector = spilledFirst as FlowCollector<Any?>
                val args = spilledSecond as Array<Any?>
                // Every caseId above 8 lands here, so it needs an array of at least four values
                // and a four-argument suspend function as receiver.
                val combined = (receiver as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)
                    .invoke(args[0], args[1], args[2], args[3], this)
                emit(collector, combined)
                Unit
            }
        }
    }

    /** Emits [value] into [collector] with this block as its continuation. */
    private fun emit(collector: FlowCollector<Any?>, value: Any?): Any? =
        (collector::emit as (Any?, Continuation<Any?>) -> Any?)(value, this)

    /** Emits all of [flow] into [collector] with this block as its continuation. */
    private fun emitAll(collector: FlowCollector<Any?>, flow: Flow<*>): Any? {
        // Binds the emitAll extension to this collector; the cast below to its raw form lets the
        // non-suspend invokeSuspend call it with this block as continuation.
        val emitAll: suspend (Flow<Any?>) -> Unit = collector::emitAll
        return (emitAll as (Flow<*>, Continuation<Any?>) -> Any?)(flow, this)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Cases 0, 1, 3 and 4 pass both arguments on as they are. Cases 5 to 7 cast the first
        // argument to a FlowCollector, and cases 8 and above also cast the second argument to an
        // array.
        return when (caseId) {
            0, 1, 3, 4 -> ViewModelSuspendBlock(receiver, p3 as Continuation<Any?>?, caseId).also {
                it.spilledFirst = p1; it.spilledSecond = p2
            }.invokeSuspend(kotlin.Result.success(Unit))
            2 -> { // the collector argument is unused; the message held by this block is carried over
                val message = spilledSecond
                ViewModelSuspendBlock(receiver, p3 as Continuation<Any?>?, caseId).also {
                    it.spilledFirst = p2; it.spilledSecond = message
                }.invokeSuspend(kotlin.Result.success(Unit))
            }
            5, 6, 7 -> invokeFlowStep(p1 as FlowCollector<Any?>, p2, p3 as Continuation<Any?>?)
            else -> invokeFlowStepArray(p1 as FlowCollector<Any?>, p2 as Array<Any?>, p3 as Continuation<Any?>?)
        }
    }

    /**
     * Each call gets its own block, so this instance's spilled fields stay untouched.
     */
    fun invokeFlowStep(collector: FlowCollector<Any?>, value: Any?, completion: Continuation<Any?>?): Any? =
        ViewModelSuspendBlock(receiver, completion, caseId).also { it.spilledFirst = collector; it.spilledSecond = value }
            .invokeSuspend(kotlin.Result.success(Unit))

    /**
     * Works like invokeFlowStep but stores the argument array that cases 8 and above index into.
     */
    fun invokeFlowStepArray(collector: FlowCollector<Any?>, values: Array<Any?>, completion: Continuation<Any?>?): Any? =
        ViewModelSuspendBlock(receiver, completion, caseId).also { it.spilledFirst = collector; it.spilledSecond = values }
            .invokeSuspend(kotlin.Result.success(Unit))
}
