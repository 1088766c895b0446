package br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

/**
 * Tinted drawables, icon-font glyphs and images for the app's views.
 */
public final class DrawableUtils {

    /** The icon font in assets whose glyphs the icon strings name. */
    public static final String ICON_FONT = "fonts/Font-Awesome.ttf";

    private DrawableUtils() {
    }

    /** A copy of the drawable, tinted with the colour, so the shared resource stays as it is. */
    public static Drawable getTintedDrawable(int drawableRes, int color, Context context) {
        return tint(ContextCompat.getDrawable(context, drawableRes), color);
    }

    public static Drawable tint(Drawable drawable, int color) {
        // mutate() comes before wrap() so the tint reaches only this instance and not every
        // drawable loaded from the same resource. The drawable must not be null.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    /** Shows an icon-font glyph in the text view, in the given colour. */
    public static void applyIcon(String icon, TextView textView, int color, Context context) {
        // Without the icon font, the icon string would show as ordinary characters in the view's
        // usual font.
        CalligraphyUtils.applyFontToTextView(context, textView, ICON_FONT);
        textView.setText(icon);
        textView.setTextColor(color);
    }

    /**
     * Shows the placeholder; the picture at the URL is not fetched, since no image loader ships
     * with the app.
     */
    public static void loadImage(String url, ImageView imageView, int placeholderRes, Context context) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, placeholderRes));
        // The URL is kept only as the content description; nothing is loaded from it.
        imageView.setContentDescription(url);
    }
}
