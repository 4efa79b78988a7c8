/*
 * Gives grid items even gutters in a RecyclerView. Each item's left and right offsets are split by
 * its column so the columns keep equal widths, and only first-row items get top spacing.
 */
package media.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	public final int spanCount;
	public final int spacing;

	public  GridSpacingDecoration(int spanCount, int spacing) {
		this.spanCount = spanCount;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
		int position = viewHolder != null ? viewHolder.getAbsoluteAdapterPosition() : -1;
		int column = position % spanCount;
		// For spanCount 3 and spacing 30, column 0 gets left 30 and right 10, and column 1 gets 20
		// and 20, so every gap sums to 30.
		outRect.left = spacing - column * spacing / spanCount;
		outRect.right = (column + 1) * spacing / spanCount;
		if (position < spanCount) {
			outRect.top = spacing;
		}
		outRect.bottom = spacing;
	}
}
