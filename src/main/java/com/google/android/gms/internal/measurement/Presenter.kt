package com.google.android.gms.internal.measurement

import app.home.feed.FeatureDelegate
import users.UserStore

/**
 * The Media presenter as createMediaPresenter builds it (an app class under a minified package:
 * no library on the class path has it): the organizations' delegate and the user store.
 */
class Presenter(val featureDelegate: FeatureDelegate, val userStore: UserStore)
