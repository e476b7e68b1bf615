package remoteservicedata

/**
 * The organizations repository (its API and the UiHelpers mapper, as createMediaPresenter and
 * createMediaFactory hand them) under the name the DI code builds it by.
 */
typealias RemoteServiceRepository = app.organization.OrganizationRepositoryImpl
