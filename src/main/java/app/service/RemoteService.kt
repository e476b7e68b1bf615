package app.service

/** A remote service that FeatureDelegate (kind 11) holds for its callers. */
interface RemoteService
