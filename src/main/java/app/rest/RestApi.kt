package app.rest

/** A Retrofit API of the app that the network module provides. */
interface RestApi
