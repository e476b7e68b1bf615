package app.media.pages.api

/** The pages' Retrofit service, under the name the DI code creates it by. */
typealias PagesApi = pagesapi.PagesApi
