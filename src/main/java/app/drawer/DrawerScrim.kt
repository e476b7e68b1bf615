package app.drawer

/** Written from its call (app.forms2.AnimatorUpdateListener): the drawer's default scrim. */
object DrawerScrim {

    /** The alpha of the default scrim colour 0x99000000. */
    @JvmField
    val maxAlpha: Int = 0x99
}
