/*
 * LinearLayout.LayoutParams subtype that adds no fields or behavior. Each of its four constructors
 * passes its arguments unchanged to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CascadeLayoutParams extends LinearLayout.LayoutParams {
    public CascadeLayoutParams(int width, int height) {
        super(width, height);
    }

    public CascadeLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public CascadeLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CascadeLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
