/*
 * Coordinates are compared and hashed by value, so changing x or y on a vector stored as a hash
 * key changes its hash code.
 */
package app.ui.shapes;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

/**
 * A mutable two-dimensional vector.
 */
public final class Vector {

	public float x, y;

	public Vector (){this(0f , 0f);}
	public Vector (float x , float y){
		this.x = x;
		this.y = y ;
	}
	@Override
	public boolean equals(Object other){
		if (this == other) return true ;
		if (!(other instanceof Vector)) return false ;
		Vector o = (Vector) other;

		// Boxing makes comparison follow Float.equals: NaN equals NaN, and 0f differs from -0f,
		// which matches floatToIntBits in hashCode.
		return Intrinsics.areEqual((Float) x, (Float) o.x) &&
		Intrinsics.areEqual((Float) y, (Float) o.y);
	}
	@Override
	public int hashCode() {
		int result = Float.floatToIntBits(x);
		result = 31 * result + Float.floatToIntBits(y);
		return result;
	}
	@Override
	public String toString(){
		return "Vector(x=" + x + ", y=" + y + ")";
	}
}
