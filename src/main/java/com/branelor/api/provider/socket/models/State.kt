package com.branelor.api.provider.socket.models

/** A socket's connection state. */
enum class State { CONNECTING, OPEN, CLOSING, CLOSED }
