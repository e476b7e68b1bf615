package logging

/** Opens named log channels. */
interface LoggerFactory {
    fun newChannel(name: String): LogChannel
}
