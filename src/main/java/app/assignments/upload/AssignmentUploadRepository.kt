package app.assignments.upload

/**
 * The turn-in screen's API and attachment mapper (ServiceProviders id 70), under the name the DI
 * code builds it by.
 */
typealias AssignmentUploadRepository = app.chat.data.ApiMapperHolder
