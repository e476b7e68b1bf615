package com.branelor.api.provider.socket

/** Reported to a socket's collectors when the app closes the socket itself. */
class SocketAbortedException : Exception("Socket aborted")
