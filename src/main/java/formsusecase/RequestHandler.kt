package formsusecase

/** The Forms V2 calls picked by kind under the name the DI code builds them by (provideRequestHandler, createNotificationHandler). */
typealias RequestHandler = forms.v2.visibility.FormsV2RepositoryAdapter
