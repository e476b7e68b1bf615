package quarerio;

import androidx.recyclerview.widget.GridLayoutManager;


/**
 * Span lookup for the buttons grid so an odd button count still fills whole rows.
 */
public final class ButtonsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;

    public ButtonsSpanSizeLookup(GridLayoutManager buttonsLayoutManager) {
        this.layoutManager = buttonsLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // The first item spans two columns when the layout manager's count is odd.
        if (this.layoutManager.getItemCount() % 2 != 0 && position == 0) {
            // With three buttons, the first takes two spans and the other two take one each,
            // giving two full rows of two.
            return 2;
        }
        return 1;
    }
}
