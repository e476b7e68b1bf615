/*
 * Gson models for the classes list response: a wrapper holding the classes, and each class with
 * its room, building, colour, published flag and teachers. Every field defaults to null, so a key
 * missing from the JSON stays null. @field:SerializedName puts each JSON key on the backing field,
 * where Gson reads it.
 */
package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassesDTO(@field:SerializedName("classes") val classes: List<ClassDTO>? = null)

/**
 * Both the teachers list and each entry in it may be null, so each teacher needs its own null
 * check, not only the list.
 */
@Keep
data class ClassDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("className") val className: String? = null,
    @field:SerializedName("colorCode") val colorCode: String? = null,
    @field:SerializedName("published") val published: Boolean? = null,
    @field:SerializedName("termClassComposeId") val termClassComposeId: String? = null,
    @field:SerializedName("roomId") val roomId: String? = null,
    @field:SerializedName("buildingId") val buildingId: String? = null,
    @field:SerializedName("teachers") val teachers: List<ClassTeacherDTO?>? = null,
)

@Keep
data class ClassTeacherDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("entityType") val entityType: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("classCount") val classCount: Int? = null,
)
