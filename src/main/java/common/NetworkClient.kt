package common

/** The app's OkHttp client (the component's okClientProvider) under the name the DI code reads it by. */
typealias NetworkClient = okhttp3.OkHttpClient
