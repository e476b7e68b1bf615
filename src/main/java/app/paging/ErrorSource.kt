package app.paging

/**
 * What a cache flow's completion handler (HttpErrorHandler kind 1) is handed: the request whose
 * cache flow ended, which it only checks is there.
 */
interface ErrorSource
