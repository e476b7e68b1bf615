package M5

/** The app's merged actions (the settings' instruction dialog closed is branch 18), under the name the settings handler imports. */
typealias MultiActionLambda = app.imageedit.MultiActionLambda
