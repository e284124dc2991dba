/*
 * Runs the main methods of SplitRepayPlan and PayRepayUtil with standard output redirected, then
 * checks the printed text. captureMain puts a UTF-8 buffer in place of System.out and restores the
 * real stream in a finally block. The plan test reads the section after the first run of plus
 * signs, treats its last line as the total and the lines before it as numbered steps that share
 * one plan number.
 */
package com.dorlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.dorlaren.algorithm.SplitRepayPlan;
import com.dorlaren.util.PayRepayUtil;

public class MainOutputTest {

    @Test
    public void planMainPrintsTheChosenPlanAndItsTotal() throws Exception {
        // Index 1 is the text between the first and second runs of ten or more plus signs.
        String[] shown = captureMain(true).split("\\+{10,}")[1].trim().split("\n");
        assertEquals("总还款金额:10000.00", shown[shown.length - 1].trim());
        // Strips everything up to the last " 计划编号=", leaving only the plan number.
        String planNo = shown[0].replaceAll(".* 计划编号=", "").trim();
        assertTrue(shown.length > 2);
        for (int i = 0; i < shown.length - 1; i++) {
            assertTrue(shown[i], shown[i].startsWith("i=" + (i + 1) + " 消费时间="));
            assertTrue(shown[i], shown[i].trim().endsWith(" 计划编号=" + planNo));
        }
    }

    @Test
    public void utilMainPrintsTheFirstSpendAndRepayTimes() throws Exception {
        Matcher m = Pattern.compile("消费时间=(.{19}) 还款时间=(.{19})").matcher(captureMain(false));
        assertTrue(m.find());
        // The 19-character timestamps compare as text, which follows time order for a fixed-width
        // layout like yyyy-MM-dd HH:mm:ss.
        assertTrue(m.group(1).compareTo(m.group(2)) < 0);
    }

    private static String captureMain(boolean plan) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            if (plan) {
                SplitRepayPlan.main(new String[0]);
            } else {
                PayRepayUtil.main(new String[0]);
            }
        } finally {
            System.setOut(original);
        }
        return buffer.toString("UTF-8");
    }
}
