/*
 * Collects attachment helpers behind one class that is also a SupportSQLiteOpenHelper.Factory,
 * handing each configuration to FrameworkSQLiteOpenHelperFactory. runMigrations passes migrations
 * to a DataInitializer and then runs the clean-up work that the update step queued. The companion
 * object holds process-wide mutable state: a lazily created singleton, a RenderScript context read
 * by blurBitmap, and cached hidden View members with flags that invalidateDisplayList reads and
 * writes. Its other functions build the attachments bottom sheet from a Bundle of arguments and
 * map between response, domain, UI, entity and locale models.
 */
package app.attachments.util

import app.attachment.model.AttachmentUI
import app.attachments.AttachmentManagerFunctions
import app.extensions.isTrue
import c7.AnswerOption
import c7.ElementChoice
import c7.SelectedAnswers
import app.locale.framework.FrameworkLocale
import app.locale.model.LocaleItem
import app.models.sections.AttachmentEntity
import app.extensions.isNotZero
import app.time.Clock
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.dispatch.DataInitializer
import app.dispatch.MigrationUpdate
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Locale

class AttachmentUtils() : SupportSQLiteOpenHelper.Factory {

    constructor(clock: Clock) : this()

    /**
     * Runs every queued clean-up even when an earlier one throws, then rethrows the first failure
     * with the later ones attached as suppressed. For example, if the second and third of three
     * clean-ups fail, the second's exception is thrown carrying the third's. A failure in
     * updateData itself propagates before any clean-up runs.
     */
    suspend fun <T> runMigrations(migrations: List<*>, api: DataInitializer<T>) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        // The update step fills cleanUps with the work to run once it is done.
        api.updateData(MigrationUpdate(migrations, cleanUps, null))
        var cleanUpFailure: Throwable? = null
        cleanUps.forEach { cleanUp ->
            try {
                cleanUp()
            } catch (exception: Throwable) {
                if (cleanUpFailure == null) {
                    cleanUpFailure = exception
                } else {
                    cleanUpFailure!!.addSuppressed(exception)
                }
            }
        }
        // Thrown only after the loop, so one failing clean-up never stops the ones after it.
        cleanUpFailure?.let { throw it }
    }

    /**
     * Each call builds a new FrameworkSQLiteOpenHelperFactory and returns the helper it creates.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    companion object {
        @JvmField
        var instance: AttachmentUtils? = null

        @JvmField
        var defaultInstance: AttachmentUtils? = null

        /**
         * Shared RenderScript context for blurBitmap; it must be assigned before that function is
         * called.
         */
        @JvmField
        var renderScript: RenderScript? = null

        // The hidden View members that invalidateDisplayList calls, looked up once.
        @JvmField
        var hasRetrievedMethod: Boolean = false

        /**
         * Cached hidden View method and field. They stay null until a lookup succeeds and are
         * reused on every later call.
         */
        @JvmField
        var updateDisplayListIfDirtyMethod: Method? = null

        @JvmField
        var recreateDisplayListField: Field? = null

        /**
         * Set by invalidateDisplayList when reflection fails; nothing in this class clears it
         * again.
         */
        @JvmField
        var shouldUseDispatchDraw: Boolean = false

        /**
         * Synchronized on the companion, so concurrent first calls create one instance and later
         * calls return the stored one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AttachmentUtils {
            if (instance == null) {
                instance = AttachmentUtils()
            }

            return instance as AttachmentUtils
        }

        @JvmStatic
        fun prepareManager(managerFunctions: AttachmentManagerFunctions) {
            // Nothing to prepare.
        }

        /**
         * Forces [view] to rebuild its display list through reflection on hidden [View] members.
         * When the lookup or the call fails, [shouldUseDispatchDraw] is set.
         */
        @JvmStatic
        fun invalidateDisplayList(view: View) {
            try {
                // The reflective lookup happens once per process; hasRetrievedMethod marks it as attempted even if
                // it then fails.
                if (!hasRetrievedMethod) {
                    hasRetrievedMethod = true
                    if (Build.VERSION.SDK_INT < 28) {
                        updateDisplayListIfDirtyMethod = View::class.java.getDeclaredMethod("updateDisplayListIfDirty")
                        recreateDisplayListField = View::class.java.getDeclaredField("mRecreateDisplayList")
                    } else {
                        // Looked up through Class's own reflection methods on API 28 and above.
                        updateDisplayListIfDirtyMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            emptyArray<Class<*>>().javaClass
                        )
                            .invoke(
                                View::class.java,
                                "updateDisplayListIfDirty",
                                emptyArray<Class<*>>()
                            ) as Method?
                        recreateDisplayListField = Class::class.java.getDeclaredMethod(
                            "getDeclaredField",
                            String::class.java
                        )
                            .invoke(View::class.java, "mRecreateDisplayList") as Field?
                    }
                    // The members are not public, so access checks are switched off once, right
                    // after the lookup, before they are used.
                    updateDisplayListIfDirtyMethod?.isAccessible = true
                    recreateDisplayListField?.isAccessible = true
                }
                // Sets the recreate flag before the update call so that the call sees the view as
                // needing a new display list. A member left null by a failed lookup is skipped by
                // the safe call.
                recreateDisplayListField?.setBoolean(view, true)
                updateDisplayListIfDirtyMethod?.invoke(view)
            } catch (t: Throwable) {
                // Any failure, in lookup or in the call, sets shouldUseDispatchDraw and is otherwise swallowed.
                shouldUseDispatchDraw = true
            }

        }

        @JvmStatic
        fun showAttachmentsDialog(
            fragmentManager: FragmentManager,
            _attachmentsList: ArrayList<com.branelor.attachments.provider.domain.Attachment>,
            _videosList: ArrayList<AttachmentUI> = arrayListOf(),
            sectionName: String,
            attachmentListener: (result: Any?) -> Unit,
            linkListener: (Any?) -> Unit = {},
            statusListener: (Any?) -> Unit = {},
            imagesLimit: Int = 0,
            documentsLimit: Int = 0,
            formsAttachmentLimit: Int = 0,
            showVideo: Boolean = false,
            isAltDescriptionRequired: Boolean = true
        ) {
            // Listeners are assigned on this dialog instance directly rather than passed through
            // the Bundle.
            AttachmentsBottomSheetDialog().apply {
                this.attachmentListener = attachmentListener
                this.linkListener = linkListener
                this.statusListener = statusListener
            }.apply {
                val bundle = Bundle().apply {
                    putParcelableArrayList("attachmentsList", _attachmentsList)
                    putParcelableArrayList("linksList", _videosList)
                    putString("sectionName", sectionName)
                    putBoolean("hideLinks", false)
                    putBoolean("showVideo",showVideo)
                    putInt("imagesLimit", imagesLimit)
                    putInt("documentsLimit", documentsLimit)
                    // takeIf keeps formsAttachmentLimit when isNotZero accepts it; otherwise the
                    // sum of the other two limits is stored. For example, limits of 5 and 3 with a
                    // forms limit of 0 store 8, while a forms limit of 4 stores 4.
                    putInt(
                        "formsAttachmentLimit",
                        formsAttachmentLimit.takeIf(Int::isNotZero) ?: imagesLimit + documentsLimit
                    )
                    putBoolean("alt_description_required", isAltDescriptionRequired)
                }
                // Arguments are attached before show, so the dialog has them when it is created.
                arguments = bundle
                show(fragmentManager, AttachmentsBottomSheetDialog::javaClass.name)
            }
        }

        @JvmStatic
        fun blurBitmap(src: Bitmap, blurRadius: Int) {
            // Blurs in place: the output is copied back over src, so no new bitmap is returned.
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so blurRadius must be 1 to
            // 25.
            val allocation = Allocation.createFromBitmap(renderScript, src)
            val output = Allocation.createTyped(renderScript, allocation.type)
            // U8_4 describes four 8-bit channels per pixel, matching the layout of the input
            // allocation.
            val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            script.setRadius(blurRadius.toFloat())
            script.setInput(allocation)
            script.forEach(output)
            output.copyTo(src)
            // The RenderScript allocations and the script are released only after the result has
            // been copied back.
            allocation.destroy()
            output.destroy()
            script.destroy()
        }

        @JvmStatic
        fun ElementChoice.toEntity() : AttachmentEntity{
            // Passes questionId, the id converted to Int, and title as AttachmentEntity's
            // positional arguments.
            return AttachmentEntity(questionId, id.toInt(), title)
        }

        @JvmStatic
        fun List<AttachmentEntity>.toEntityList() : SelectedAnswers{
            // Each entity becomes one AnswerOption in the same order, keeping its checked state;
            // an empty list yields SelectedAnswers over an empty ArrayList.
            return SelectedAnswers(
                ArrayList(map {
                    AnswerOption(it.questionId, it.id, it.label, it.checked)
                })
            )
        }

        @JvmStatic
        fun toUiModel(attachment: Attachment) : AttachmentUI{
            // presigned_url is not carried into the UI model.
            return AttachmentUI(
                id = attachment.id,
                url = attachment.public_url,
                fileName = attachment.fileName,
                mimeType =  attachment.mime_type,
                isFlagged = attachment.isFlagged
            )
        }

        @JvmStatic
        fun CreateAttachmentResponse?.fromResponse() : Attachment{
            // Accepts a null response: each string field then falls back to an empty string, so
            // the result is never null.
            return Attachment(
                id = this?.id ?: "",
                presigned_url = this?.presigned_url ?: "",
                public_url = this?.public_url ?: "",
                fileName = this?.file_name ?: "",
                mime_type = this?.mime_type ?: "",
                isFlagged = this?.isFlagged.isTrue()
            )
        }

        @JvmStatic
        fun localizeLocales(frameworkLocales: ArrayList<FrameworkLocale>): ArrayList<LocaleItem> {
            return frameworkLocales.map { frameworkLocale ->
                LocaleItem(
                    displayName = frameworkLocale.displayName,
                    code = frameworkLocale.code.run {
                        // Only the Chinese language code gets a region suffix. Region TW gives
                        // zh-tw, CN gives zh-cn, and any other region, such as HK, falls back to
                        // zh-cn. All other codes pass through unchanged.
                        if (this == Locale("zh").language) {
                            "$this-${frameworkLocale.region.lowercase().run {
                                when (this) {
                                    "cn", "tw" -> this
                                    else -> null
                                }
                            } ?: "cn"}"
                        } else {
                            this
                        }
                    }
                )
            } as ArrayList<LocaleItem>
        }

    }

}
