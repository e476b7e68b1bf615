package app.web

/** A Retrofit API of the app that the network module provides. */
interface WebApi
