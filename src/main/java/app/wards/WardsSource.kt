package app.wards

/** A source of the signed-in guardian's wards ([WardsUseCases]). */
interface WardsSource
