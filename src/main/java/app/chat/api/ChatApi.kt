package app.chat.api

/** The chat host's Retrofit service; the app makes no calls on it beyond creating it. */
interface ChatApi
