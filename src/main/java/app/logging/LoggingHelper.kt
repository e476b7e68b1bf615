package app.logging

/** The logging helper that the app module provides. */
class LoggingHelper
