package login

/** A sign-in request, as ServiceWrapper hands it to the auth repository (it reads no member). */
class SignInRequest
