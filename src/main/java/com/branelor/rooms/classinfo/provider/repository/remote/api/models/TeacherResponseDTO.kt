package com.branelor.rooms.classinfo.provider.repository.remote.api.models

/** A teacher as the server sends it; any field may be missing. */
data class TeacherResponseDTO(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val entityType: String? = null,
    val classCount: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val archivedAt: String? = null,
)
