package com.branelor.materials.documents.ui.models

/**
 * One row of the class documents list, a folder or a file. A child row sits inside the folder
 * being shown; a parent-folder row leads one level up.
 */
abstract class Document {
    var id: Long = 0L
    var isChildFile: Boolean = false
    var isParentFolder: Boolean = false
}
