/*
 * Holds the PBIS API that the use cases and repositories call through.
 */
package app.pbis.data

import app.pbis.api.PbisApi

class PbisDataSource(val api: PbisApi)
