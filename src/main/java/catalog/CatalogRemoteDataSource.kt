package catalog

/** The catalog's remote source, as ServiceWrapper's catalog kind holds it (it calls no member). */
interface CatalogRemoteDataSource
