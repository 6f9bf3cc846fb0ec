package com.obronix.external.imagezoom.easing;

/**
 * Maps elapsed time to an animated value. Cubic divides time by duration, so a zero duration gives
 * NaN or infinite results.
 */
public interface Easing {
	/**
	 * Ease out.
	 * 
	 * @param time
	 *            The current time.
	 * @param start
	 *            The start value of the animation.
	 * @param end
	 *            The target value of the animation.
	 * @param duration
	 *            The duration of the animation.
	 */
	public double easeOut(double time, double start, double end, double duration);

	/**
	 * Ease in/out.
	 * 
	 * @param time
	 *            The current time.
	 * @param start
	 *            The start value of the animation.
	 * @param end
	 *            The target value of the animation.
	 * @param duration
	 *            The duration of the animation.
	 */
	public double easeInOut(double time, double start, double end,
			double duration);
}
