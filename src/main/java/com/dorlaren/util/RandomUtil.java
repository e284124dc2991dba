/*
 * Draws uniform random integers from one shared Random instance.
 */
package com.dorlaren.util;

import java.util.Random;

public class RandomUtil {
	
	private static final Random RANDOM = new Random();
	
	//随机整数，min到max之间（含两端）
	public static int getRandom(int max, int min){
		// With max 5 and min 3 this is nextInt(3) + 3, giving 3 to 5; max below min makes the
		// bound non-positive and nextInt throws.
		return RANDOM.nextInt(max - min + 1) + min;
	}
}
