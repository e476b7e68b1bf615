/*
 * Holds the user's class list and the selected class as state flows, and works out which
 * navigation sections to show from the selected class's settings, feature flags and the current
 * user. Selecting a class fetches its settings, points the request interceptor at the class,
 * publishes the class with those settings and stores its id under "last_selected_class", so
 * restoreLastSelectedClass can pick it again. The sections flow rebuilds the section list on each
 * selectedClass emission and caches it in _sections, which selectSection reads. getClasses fills
 * classList, and class selection only succeeds once it has.
 */
package classes

import accounts.toUser
import com.branelor.rooms.classes.provider.repository.models.SettingsDTO
import common.ApiResultError
import common.ApiResultSuccess
import common.DashboardContentState
import common.Preferences
import common.Resource
import app.flags.RoomsFeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.chat.data.DtoMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.ClassSettings
import schedule.model.RoomsSectionModel
import schedule.model.ScheduleClass
import models.SectionType
import models.SectionType.BEHAVIOR
import models.SectionType.CLASSWORK
import models.SectionType.CLASS_INFO
import models.SectionType.FORMS
import models.SectionType.LOGIN
import models.SectionType.MATERIALS
import models.SectionType.MESSAGES
import models.SectionType.STREAMS
import network.RoomsRequestInterceptor
import result.ErrorDetail
import result.Failure
import app.result.Result
import result.Success
import app.tasks.ChatService
import app.ui2.UiHelpers
import java.util.UUID

/**
 * getRoomsUser is invoked once for the current-user flow and is also kept as roomsUserSource for
 * the one-shot lookup in getClasses.
 */
