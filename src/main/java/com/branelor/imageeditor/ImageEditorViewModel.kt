package com.branelor.imageeditor

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageedit.ImageEdit
import java.io.File

class ImageEditorViewModel : ViewModel() {

    /**
     * The file the camera writes to or a picked image is copied to; set by the editor screen
     * before it is read.
     */
    lateinit var photoFile: File

    val images = MutableLiveData<ArrayList<ImageEdit>>(arrayListOf())
    val imagesLive: LiveData<ArrayList<ImageEdit>> = images

    val selectedItem = MutableLiveData<ImageEdit?>()
    val selectedItemLive: LiveData<ImageEdit?> = selectedItem

    private val selectedIndex = MutableLiveData<Int>()
    val selectedIndexLive: LiveData<Int> = selectedIndex

    // True while the crop overlay is showing: the list arrows show and the single-image controls
    // hide.
    @JvmField
    val multipleLoad = MutableLiveData(false)

    @JvmField
    val multipleLoadLive: LiveData<Boolean> = multipleLoad

    // Position of the add slot that was tapped in the image list.
    @JvmField
    val uploadProgress = MutableLiveData<Int>()

    /**
     * The photo file, or null while there is none or it is still empty.
     */
    fun getImageFile(): File? {
        if (!::photoFile.isInitialized) return null
        return photoFile.takeIf { it.exists() && it.length() > 0L }
    }

    /**
     * Appends the image at [uri], backed by the current photo file, and selects it.
     */
    fun addImage(uri: Uri) {
        val list = images.value ?: arrayListOf()
        val image = ImageEdit(uri, "", "", false, list.size, getImageFile())
        list.add(image)
        images.value = list
        selectImage(image)
    }

    /**
     * Removes the image at [position]; the image that takes its place, or the new last one, is
     * selected. Positions outside the list are ignored.
     */
    fun removeImage(position: Int) {
        val list = images.value ?: return
        if (position !in list.indices) return
        list.removeAt(position)
        list.forEachIndexed { index, image -> image.position = index }
        images.value = list
        if (list.isEmpty()) {
            selectedItem.value = null
            selectedIndex.value = -1
        } else {
            selectImage(list[minOf(position, list.lastIndex)])
        }
    }

    /**
     * Marks [image] as the only selected one; an image not in the list clears the selection.
     */
    fun selectImage(image: ImageEdit?) {
        val list = images.value ?: arrayListOf()
        val index = list.indexOfFirst { it === image }
        list.forEachIndexed { i, item -> item.selected = i == index }
        selectedItem.value = if (index >= 0) image else null
        selectedIndex.value = index
        images.value = list
    }

    // A tap on an image in the list.
    fun selectEdit(image: ImageEdit?) = selectImage(image)
}
