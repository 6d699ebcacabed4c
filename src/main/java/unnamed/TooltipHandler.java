/*
 * Pops up the anchor's text in a PopupWindow under the anchor on a long click or when hover
 * enters, and dismisses it when hover exits. The constructor registers the handler as both
 * listeners on the anchor. The static activeHandler is shared by every handler, so showing one
 * tooltip first hides whichever handler's popup is up, and at most one of these popups is open at
 * a time.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a view's tooltip in a popup on long click or hover, below API 26 where the platform has no
 * tooltips.
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener {
    public static TooltipHandler pendingHandler;
    /**
     * Points at the handler whose popup is showing; show replaces it, and hide clears it only
     * while it still points at the handler being hidden.
     */
    public static TooltipHandler activeHandler;

    public final View anchor;
    public final CharSequence text;
    /**
     * Null while nothing is showing, so a second hide is a no-op.
     */
    public PopupWindow popup;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        // These calls replace any long-click or hover listener the anchor already had.
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    @Override
    public boolean onLongClick(View view) {
        show();
        // Returning true consumes the long click.
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            show();
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs.
        return false;
    }

    private void show() {
        // This also covers a repeated show on the same handler: its earlier popup is dismissed
        // rather than leaked.
        if (activeHandler != null) {
            activeHandler.hide();
        }
        TextView view = new TextView(anchor.getContext());
        view.setText(text);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        activeHandler = this;
    }

    public void hide() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        // Without this check, a late hover exit on an older handler would clear the newer handler
        // that is now active.
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
