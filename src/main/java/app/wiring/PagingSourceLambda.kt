/*
 * Creates, on each call, a value or side effect chosen by caseId and applied to the single target
 * object it holds. invoke is the entry point. Some ids go to createPagingSource, which builds a
 * paging source for chats, messages, attachments, classwork or forms. Other ids go to
 * performAction, which changes UI or state and returns Unit. The rest are handled inline:
 * navigation controller setup, DataStore file registration, SQLite helper creation, byte counting
 * and value extraction. Each branch casts target to the type it expects, so a caseId paired with
 * an object of another type fails with ClassCastException when invoked.
 */
package app.wiring

import Ff.n0_2
import Q1.M_2
import Q1.N_2
import Q1.p_2
import Q1.w_2
import Q1.x_2
import T1.F_2
import T1.M1_2
import T1.a0_2
import T1.q0_2
import T1.y1_2
import android.app.Activity
import android.database.sqlite.SQLiteOpenHelper
import android.webkit.WebView
import androidx.appcompat.view.menu.e_2
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.G0_2
import androidx.lifecycle.k_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.o0_2
import androidx.navigation.fragment.NavHostFragment
import attachments.ThreadAttachmentsPagingSource
import b3.j_2
import chatdao.DaoPagingSource
import chatremote.ChatRemoteSource
import chatrepository.MessagesRepository
import classes.SchoolClass
import classworkpaging.ClassworkPagingSource
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import app.databinding3.VoiceMessageBindingBase
import domain.DomainResult
import app.events2.BaseEventViewModel
import formspaging.FormsPagingSource
import java.io.File
import kotlin.jvm.internal.Lambda
import events.MessageSentEvent
import app.dispatch.I_2
import z3.C_2

/**
 * Zero-argument callback whose behaviour is selected by [caseId] and applied to [target].
 */
