package app.api

/** A Retrofit API of the app that the network module provides. */
interface ApiService
