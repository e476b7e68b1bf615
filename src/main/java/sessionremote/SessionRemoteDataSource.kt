package sessionremote

import app.socket.SubscriptionUtils
import sessionapi.SessionApi

/** The calendar days API with the mapper the DI code hands on with it (createSessionClient). */
class SessionRemoteDataSource(val api: SessionApi, val mapper: SubscriptionUtils)
