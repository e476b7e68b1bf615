package forms

/** The component's form mappers, under the name the DI code and ServiceWrapper import. */
typealias ActiveFormMapper = mapping.ActiveFormMapper