class ClassesViewModel(
    private val roomsRequestInterceptor: RoomsRequestInterceptor,
    private val classesApi: RoomsClassesApi,
    private val classesMapper: UiHelpers,
    private val appScope: CoroutineScope,
    private val flagManager: RoomsFeatureFlags,
    private val sharedPreferencesManager: Preferences,
    getRoomsUser: ChatService,
) {
    companion object {
        /**
         * Initial selected state: a default ScheduleClass with isLoading false. buildSections
         * reads its settings until a class is selected.
         */
        private val EMPTY_STATE = DashboardContentState(
            value = ScheduleClass(),
            isLoading = false,
        )
    }

    /**
     * Set to STREAMS by selectClass only while null, and to the matched type by selectSection;
     * left unchanged when selectSection finds no match.
     */
    @JvmField var selectedSection: SectionType? = null

    /** The unread messages over the user's classes, which the launcher badge shows; 0 until a count is reported. */
    val unreadCount = MutableStateFlow(0)
    private val _selectedClass = MutableStateFlow(EMPTY_STATE)
    val selectedClass: StateFlow<DashboardContentState<ScheduleClass>> = _selectedClass

    /** The selected class, as the chat thread's analytics read it. */
    val classState: StateFlow<DashboardContentState<ScheduleClass>> get() = selectedClass
    private val _classList = MutableStateFlow<List<ScheduleClass>>(emptyList())
    val classList: StateFlow<List<ScheduleClass>> = _classList
    /**
     * Exposed mutably as classesByWardId; setClassesForWard copies one entry into classList.
     */
    private val _classesByWardId = mutableMapOf<String, List<ScheduleClass>>()
    /**
     * Collection starts eagerly in appScope; the value is null until the first emission, and
     * buildSections leaves FORMS out while it is.
     */
    private val roomsUser = getRoomsUser().stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * Built during construction from the initial class's settings, so it must stay declared after
     * roomsUser and _selectedClass, which buildSections reads.
     */
    private var _sections: ArrayList<RoomsSectionModel> = buildSections()

    /**
     * Order is STREAMS, then BEHAVIOR (flag and setting), CLASSWORK (setting), FORMS (flag and
     * guardian), MATERIALS (flag and setting), then MESSAGES and CLASS_INFO. For example, with all
     * flags on, a guardian user and only classwork enabled, the list is STREAMS, CLASSWORK, FORMS,
     * MESSAGES, CLASS_INFO.
     */
    private fun buildSections(): ArrayList<RoomsSectionModel> {
        val sections: ArrayList<RoomsSectionModel> = ArrayList()
        sections.add(RoomsSectionModel(type = STREAMS))
        if (flagManager.behaviorSection && selectedClass.value.value.settings.behaviorEnabled) {
            sections.add(RoomsSectionModel(type = BEHAVIOR))
        }
        if (selectedClass.value.value.settings.classworkEnabled) {
            sections.add(
                RoomsSectionModel(
                    type = CLASSWORK,
                )
            )
        }
        if (flagManager.formsSection) {
            // A user not yet emitted, like a non-guardian, leaves FORMS out.
            val user = roomsUser.value?.toUser()
            if (user?.isGuardian() == true) {
                sections.add(RoomsSectionModel(type = FORMS))
            }
        }
        if (flagManager.materialsNavFlag && selectedClass.value.value.settings.materialsEnabled) {
            sections.add(
                RoomsSectionModel(
                    type = MATERIALS,
                )
            )
        }
        sections.add(RoomsSectionModel(type = MESSAGES))
        sections.add(RoomsSectionModel(type = CLASS_INFO))
        return sections
    }

    private val _activeSection = MutableStateFlow<RoomsSectionModel?>(null)
    val activeSection: StateFlow<RoomsSectionModel?> = _activeSection.asStateFlow()

    /**
     * Does nothing while classList is empty. Otherwise it restores the class whose id matches the
     * stored one and falls back to the first class when nothing matches or nothing was stored. The
     * launch returns at once, and the selection result is dropped.
     */
    fun restoreLastSelectedClass() {
        if (classList.value.isNotEmpty()) {
            appScope.launch {
                val classId = sharedPreferencesManager.getString("last_selected_class", null)
                val toRestore = classList.value.firstOrNull { c -> c.id == classId }
                    ?: classList.value.first()
                selectClass(toRestore)
            }
        }
    }

    /**
     * Returns an error and leaves state untouched for a blank id or an id not in classList. An
     * exception from fetchClassSettings propagates before any state changes.
     */
    suspend fun selectClass(selectedClass: ScheduleClass): Resource<Any?> {
        if (selectedClass.id.isEmpty()) return ApiResultError(Any())
        val classSearchId = selectedClass.id
        if (classSearchId.isEmpty()) {
            val res = DashboardContentState(_selectedClass.value.value, false)
            _selectedClass.value = res
            sharedPreferencesManager.putString(
                "last_selected_class",
                _selectedClass.value.value.id
            )
            return ApiResultSuccess(Any())
        }
        val newClass = classList.value.firstOrNull { it.id == classSearchId }
            ?: return ApiResultError(Any())

        // Each flag falls back to false when the body or its settings are null, so a fetch with no
        // settings shows the class with all optional sections off.
        val classSettings: SettingsDTO? = if (classSearchId.isEmpty()) null else
            classesApi.fetchClassSettings(classSearchId).body()?.settings

        val classInfoSettings = ClassSettings(
            documentsEnabled = classSettings?.isDocumentsEnabled ?: false,
            messagesEnabled = classSettings?.isMessagesEnabled ?: false,
            classInfoEnabled = classSettings?.isClassInfoEnabled ?: false,
            announcementsEnabled = classSettings?.isAnnouncementsEnabled ?: false,
            classworkEnabled = classSettings?.isClassworkEnabled ?: false,
            behaviorEnabled = classSettings?.isBehaviorEnabled ?: false,
            materialsEnabled = classSettings?.isMaterialsEnabled ?: false,
        )
        val finalSettings = newClass.copy(settings = classInfoSettings)
        // Only the first selection sets a default; later classes keep the previously chosen
        // section.
        if (selectedSection == null) {
            selectedSection = STREAMS
        }
        // The interceptor is set before the class is published, so anything reacting to
        // selectedClass finds it already pointing at this class.
        roomsRequestInterceptor.setCurrentClassId(selectedClass.id)
        // This emission makes the sections flow rebuild _sections from these settings.
        _selectedClass.value = DashboardContentState(value = finalSettings, false)
        sharedPreferencesManager.putString("last_selected_class", selectedClass.id)
        return ApiResultSuccess(Any())
    }

    /**
     * The id is stored before the lookup, so an id missing from classList is still remembered even
     * though an error is returned.
     */
    suspend fun selectClassById(classId: String): Resource<Any?> {
        sharedPreferencesManager.putString("last_selected_class", classId)
        val selectedClass = classList.value.firstOrNull { it.id == classId } ?: return ApiResultError(Any())
        return selectClass(selectedClass)
    }

    /**
     * Selecting the active type again sets activeSection to null, then back to the same section. A
     * type missing from the cached list triggers one rebuild. If the type is still absent, or type
     * is null, activeSection becomes a LOGIN model and selectedSection is kept.
     */
    fun selectSection(type: SectionType?) {
        if (_activeSection.value?.type == type) {
            _activeSection.value = null
        }
        val activeSection: RoomsSectionModel?
        if (type != null) {
            // Rebuilds only on a miss, since flags or the user may have changed since the last
            // build.
            if (!_sections.any { type == it.type }) {
                _sections = buildSections()
            }
            activeSection = _sections.firstOrNull { type == it.type }

        } else {
            activeSection = null
        }
        val res = when (activeSection) {
            null -> {false}
            else -> {
                this.selectedSection = activeSection.type
                _activeSection.value = activeSection
                true
            }
        }
        if (!res) {
            // A fresh random id each time, so consecutive LOGIN fallbacks differ from each other.
            _activeSection.value = RoomsSectionModel(
                id = UUID.randomUUID(),
                type = LOGIN
            )
        }
    }

    /** Selects [type], a section as the rooms menu's compiled selection hands it on (see [selectSection]). */
    fun selectSection(type: schedule.Section?) = selectSection(type as SectionType?)

    /**
     * An unknown ward id gives an empty class list.
     */
    fun setClassesForWard(wardId: String) {
        val wardClasses = _classesByWardId[wardId]
        _classList.value = wardClasses ?: emptyList()
        _classesByWardId[wardId]
    }

    /**
     * Any exception or unsuccessful response becomes Failure with ErrorDetail.DEFAULT; a
     * successful response with an empty body becomes Success(Any()).
     */
    suspend fun refreshClass(id: String): Result<Any> {
        return try {
            val response = classesApi.refresh(id)
            if (response.isSuccessful) {
                Success(response.body() ?: Any())
            } else {
                Failure(error = ErrorDetail.DEFAULT)
            }
        } catch (e: Exception) {
            Failure(error = ErrorDetail.DEFAULT)
        }
    }
    // The same state under the names other callers read it by.
    /** The current class's sections and the selected one, as the rooms menu's badge updater reads them. */
    @JvmName("currentSections") fun getSections(): ArrayList<RoomsSectionModel> = buildSections()
    val currentSelectedSection: SectionType? get() = selectedSection
    val selectedClassState: StateFlow<DashboardContentState<ScheduleClass>> get() = selectedClass
    val currentClass: StateFlow<DashboardContentState<ScheduleClass>> get() = selectedClass
    val selectedClassFlow: StateFlow<DashboardContentState<ScheduleClass>> get() = selectedClass
    /**
     * Emits only when the id changes, so reselecting the same class with new settings does not
     * emit again.
     */
    val selectedClassId: Flow<String> get() = selectedClass.map { it.value.id }.distinctUntilChanged()
    /**
     * Exposes the mutable flow, so callers can replace classList directly.
     */
    val classListState: MutableStateFlow<List<ScheduleClass>> get() = _classList
    val classes: StateFlow<List<ScheduleClass>> get() = classList

    /** The selected class, as the stream's tab handler reads it. */
    val lastSentEvent: StateFlow<DashboardContentState<ScheduleClass>> get() = selectedClass
    /**
     * Writes made through this map are what setClassesForWard later reads.
     */
    val classesByWardId: MutableMap<String, List<ScheduleClass>> get() = _classesByWardId
    val api: RoomsClassesApi get() = classesApi

    private val roomsUserSource: ChatService = getRoomsUser

    /** The sections of the selected class, built again each time another class is selected. */
    val sections: StateFlow<List<RoomsSectionModel>> =
        selectedClass.map { buildSections().also { _sections = it } }
            .stateIn(appScope, SharingStarted.Eagerly, _sections)

    /**
     * Loads the published classes of the signed-in user, or of [wardId] when given (GET
     * v1/users/{userId}/classes, published first, then by name). A ward's classes are kept per
     * ward (see [setClassesForWard]); the user's own become [classList].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getClasses(wardId: String? = null): Result<List<ScheduleClass>> {
        // A given ward id is used directly; otherwise the current user's id is used, and a Failure
        // from that lookup is returned unchanged.
        val userId = wardId ?: when (val user = roomsUserSource.getCurrentUser()) {
            is Success -> user.value.userId
            is Failure -> return user
        }
        // The loader keeps the list under the user's id (see DtoMapper.saveToCache).
        val loaded = DtoMapper(this, 3, userId).load()
        // Any other load result collapses to a default Failure.
        if (loaded !is app.state.ApiResultSuccess) return Failure(error = ErrorDetail.DEFAULT)
        val classes = loaded.data as List<ScheduleClass>
        // Only the user's own classes replace classList; a ward's classes are returned without
        // being stored.
        if (wardId == null) _classList.value = classes
        return Success(classes)
    }

}
