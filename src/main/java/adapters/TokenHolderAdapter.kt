package adapters

/** The JSON:API converter's object mapper under the name the DI code builds it by (createFormsRepository). */
typealias TokenHolderAdapter = com.fasterxml.jackson.databind.ObjectMapper
