/*
 * Single-method callback handed a typeface, so a lambda can implement it.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void onTypefaceLoaded(Typeface typeface);
}
