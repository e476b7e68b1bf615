/*
 * Combines pointer input, drawing and semantics in one node that delegates most of its work. The
 * constructor creates a PointerDetector bound to this node and attaches an InnerStateImpl built
 * around a LayoutLambda. update and cancel forward to that inner state, and detaching or resetting
 * the node cancels it, so pending work does not outlive the node. format hands off to
 * StringFormatter, and the drawable utilities come from a shared PointerIconDefaults instance.
 */
package app.ui.core;

import drawable.DrawableUtils;
import formatting.StringFormatter;
import interaction.LayoutConfig;
import kotlin.jvm.functions.Function0;
import nodes.DrawNode;
import nodes.NodeBase;
import nodes.SemanticsNode;
import pointer.PointerIconDefaults;
import pointer.PointerInputNode;
import pointer.PointerScope;
import state.InnerState;
import state.InnerStateImpl;
import state.StateDefaultsKt;
import state.StateKey;
import state.StateToken;

public abstract class BaseLayoutNode extends NodeBase
        implements PointerInputNode, DrawNode, SemanticsNode {

    public boolean enabled;
    public LayoutConfig config;
    public Function0 handler;
    public final NodeFactory factory;

    public final InnerState innerState;

    public final PointerDetector pointerDetector;

    public BaseLayoutNode(boolean enabled, LayoutConfig config,
                          Function0 handler, NodeFactory factory) {
        this.enabled  = enabled;
        this.config   = config;
        this.handler  = handler;
        this.factory  = factory;

        this.pointerDetector = new PointerDetector(0, this);

        LayoutLambda layoutLambda = new LayoutLambda(this, null);
        StateKey key = StateDefaultsKt.DEFAULT_KEY;
        InnerStateImpl impl = new InnerStateImpl(layoutLambda);
        // The inner state is attached as a child of this node before it is kept for the forwarding
        // calls below.
        attach(impl);
        this.innerState = impl;
    }

    @Override
    public final boolean isPending() { return false; }

    @Override
    public final void onAttach() {}

    @Override
    public final void onDetach() {
        this.cancel();
    }

    @Override
    public final void update(StateKey key, StateToken token, long flag) {
        ((InnerStateImpl) this.innerState).update(key, token, flag);
    }

    @Override
    public final void cancel() {
        ((InnerStateImpl) this.innerState).cancel();
    }

    @Override
    public final Object format(PointerScope scope) {
        return StringFormatter.format(this, scope);
    }

    @Override
    public final DrawableUtils getDrawableUtils() {
        return PointerIconDefaults.instance;
    }

    @Override
    public final void onReset() {
        this.cancel();
    }
}
