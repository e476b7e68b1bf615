package app.service

/**
 * The remote service that FeatureDelegate (kind 11) holds: the organizations repository, as
 * createMediaPresenter and createMediaFactory hand it (RemoteServiceRepository).
 */
typealias RemoteService = app.organization.OrganizationRepositoryImpl
