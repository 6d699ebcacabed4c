/*
 * Takes the first FontInfo whose result code is 0, loads the file at its uri's path and applies
 * the requested style, returning null when no font has code 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

/**
 * Makes a typeface from the first font that was found.
 */
public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            if (font.resultCode == 0) {
                return Typeface.create(Typeface.createFromFile(new File(font.uri.getPath())), style);
            }
        }
        return null;
    }
}
