package contract

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for what a download to the device's Downloads needs: the storage permission before
 * Android 10; from Android 10 on none, and the answer is yes at once.
 */
class DownloadContract : ActivityResultContract<Unit?, Boolean>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Unit?): Intent =
        permission.createIntent(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun getSynchronousResult(context: Context, input: Unit?): SynchronousResult<Boolean>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SynchronousResult(true)
        else permission.getSynchronousResult(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = permission.parseResult(resultCode, intent)
}
