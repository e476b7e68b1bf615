/*
 * Holds one teacher's identity, contact data and class count. No field has a default, so all seven
 * must be passed.
 */
package schedule.model

data class Teacher(val id: String,
                   val avatarUrl: String,
                   val email: String,
                   val entityType: String,
                   val firstName: String,
                   val classCount: Int,
                   val lastName: String)
