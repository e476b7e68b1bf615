/*
 * Element with a description, type, id and name that renders into a Target.
 */
package app.expressions;

import context.RenderContext;

public interface Described {
    String getDescription();

    ElementType getType();

    String id();

    String name();

    void render(RenderContext renderContext, Target target);
}
