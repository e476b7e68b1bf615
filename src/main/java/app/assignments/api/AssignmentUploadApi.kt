package app.assignments.api

/**
 * The rooms service the assignment uploads go through. The app calls none of its requests
 * directly: the files go through the attachments service.
 */
interface AssignmentUploadApi
