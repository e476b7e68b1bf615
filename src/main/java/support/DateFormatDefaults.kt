package support

/** The date pattern of a form's answers (the time a form was viewed): ISO 8601 with the zone offset. */
object DateFormatDefaults {
    class DateFormatConfig(val pattern: String)

    private val config = DateFormatConfig("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun getDateFormatConfig(): DateFormatConfig = config
}
