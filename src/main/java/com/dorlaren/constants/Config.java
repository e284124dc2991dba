package com.dorlaren.constants;

/**
 * 全局常量参数
 */
public class Config {


    /**
     * 整体还款计划拟定
     */
    public static final int REPAYMENT_COUNT_PER_DAY = 2; //每日还款倍数

    public static final double START_REPAY_MONEY_RATE = 0.08; //把可消费金额的定为首次还款金额 8%
    public static final double KUAIJIE_PAY_RATE = 0.005;//快捷支付手续费率
    public static final double KUAIJIE_PAY_COMPANY_RESERVE_RATE = 0.003;      //快捷支付手续费在可用额度中公司留存部分
    /**
     * The sum of KUAIJIE_PAY_RATE and KUAIJIE_PAY_COMPANY_RESERVE_RATE: 0.005 + 0.003.
     */
    public static final double KUAIJIE_PAY_TOTAL_RATE = 0.008; //快捷支付手续费总比例
    /**
     * This equals 1 + KUAIJIE_PAY_TOTAL_RATE, so a spend is its repayment plus the fee.
     */
    public static final double KUAIJIE_CONSUME_TOTAL_RATE = 1.008; //快捷支付总比例
    public static final double TONGMING_PAY_RATE = 0.5; //通名复核手续费率

    public static final double IS_CALC_TONGMING_PAY_RATE= 0; //现阶段是否计算通名鉴权费用

    /**
     * Bounds on the random amount by which each repayment is lowered below the previous one.
     */
    public static final int REPAY_MONEY_SPAN_MAX_AMOUNT = 29; //还款金额调整级差  -- 最大
    public static final int REPAY_MONEY_SPAN_MIN_AMOUNT = 5; //还款金额调整级差  -- 最小



    public static final int REPAY_END_MONEY = 300; //最后一笔还款金额的最小值

    /**
     *  系统定义的每天工作时间
     */
    public static final int START_WORK_HOUR = 9; //上班开始时间 小时
    public static final int START_WORK_MINUTE = 10; //上班开始时间  分钟
    public static final int START_WORK_SECOND = 0; //秒

    public static final int END_WORK_HOUR = 20; //上班结束时间 小时
    public static final int END_WORK_MINUTE = 30; //上班结束时间  分钟
    public static final int END_WORK_SECOND = 0; //秒

    /**
     * 当天，在过期此时间点后，不生成当天  隔日生成计划
     */
    public static final int PLAN_GENERATE_LATEST_HOUR_TIME = 19; //小时
    /**
     * Only the hour and minute are compared. Seconds within the cutoff minute still count as
     * today.
     */
    public static final int PLAN_GENERATE_LATEST_MINUTE_TIME = 0; //分钟
    public static final int PLAN_GENERATE_LATEST_SECOND_TIME = 0; //秒


    public static final int MIN_TIME_SPAN = 30; //用于计算两笔时间的间隔随机时间  最小
    public static final int MAX_TIME_SPAN = 120; //用于计算两笔时间的间隔随机时间  最大


}
