package network

/** The Rooms calls' interceptor, under the name the ward use cases read it by. */
typealias RequestInterceptor = RoomsRequestInterceptor
