/*
 * Expressions that bind or derive against a RefreshSchoolsAction, combine with another expression,
 * and apply to a value within a Scope.
 */
package app.expressions;

public interface Expression {
    public static final int DEFAULT = 0;

    KeyedNode bind(RefreshSchoolsAction refreshSchoolsAction);

    Expression combine(Expression expression);

    Expression derive(RefreshSchoolsAction refreshSchoolsAction);

    Object apply(Object obj, Scope scope);
}
