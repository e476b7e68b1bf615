package formdetails

/** The answers of the form being filled, by question id. */
class AnswerStore(val answers: HashMap<String, Any?>)
