package apiclient

/** The shared Retrofit instance (the component's retrofitInstanceProvider) under the name the DI code reads it by. */
typealias ApiClient = retrofit2.Retrofit
