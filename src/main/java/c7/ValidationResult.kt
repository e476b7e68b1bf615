package c7

/** Whether an e-mail verification code was accepted. */
data class ValidationResult(val isValid: Boolean)
