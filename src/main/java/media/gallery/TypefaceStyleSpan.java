/*
 * A text span that applies a given Typeface object both for drawing and for measuring. It passes
 * an empty family name to the parent span.
 */
package media.gallery;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class TypefaceStyleSpan extends TypefaceSpan {
	
	public final Typeface typeface;

	public TypefaceStyleSpan(Typeface typeface) {
		super("");
		this.typeface = typeface;
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	@Override
	public final void updateMeasureState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	public static void applyTypeface(Paint paint, Typeface tf) {
		Typeface old = paint.getTypeface();
		int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
		// Styles the old typeface had but the new one lacks are faked on the paint.
		int need = oldStyle & ~tf.getStyle();
		if ((need & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}
		if ((need & Typeface.ITALIC) != 0) {
			// Italic is faked by skewing the glyphs and bold by fake-bold text. For example, an
			// old BOLD_ITALIC style with a NORMAL typeface sets both.
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(tf);
	}
}
