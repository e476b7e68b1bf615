package converters

/** Retrofit's Gson converter (the component's gsonProvider) under the name the DI code reads it by. */
typealias JsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