class PagingSourceLambda(@JvmField val caseId: Int, @JvmField val target: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Reached from invoke for ids 17, 18, 20, 21, 22 and 27. Id 27 has no branch of its own and
     * lands in else. Each factory-based branch stores the new source on its factory before
     * returning it, which replaces any source stored there earlier.
     */
    fun createPagingSource(): M1_2<*, *> {
        return when (caseId) {
            17 -> {
                val repository = (target as MessagesListViewModel).chatsRepository
                // The selected class must be a MessageSentEvent wrapping a SchoolClass, or the
                // casts throw. The query has one placeholder, and classId fills it, with a null id
                // handled by its own branch.
                val classId = ((repository.classStore.selectedClass.value as MessageSentEvent<*>).content as SchoolClass).id
                val dao = repository.chatsDao
                val query = l0_2.b(1, "select * from chats where class_id = ? ORDER BY last_message_send_at DESC")
                if (classId == null) {
                    query.M(1)
                } else {
                    query.u(1, classId)
                }
                // These table names are passed with the query. They cover the participant join
                // tables as well as chats.
                val tables = arrayOf("ParticipantChatThreadCrossRef", "ParticipantEntity", "chats")
                DaoPagingSource(dao, query, dao.database, tables, 0)
            }
            18 -> {
                val model = target as MessagesThreadViewModel
                val repository = model.messagesRepository
                // When no thread is loaded, the id falls back to an empty string so the
                // placeholder is still bound. The query then matches only rows whose
                // chat_thread_id equals "".
                val id = (model.threadUi.value as ThreadUI?)?.id ?: ""
                val dao = repository.messagesDao
                val query = l0_2.b(1,
                        "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ")
                query.u(1, id)
                val tables = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
                DaoPagingSource(dao, query, dao.database, tables, 1)
            }
            20 -> {
                val factory = (target as MessagesThreadAttachmentsViewModel).attachmentsSourceFactory
                // The factory's fields are cast on use, so a threadId that is not a String throws
                // here, before any source is stored.
                val source = ThreadAttachmentsPagingSource(factory.repository as MessagesRepository,
                        factory.remoteSource as ChatRemoteSource, factory.threadId as String)
                factory.pagingSource = source
                source
            }
            // Built the same way as case 20; the only difference is that the factory comes from
            // ThreadInfoViewModel.
            21 -> {
                val factory = (target as ThreadInfoViewModel).attachmentsSourceFactory
                val source = ThreadAttachmentsPagingSource(factory.repository as MessagesRepository,
                        factory.remoteSource as ChatRemoteSource, factory.threadId as String)
                factory.pagingSource = source
                source
            }
            22 -> {
                val model = target as ClassworkListViewModel
                // Runs before the factory's fields are read, so the source is built from whatever
                // state this call leaves on the factory.
                model.prepareSource()
                val factory = model.classworkSourceFactory
                // type.name passes the enum constant's name as a plain string.
                val source = ClassworkPagingSource(factory.repository, factory.session, factory.type.name, factory.mapper)
                factory.pagingSource = source
                source
            }
            else -> {
                // Id 27 reaches this branch, and so would any unlisted id, which therefore needs a
                // RoomsFormsViewModel target.
                val factory = (target as RoomsFormsViewModel).formsSourceFactory
                val source = FormsPagingSource(factory.repository, factory.mapper, factory.roomId, factory.searchQuery)
                factory.pagingSource = source
                source
            }
        }
    }

    /**
     * The return type depends on the branch: a built object, a looked-up value, or Unit for ids
     * that only run performAction.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            4 -> {
                val controller = target as w_2
                N_2(controller.a, controller.u)
            }
            15 -> {
                performAction()
                Unit
            }
            16 -> (target as LoginUserPasswordFragment).requireParentFragment()
            25 -> {
                performAction()
                Unit
            }
            7 -> {
                performAction()
                Unit
            }
            6 -> {
                // The result is non-null only when the retrieved event is a T1.l0_2 whose a field
                // equals REFRESH. Any other event, or a null, yields null.
                val lastEvent = ff.w_2.a1(((target as T1.c0_2).b.b as F_2).a.b()) as q0_2?
                if (lastEvent is T1.l0_2 && lastEvent.a == a0_2.REFRESH) {
                    lastEvent
                } else {
                    null
                }
            }
            8 -> {
                performAction()
                Unit
            }
            3 -> o0_2.e(target as G0_2)
            2 -> {
                performAction()
                Unit
            }
            14 -> (target as C_2).b.value as z3.k_2
            11 -> {
                val components = target as t2.h_2
                // Packs three values into one BigInteger, with y in the highest 32-bit slot, z in
                // the middle and A in the lowest. For example, y=1, z=2, A=3 gives (1 shl 64) or
                // (2 shl 32) or 3.
                java.math.BigInteger.valueOf(components.y.toLong()).shiftLeft(32).or(java.math.BigInteger.valueOf(components.z.toLong())).shiftLeft(32).or(java.math.BigInteger.valueOf(components.A.toLong()))
            }
            24 -> If.q0_2.c((target as BaseEventViewModel).events())
            1 -> {
                val dataStore = target as I_2
                val createFile = dataStore.a.invoke() as File
                val absolutePath = createFile.absolutePath
                // The check and the add happen under the shared lock I_2.k, so two threads cannot
                // both register the same path. A second DataStore on a path already in I_2.j
                // throws before it is added.
                synchronized(I_2.k) {
                    val activeFiles = I_2.j
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: " + createFile + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    activeFiles.add(absolutePath)
                }
                createFile
            }
            10 -> {
                val openHelper = target as g2.h_2
                // When z is null or B is false, z is passed through unchanged. Only when z is set
                // and B is true is it resolved under the no-backup files directory, and the
                // absolute path is passed instead.
                val serviceWrapper: SQLiteOpenHelper = if (openHelper.z == null || !openHelper.B) {
                    val callback = g2.c_2(0, null)
                    val service = openHelper.y
                    g2.g_2(service, openHelper.z, callback, openHelper.A, openHelper.C)
                } else {
                    val noBackupFilesDir = openHelper.y.getNoBackupFilesDir()
                    val createFile = File(noBackupFilesDir, openHelper.z)
                    val service = openHelper.y
                    val absolutePath = createFile.getAbsolutePath()
                    val callback = g2.c_2(0, null)
                    g2.g_2(service, absolutePath, callback, openHelper.A, openHelper.C)
                }
                // The write-ahead logging flag E is applied to whichever helper was built.
                serviceWrapper.setWriteAheadLoggingEnabled(openHelper.E)
                serviceWrapper
            }
            9 -> (target as e_2).e()
            13 -> {
                performAction()
                Unit
            }
            23 -> {
                performAction()
                Unit
            }
            5 -> {
                val fragment = target as NavHostFragment
                // context is null until the fragment is attached, so calling this earlier throws.
                val hostContext = fragment.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val newInstance: w_2 = M_2(hostContext)
                // Moves the controller's lifecycle observer from its previous owner to this
                // fragment. It is removed from the old owner first so it is not registered on
                // both.
                if (fragment != newInstance.n) {
                    val lifecycleOwner = newInstance.n
                    val observer = newInstance.r
                    if (lifecycleOwner != null) {
                        lifecycleOwner.lifecycle?.b(observer)
                    }
                    newInstance.n = fragment
                    fragment.m0.a(observer)
                }
                val viewModelStore = fragment.viewModelStore
                val factoryInstance = x_2.C
                // The view model comes from the fragment's own store. It may only be swapped while
                // g is empty; otherwise this throws.
                if (newInstance.o != D2.x_2(viewModelStore, factoryInstance, 0).l(x_2::class.java) as x_2) {
                    if (!newInstance.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    newInstance.o = D2.x_2(viewModelStore, factoryInstance, 0).l(x_2::class.java) as x_2
                }

                val backBehavior = newInstance.u
                val context = fragment.requireContext()
                val manager = fragment.childFragmentManager
                // Two handlers are registered on u in order: one built from the context and child
                // fragment manager, then one that also takes a container id.
                backBehavior.a(S1.d_2(context, manager))

                val context2 = fragment.requireContext()
                val manager2 = fragment.childFragmentManager
                var id = fragment.U
                // Falls back to a fixed id when the fragment's own id is 0 or -1.
                id = if (id == 0 || id == -1) 2131362646 else id
                val navHostFragmentBackStackHandler = S1.k_2(context2, manager2, id)
                backBehavior.a(navHostFragmentBackStackHandler)

                val registry = fragment.q0.b
                // This bundle is present only when state was saved earlier under this key. If it
                // is absent, the controller starts without restored state.
                val bundle = registry.a("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    bundle.setClassLoader(hostContext.getClassLoader())
                    newInstance.d = bundle.getBundle("android-support-nav:controller:navigatorState")
                    newInstance.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val map = newInstance.m
                    map.clear()
                    val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Pairs destination ids with back-stack ids by position. For example, [5, 7]
                    // with ["a", "b"] maps 5 to "a" and 7 to "b". The string list must be at least
                    // as long as the int array.
                    if (intArray != null && stringArrayList != null) {
                        var i3 = 0
                        for (i2 in intArray) {
                            newInstance.l.put(i2, stringArrayList[i3])
                            i3++
                        }
                    }
                    // Each saved name has its own parcelable array, which is rebuilt in order into
                    // a deque of p_2 entries. A name whose array is missing is skipped.
                    val stringArrayList2 = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stringArrayList2 != null) {
                        for (str in stringArrayList2) {
                            val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$str")
                            if (parcelableArray != null) {
                                val entries = ff.l_2<p_2>(parcelableArray.size)
                                for (parcelable in parcelableArray) {
                                    val entryState = parcelable as p_2
                                    entries.addLast(entryState)
                                }
                                map[str] = entries
                            }
                        }
                    }
                    newInstance.f = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }

                // Registers the provider under the same key that was read above, so the next state
                // save can be restored by this block.
                registry.c("android-support-nav:fragment:navControllerState", androidx.activity.f_2(4, newInstance))

                val registry2 = fragment.q0.b
                val bundle2 = registry2.a("android-support-nav:fragment:graphId")
                if (bundle2 != null) {
                    // A saved graph id overwrites x0 before the graph is chosen below.
                    fragment.x0 = bundle2.getInt("android-support-nav:fragment:graphId")
                }

                registry2.c("android-support-nav:fragment:graphId", androidx.activity.f_2(5, fragment))

                // A non-zero x0 wins. Otherwise the graphId from the fragment arguments is used,
                // together with its startDestinationArgs. If both are zero, no graph is set.
                val navGraphId = fragment.x0
                if (navGraphId != 0) {
                    val navGraph = (newInstance.B.value as N_2).b(navGraphId)
                    newInstance.x(navGraph, null)
                } else {
                    var n2 = 0
                    val startArgs = fragment.D
                    if (startArgs != null) {
                        n2 = startArgs.getInt("android-support-nav:fragment:graphId")
                    }
                    val args = startArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (n2 != 0) {
                        val navGraph2 = (newInstance.B.value as N_2).b(n2)
                        newInstance.x(navGraph2, args)
                    }
                }
                newInstance
            }
            0 -> {
                val holder = target as I0.c_2
                // Returns holder.y.j only when A's value has an a that differs from c and fails
                // the e check. In every other case it returns null.
                if ((holder.A.value as b0.f_2).a != b0.f_2.c && !b0.f_2.e((holder.A.value as b0.f_2).a)) holder.y.j else null
            }
            // These ids share createPagingSource. Id 27 ends up in the forms branch there.
            17 -> createPagingSource()
            18 -> createPagingSource()
            20 -> createPagingSource()
            21 -> createPagingSource()
            27 -> createPagingSource()
            22 -> createPagingSource()
            12 -> {
                // Writes the body through a counting sink and returns the number of bytes written.
                val buffer = dg.d_2()
                val countingSink = b3.a_2(buffer)
                val sink = dg.p_2.b(countingSink)
                val body = target as j_2
                body.d(sink)
                sink.flush()
                // The flush runs before the count is read, so bytes still held by the outer sink
                // reach the counting sink and are counted.
                val byteCount = countingSink.z
                val iterator = body.a.values.iterator()
                if (iterator.hasNext()) {
                    S0.d_2.t(iterator.next())
                    throw NullPointerException()
                }
                byteCount
            }
            // Only a Success result passes the cast. Any other DomainResult throws
            // ClassCastException.
            26 -> (target as DomainResult<*> as DomainResult.Success<*>).data
            19 -> {
                performAction()
                Unit
            }
            // Id 28 has no branch in performAction and so runs its else branch.
            28 -> {
                performAction()
                Unit
            }
            else -> {
                // Never returns null. A missing intent throws the "null Intent" message, and an
                // intent without extras throws the "null extras" message.
                val activity = target as Activity
                val intent = activity.intent
                if (intent != null) {
                    intent.extras ?: throw IllegalStateException("Activity ${activity} has null extras in ${intent}")
                } else {
                    null
                } ?: throw IllegalStateException("Activity ${activity} has a null Intent")
            }
        }
    }

    /**
     * Handles the ids that invoke routes here only for their effect. An id without its own branch,
     * such as 28, falls into else and needs a RoomsFormsDetailsFragment target.
     */
    fun performAction() {
        when (caseId) {
            2 -> (target as k_2).m = null
            7 -> (target as n0_2).g(null)
            8 -> (target as y1_2).m.g(Unit)
            // The target may be null, in which case nothing happens.
            13 -> (target as WebView?)?.goBack()
            15 -> {
                val fragment = target as TranslationsOnboardingDialogFragment
                fragment.onCancelAction.invoke()
                // The cancel callback runs first, and then the fragment's own l0 call is made with
                // both flags false.
                fragment.l0(false, false)
            }
            19 -> (target as VoiceMessageBindingBase).toggle.setChecked(false)
            // 8 is View.GONE, so the view is hidden and takes no layout space.
            23 -> (target as PermissionEmbedded).visibility = 8
            25 -> {
                val composeView = target as ComposeView
                com.bumptech.glide.d_2.C(composeView).p()
            }
            else -> {
                val fragment = target as RoomsFormsDetailsFragment
                val savedStateHandle = fragment.getRoomsViewModel().selectedItems
                // The selection is cleared before reload, so the reload runs with no items
                // selected.
                savedStateHandle.clear()
                fragment.getRoomsViewModel().reload()
            }
        }
    }
}
