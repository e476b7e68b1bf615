package presentation

import app.home.feed.FeatureDelegate
import users.UserStore

/** The Media factory as createMediaFactory builds it: the organizations' delegate and the user store. */
class MediaFactory(val featureDelegate: FeatureDelegate, val userStore: UserStore)
