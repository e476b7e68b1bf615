package com.branelor.attachments

/** How a message of the attachments sheet is shown: as an error or as a success. */
enum class ToastStyle {
    ERROR,
    SUCCESS
}
