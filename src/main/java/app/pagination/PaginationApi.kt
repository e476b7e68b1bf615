package app.pagination

/** A Retrofit API of the app that the network module provides. */
interface PaginationApi
