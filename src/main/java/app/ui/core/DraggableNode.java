/*
 * Holds drag parameters (threshold, density and constraints), all mutable after construction. It
 * attaches a DetectorNode whose settings select the DRAG pointer kind and whose callback is an
 * ActionLambda bound to this node. That detector is kept in pointerInput, while detector starts
 * null.
 */
package app.ui.core;

import app.core.ActionLambda;
import effects.DetectorNode;
import effects.PointerInput;
import effects.PointerKinds;
import effects.PointerSettings;
import graphics.Constraints;
import graphics.Density;
import nodes.NodeBase;

public final class DraggableNode extends NodeBase {
    public final PointerInput pointerInput;
    public DragDetector detector;
    public float threshold;
    public Density density;
    public Constraints constraints;

    public DraggableNode(float threshold, Density density, Constraints constraints) {
        this.threshold = threshold;
        this.density = density;
        this.constraints = constraints;
        ActionLambda action = new ActionLambda(3, this);
        PointerSettings settings = new PointerSettings();
        settings.kind = PointerKinds.DRAG;
        DetectorNode input = new DetectorNode(settings, action);
        this.attach(input);
        this.pointerInput = input;
    }
}
