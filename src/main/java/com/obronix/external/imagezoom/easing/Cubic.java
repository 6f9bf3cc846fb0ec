package com.obronix.external.imagezoom.easing;

public class Cubic implements Easing {
	/**
	 * Cubic ease out.<br/>
	 * Slightly more accelerated than no easing.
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
	@Override
	public double easeOut(double time, double start, double end, double duration) {
		// Time becomes time/duration - 1, so time 0 yields start and time == duration yields start
		// + end; start 10, end 20 finishes at 30.
		return end * ((time = time / duration - 1) * time * time + 1) + start;
	}

	/**
	 * Cubic ease in/out.<br/>
	 * Stronger than quadratic easing.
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
	@Override
	public double easeInOut(double time, double start, double end,
			double duration) {
		// The first half rises to start + end/2 at the midpoint.
		if ((time /= duration / 2) < 1)
			return end / 2 * time * time * time + start;
		return end / 2 * ((time -= 2) * time * time + 2) + start;
	}
}
