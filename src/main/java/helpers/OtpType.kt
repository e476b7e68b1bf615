package helpers

/**
 * Where an OtpView draws indicator bars: one after the middle box, or one between every two boxes.
 */
enum class OtpType {
    SINGLE,
    ALL
}
