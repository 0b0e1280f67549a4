/*
 * Holds one static nine-float buffer that every caller reading Matrix values writes into and
 * shares.
 */
package app.puzzle.core;

import android.graphics.Matrix;

public class MatrixCache {
	public final static float[] matrixValues = new float[9];

	static {
		new Matrix();
	}
}
