package com.branelor.imageeditor

import android.app.Activity
import com.branelor.app.BR
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import app.imageedit.EditorActionHandler
import app.imageedit.ImageEditAdapter
import app.imageedit.ImageEditorClickListener
import app.imageedit.ImageEditorDialogClickListener
import app.imageedit.ImageEditorMenuListener
import app.imageedit.LoadImageUriCoroutine
import app.imageedit.LoadImageUriFallbackCoroutine
import app.imageeditor.binding.ImageEditorBinding
import app.ui2.DispatchersProvider
import app.ui2.getPicturesFile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.FileOutputStream
import kotlinx.coroutines.launch

/**
 * Takes or picks photos, lets the user crop and rotate them, and returns the edited images to the
 * caller in the "images" extra (RESULT_OK), or RESULT_CANCELED when the user leaves without any.
 */
class ImageEditorActivity : Hilt_ImageEditorActivity<ImageEditorBinding>() {

    val viewModel: ImageEditorViewModel by viewModels()

    val dispatchers = DispatchersProvider(13)

    /** Authority of the app's file provider, through which the camera writes the photo file. */
    val fileProviderAuthority: Lazy<String> = lazy { "$packageName.fileprovider" }

    private val menuListener by lazy { ImageEditorMenuListener(this, 1) }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ImageEditorMenuListener(this, 0).onActivityResult(result)
        }

    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            ImageEditorMenuListener(this, 3).onActivityResult(uri)
        }

    override fun getLayoutId() = R.layout.activity_image_editor

    override fun setUpBinding() {
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun setupObservers() {
        binding.toolbar.inflateMenu(R.menu.image_editor_menu)
        binding.toolbar.setOnMenuItemClickListener(menuListener)
        binding.toolbar.setNavigationOnClickListener { showExitDialog() }
        binding.cropImageView.setOnSetImageUriCompleteListener(menuListener)
        binding.cropImageView.setOnCropImageCompleteListener(menuListener)
        // The binding shows Cancel and Apply (left, right) while the crop overlay shows, and Done
        // (confirm) otherwise.
        binding.confirmButton.setOnClickListener(ImageEditorClickListener(this, 3))
        binding.leftButton.setOnClickListener(ImageEditorClickListener(this, 1))
        binding.rightButton.setOnClickListener(ImageEditorClickListener(this, 0))
        binding.nameInput.setOnEditorActionListener(EditorActionHandler(this))

        viewModel.imagesLive.observe(this) { images ->
            binding.filtersList.adapter = ImageEditAdapter(images, viewModel, MAX_IMAGES, true)
        }
        viewModel.selectedItemLive.observe(this) { image ->
            if (image != null) binding.cropImageView.setImageUriAsync(image.uri)
        }
        var skipStoredValue = viewModel.uploadProgress.value != null
        viewModel.uploadProgress.observe(this) {
            if (skipStoredValue) skipStoredValue = false else takePhoto()
        }
    }

    override fun handleIntent() {
        // A fresh editor starts with the camera, or with the images it was handed (else the
        // gallery); a recreated one keeps its images.
        if ((viewModel.imagesLive.value ?: arrayListOf()).isEmpty()) {
            val given = intent.getParcelableArrayListExtra<Uri>(EXTRA_IMAGES).orEmpty()
            when {
                intent.getBooleanExtra(EXTRA_CAMERA, true) -> takePhoto()
                given.isNotEmpty() -> lifecycleScope.launch { given.forEach { addGivenImage(it) } }
                else -> pickPhoto()
            }
        }
    }

    /** Copies a handed image into the app's files and adds it to the list. */
    private suspend fun addGivenImage(uri: Uri) {
        val file = kotlinx.coroutines.withContext(dispatchers.io) {
            app.ui2.UriToFileCopier(this@ImageEditorActivity, uri, null).invokeSuspend(Unit) as java.io.File?
        } ?: return
        viewModel.photoFile = file
        viewModel.addImage(Uri.fromFile(file))
    }

    /** Starts the camera, writing to a new file in the app's pictures folder. */
    fun takePhoto() {
        viewModel.photoFile = applicationContext.getPicturesFile("photo${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(this, fileProviderAuthority.value, viewModel.photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        try {
            captureLauncher.launch(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            pickPhoto()
        }
    }

    /** Opens the gallery to pick an image. */
    fun pickPhoto() {
        pickLauncher.launch("image/*")
    }

    /** Shows the image the camera wrote (or returned) and adds it to the list. */
    suspend fun loadResultImage(uri: Uri?) {
        LoadImageUriCoroutine(uri, this).invoke()
    }

    /** Copies a picked image into the app's files and shows it. */
    suspend fun loadPickedImage(uri: Uri?) {
        LoadImageUriFallbackCoroutine(uri, this).invoke()
    }

    /**
     * Turns the photo at [path] upright as its EXIF orientation says, rewriting the file; a photo
     * already upright, or one that cannot be read, is left as it is.
     */
    fun rotateImageByExif(path: String) {
        val degrees = try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: Exception) {
            0f
        }
        if (degrees == 0f) return
        val source = BitmapFactory.decodeFile(path) ?: return
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees) }, true)
        FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        try {
            ExifInterface(path).apply {
                setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
                saveAttributes()
            }
        } catch (e: Exception) {
            // The pixels are upright already; a file without EXIF support keeps no tag.
        }
    }

    /** Asks before leaving: leaving discards the photos and returns RESULT_CANCELED. */
    fun showExitDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.image_editor_exit_title)
            .setMessage(R.string.image_editor_exit_message)
            .setNegativeButton(R.string.image_editor_exit_keep) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.image_editor_exit_discard, ImageEditorDialogClickListener(this, 0))
            .show()
    }

    @Deprecated("Back asks before discarding the photos.")
    override fun onBackPressed() {
        showExitDialog()
    }

    companion object {
        private const val EXTRA_CAMERA = "camera"
        private const val EXTRA_IMAGES = "images"

        /**
         * The editor as the attachments sheet opens it: with the camera ([camera]), or with the
         * images already picked ([images], Uris; [preselected] when there are any), at most
         * [max] of them, [multiple] when more than one may be chosen. [altDescriptionRequired]
         * is the sheet's "alt_description_required" argument.
         */
        @JvmStatic
        fun newIntent(
            fragment: androidx.fragment.app.Fragment,
            preselected: Boolean,
            multiple: Boolean,
            camera: Boolean,
            images: ArrayList<Any?>,
            max: Int,
            altDescriptionRequired: Boolean
        ): Intent = Intent(fragment.requireContext(), ImageEditorActivity::class.java)
            .putExtra("preselected", preselected)
            .putExtra("multiple", multiple)
            .putExtra(EXTRA_CAMERA, camera)
            .putParcelableArrayListExtra(EXTRA_IMAGES, ArrayList(images.filterIsInstance<Uri>()))
            .putExtra("max", max)
            .putExtra("alt_description_required", altDescriptionRequired)

        const val DEFAULT_THUMBNAIL_POSITIONS = 0
        const val MAX_IMAGES = 10
        private const val JPEG_QUALITY = 85
    }
}
