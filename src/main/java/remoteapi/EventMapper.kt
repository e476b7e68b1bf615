package remoteapi

/** The staff directory's mapper, under the name the DI code builds it by (createDocumentsService). */
typealias EventMapper = app.staffmapper.StaffDirectoryMapper
