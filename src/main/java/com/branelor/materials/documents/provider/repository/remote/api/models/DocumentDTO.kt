/*
 * Gson shapes for the documents API: a document with its metadata and owner, and a directory
 * listing that carries its breadcrumb path plus its subdirectories and files as DocumentDTO lists.
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null. The
 * @field: target puts SerializedName on the backing field, where Gson reads it.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sizes and child counts arrive as strings and are kept that way. Because every parameter has a
 * default, Kotlin also emits a no-argument constructor that Gson can call.
 */
@Keep
data class DocumentDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("filename") val filename: String? = null,
    @field:SerializedName("mimeGroup") val mimeGroup: String? = null,
    @field:SerializedName("mimeType") val mimeType: String? = null,
    @field:SerializedName("size") val size: String? = null,
    @field:SerializedName("metadata") val metadata: DocumentMetadataDTO? = null,
    @field:SerializedName("childrenCount") val childrenCount: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("updatedAt") val updatedAt: String? = null,
    @field:SerializedName("downloadUrl") val downloadUrl: String? = null,
    @field:SerializedName("isFilePublic") val isFilePublic: Boolean? = null,
    @field:SerializedName("groups") val groups: List<String>? = null,
    @field:SerializedName("groupNames") val groupNames: List<String>? = null,
    @field:SerializedName("owner") val owner: DocumentOwnerDTO? = null,
    /** Whether the signed-in user has read the document. */
    @field:SerializedName("isRead") val isRead: Boolean? = null,
)

/**
 * File size and type, nested under a document's metadata key.
 */
@Keep
data class DocumentMetadataDTO(
    @field:SerializedName("fileSize") val fileSize: String? = null,
    @field:SerializedName("mimeType") val mimeType: String? = null,
)

/**
 * The document's owner, with each part null when the server leaves it out.
 */
@Keep
data class DocumentOwnerDTO(
    @field:SerializedName("arn") val arn: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatar") val avatar: String? = null,
)

/** The inodes of a listing carry the same fields as a document. */
typealias InodeDTO = DocumentDTO

/**
 * A directory together with its contents. Here the id is a number, while DocumentDTO's id is a
 * string.
 */
@Keep
data class ParentDirectoryDTO(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("filename") val filename: String? = null,
    @field:SerializedName("path") val path: List<DirectoryPathDTO?>? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("updatedAt") val updatedAt: String? = null,
    @field:SerializedName("directories") val directories: List<DocumentDTO>? = null,
    @field:SerializedName("files") val files: List<DocumentDTO>? = null,
)

/**
 * One step of a directory's path; entries in the path list may themselves be null.
 */
@Keep
data class DirectoryPathDTO(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("path") val path: String? = null,
)
