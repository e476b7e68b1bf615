package context

/** Where a described item renders (app.expressions.Described.render); it names no members. */
interface RenderContext

/** Where a value is resolved (app.expressions.ValueResolver.resolve); it names no members. */
interface EvalContext
