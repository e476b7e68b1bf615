package app.models.sections;

/**
 * An answer given to one question of a form, kept until the form is sent: the question's id, the
 * question's type (8 an e-signature), the answer itself (for an e-signature, when the disclosure
 * was accepted) and whether an answer was given.
 */
public final class QuestionAnswer {
    public final int questionId;
    public final int type;
    public final String answer;
    public final boolean answered;

    public QuestionAnswer(int questionId, int type, String answer, boolean answered) {
        this.questionId = questionId;
        this.type = type;
        this.answer = answer;
        this.answered = answered;
    }
}
