package remoteservice

/** The organizations API (the component's remoteServiceProvider) under the name the DI code reads it by. */
typealias RemoteService = api.OrganizationApi
