/*
 * Checks SplitRepayPlan.GenerateActualPlan, whose map holds the steps under "data" and their count
 * as a string under "bishu". The first test walks each step and sums the repay amounts. It
 * requires the amounts to strictly shrink and every step to share the first step's plan number.
 * Each pay amount must be the repay amount plus 0.8%, and each fee 0.8% of the pay amount. Each
 * step consumes before it repays and starts after the previous repay. Later tests check that a
 * larger total ends and that repeated random runs stay under a step cap.
 */
package com.dorlaren.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dorlaren.util.NumberUtil;

public class SplitRepayPlanTest {

    @Test
    @SuppressWarnings("unchecked")
    public void actualPlanRepaysTheTotalInShrinkingTimeOrderedSteps() {
        Map<String, Object> dataMap = SplitRepayPlan.GenerateActualPlan(10000, 800, 9);
        List<PayRepayBean> plan = (List<PayRepayBean>) dataMap.get("data");
        assertEquals(String.valueOf(plan.size()), dataMap.get("bishu"));
        double repaid = 0;
        // These starting values let the first step pass both ordering checks.
        double previousAmount = Double.MAX_VALUE;
        String previousRepayTime = "";
        for (PayRepayBean bean : plan) {
            double amount = Double.parseDouble(bean.getRepayAmount());
            repaid += amount;
            assertTrue(amount < previousAmount);
            assertEquals(plan.get(0).getPlanNo(), bean.getPlanNo());
            // For example, repay 1000.00 gives pay 1008.00 and fee 8.06.
            assertEquals(NumberUtil.fmtDouble(amount * 1.008), bean.getPayAmount());
            assertEquals(NumberUtil.fmtDouble(Double.parseDouble(bean.getPayAmount()) * 0.008), bean.getPayFee());
            assertTrue(previousRepayTime.compareTo(bean.getPayTime()) < 0);
            assertTrue(bean.getPayTime().compareTo(bean.getReapyTime()) < 0);
            previousAmount = amount;
            previousRepayTime = bean.getReapyTime();
        }
        // The tolerance absorbs double rounding from summing two-decimal strings.
        assertEquals(10000, repaid, 0.001);
    }

    /**
     * The timeout makes a plan loop that never reaches zero fail instead of hanging.
     */
    @Test(timeout = 10000)
    @SuppressWarnings("unchecked")
    public void planEndsWhenRepaymentsShrinkToZero() {
        Map<String, Object> dataMap = SplitRepayPlan.GenerateActualPlan(20000, 800, 9);
        double repaid = 0;
        for (PayRepayBean bean : (List<PayRepayBean>) dataMap.get("data")) {
            assertTrue(Double.parseDouble(bean.getRepayAmount()) > 0);
            repaid += Double.parseDouble(bean.getRepayAmount());
        }
        assertEquals(20000, repaid, 0.001);
    }

    @Test
    public void retriedPlanKeepsToTwoStepsADay() {
        // About half the plans for these amounts fit 20 steps; a retry must not return a longer one.
        for (int i = 0; i < 30; i++) {
            // Plans are random, so the check repeats; 20 is two steps for each of the 10 passed
            // last.
            Map<String, Object> dataMap = SplitRepayPlan.GenerateActualPlan(20000, 1340, 10);
            assertTrue(dataMap.get("bishu").toString(), Integer.parseInt(dataMap.get("bishu").toString()) <= 20);
        }
    }
}
