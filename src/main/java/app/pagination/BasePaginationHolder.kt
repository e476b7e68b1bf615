/*
 * Holds a PageNumberParser and exposes it as a public property, with no behaviour of its own.
 */
package app.pagination

import app.pagination2.PageNumberParser

class BasePaginationHolder(
    val basePaginationDataMapper: PageNumberParser
)
