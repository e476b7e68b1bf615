package services

/** A service of the app that the subscription helpers stand for. */
interface AppService
