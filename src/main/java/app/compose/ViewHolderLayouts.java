/*
 * Places an AndroidViewHolder at its layout node's position and holds one shared
 * NestedScrollConnector.
 */
package app.compose;

import androidx.compose.ui.viewinterop.AndroidViewHolder;

public abstract class ViewHolderLayouts {

    // Lays the view out at the node's position in root coordinates.
    public static final void layoutViewHolder(
            AndroidViewHolder view,
            androidx.compose.ui.node.a_2 root
    ) {
        // The b0.c_2.b offset is passed through root.U.b.B, and the result is a packed position
        // whose d and e parts are read next.
        long rootPosition = root.U.b.B(b0.c_2.b);

        int left = kc.a_2.t(b0.c_2.d(rootPosition));
        int top = kc.a_2.t(b0.c_2.e(rootPosition));

        // The measured width and height are added to the rounded corner, so the view must already
        // be measured or it is laid out with zero size.
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }


    /**
     * The connector has no fields, so a single instance can be handed out everywhere.
     */
    public static final NestedScrollConnector INSTANCE = new NestedScrollConnector();
}
