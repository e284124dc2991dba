/*
 * Formats doubles as text with exactly two decimal places; main prints one sample value.
 */
package com.dorlaren.util;

import java.text.DecimalFormat;

public class NumberUtil {
	public static String fmtDouble(final double d){
		// The pattern keeps at least one integer digit and always two decimals, so 3.5 becomes
		// "3.50".
		DecimalFormat fnum  =new DecimalFormat("###0.00");
		String dd = fnum.format(d);   
		return dd;
	}
	
	public static void main(String[] args) {
		double d = 2749.467500000000000000000000000002d;
		DecimalFormat fnum  =new DecimalFormat("##0.00");   
		String dd = fnum.format(d); 
		System.out.println(dd);
	}
}
