/*
 * Marker type for particle shapes. NoneShape and RectShape are singletons and PlaceholderShape is
 * empty. DrawableShape wraps a drawable and is the only variant with value equality.
 */
package app.ui.shapes;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import runtime.Preconditions;

public interface Shape {

	final class NoneShape implements Shape {
		public static final NoneShape INSTANCE = new NoneShape() ;
	}

	final class PlaceholderShape implements Shape {
	}

	final class RectShape implements Shape {
		public static final RectShape INSTANCE = new RectShape();
		/**
		 * A single static RectF shared by every user of RectShape.
		 */
		public static final RectF bounds = new RectF() ;
	}


	final class DrawableShape implements Shape {
		public final Drawable drawable;
		public  final float aspectRatio ;
		public final boolean tint;

		/**
		 * For example, a drawable 100 wide and 200 high gives an aspectRatio of 2.0.
		 */
		public DrawableShape(Drawable drawable, boolean tint) {
			this.drawable = drawable;
			this.tint = tint ;
			// height / width, 1 when the drawable has no intrinsic size, 0 when only one side is known
			this.aspectRatio = drawable.getIntrinsicHeight() == -1 && drawable.getIntrinsicWidth() == -1 ? 1f
			    : drawable.getIntrinsicHeight() != -1 && drawable.getIntrinsicWidth() != -1
			    ? (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()
			    : 0F;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true ;
			if (!(other instanceof DrawableShape)) return false ;
			DrawableShape o = (DrawableShape) other;
			// aspectRatio is left out of equality and hashing because it is derived from the
			// drawable.
			return Preconditions.areEqual(drawable, o.drawable) &&
			    tint == o.tint;
		}
		@Override
		public int hashCode() {
			int result = drawable.hashCode();
			result = 31 * result + (tint ? 1 : 0);
			return result;
		}

		@Override
		public String toString() {
			return "DrawableShape(drawable=" + drawable + ", tint=" + tint + ")";
		}
	}
}
