/*
 * Resolves a value for a Target within an EvalContext.
 */
package app.expressions;

import context.EvalContext;

public interface ValueResolver {
    Object resolve(EvalContext context, Target target);
}
