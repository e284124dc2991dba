/*
 * Builds a randomized schedule that pays off a total in steps, each pairing a consume time and
 * amount with a repay time and amount. preGeneratePlan builds one candidate: the first repay
 * amount is repayStartMoney less 0.8% of the total, each step subtracts a random amount from the
 * previous one until the next would overshoot the total, and a closing step takes the remainder.
 * Steps sit two per day on one running calendar that moves a day forward at every odd step after
 * the first. GenerateActualPlan retries that a bounded number of times until the closing amount
 * and step count meet the Config limits.
 */
package com.dorlaren.algorithm;

import com.dorlaren.constants.Config;
import com.dorlaren.util.NumberUtil;
import com.dorlaren.util.PayRepayUtil;
import com.dorlaren.util.RandomUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 拆分生成还款计划的算法
 */
public class SplitRepayPlan {


    /**
     *
     * @param totalConsumeMoney  总消费金额
     * @param repayStartMoney    开始还款的金额
     * @param jumpDayNum         还款天数
     * @return 还款计划数据
     */
    public static  Map<String,Object> GenerateActualPlan(double totalConsumeMoney, double repayStartMoney,int jumpDayNum) {

          Map<String,Object>  dataMap = preGeneratePlan(totalConsumeMoney,repayStartMoney,jumpDayNum);
          List<PayRepayBean> planList =  (List<PayRepayBean>)dataMap.get("data");
          // Both values come back from the map as strings and are parsed here; the keys "endmondy"
          // and "bishu" must match the ones preGeneratePlan puts.
          Double endMondy = new Double(dataMap.get("endmondy").toString());//剩余还款金额
          int bishuNum = Integer.parseInt(dataMap.get("bishu").toString()); //总笔数

          PayRepayBean  prBean = null;
          // Two steps fit in each day, so the cap is twice the day count; with jumpDayNum 9 a plan
          // may have at most 18 steps.
          int fubishuNum = Config.REPAYMENT_COUNT_PER_DAY*jumpDayNum;

          // Retrying starts only when the total exceeds repayStartMoney by more than 300 and the
          // first candidate's closing amount is under 300 or its step count is over the cap. A
          // closing amount of exactly 300 passes this test, while a retry needs more than 300.
          int i =  0; //重新生成的次数
          //未达到要求时重新生成计划
              if ((planList.size() >0)
            && ((totalConsumeMoney - repayStartMoney) > Config.REPAY_END_MONEY)
                && ((endMondy < Config.REPAY_END_MONEY) || (bishuNum > fubishuNum)) ){
              // The counter runs 1 through 21, giving at most 21 regenerations. The first one
              // whose last amount exceeds 300 and whose step count is within the cap is returned.
              // Otherwise the 21st result falls through to the final return, whatever its quality.
              do {
                     System.out.println("循环产生下一批...");
                     i++;
                     dataMap = preGeneratePlan(totalConsumeMoney, repayStartMoney,jumpDayNum);
                     endMondy = new Double(dataMap.get("endmondy").toString());
                     bishuNum = Integer.parseInt(dataMap.get("bishu").toString());
                     if ((endMondy > Config.REPAY_END_MONEY) && (bishuNum <= fubishuNum)){
                         return    dataMap;
                     }
              }while (i <= 20);

          }

          // Reached when the first candidate passes, or after the last retry.
          return dataMap;
    }


    public  static Map<String,Object> preGeneratePlan(double totalConsumeMoney, double repayStartMoney,int jumpDayNum) {

          Map<String,Object> resultMap = new HashMap<String,Object>();
          List<PayRepayBean> P_planList = new ArrayList<PayRepayBean>();


          PayRepayBean prBean =  null;
          double totalRepayMoney = 0; //累计还款金额
          String consumeMoneyStr = "";
          String consumefeeStr = "";
          String execPayTimeStr = ""; //具体还款时间格式化
          String execConsumeTimeStr = ""; //具体消费时间格式化
          int is_today = 1; // 1--今天  2--明天还款
          // One UUID per call, copied into every step, so all steps of one candidate share a plan
          // number.
          String planNoStr = UUID.randomUUID().toString(); //该批次生成计划的唯一编号;
          SimpleDateFormat beforeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


          Calendar cal = Calendar.getInstance();//今天
          Calendar tomorrowCal = Calendar.getInstance();//明天
          Calendar cconsumeCal = Calendar.getInstance();//消费计划时间  基于当前时间
          Calendar cpayCal =  Calendar.getInstance(); //还款计划时间
          Calendar lastCal =  Calendar.getInstance();

           //判断当前时间是否满足
           int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
           int minuteOfDay = cal.get(Calendar.MINUTE);
          // After 19:00 the plan begins tomorrow: at 19:00 the minute is 0, so it still counts as
          // today, while 19:01 moves to the next day at 09:10:00 plus random minutes.
          if ((hourOfDay > Config.PLAN_GENERATE_LATEST_HOUR_TIME)
                  || ((hourOfDay == Config.PLAN_GENERATE_LATEST_HOUR_TIME)
                  && (minuteOfDay > Config.PLAN_GENERATE_LATEST_MINUTE_TIME))){
                   tomorrowCal.add(Calendar.DATE, 1);
                  int randTime = RandomUtil.getRandom(150,20); //随机分钟数
                  tomorrowCal.set(Calendar.HOUR_OF_DAY, Config.START_WORK_HOUR);
                  tomorrowCal.set(Calendar.MINUTE, Config.START_WORK_MINUTE);
                  tomorrowCal.set(Calendar.SECOND, Config.START_WORK_SECOND);
                  tomorrowCal.add(Calendar.MINUTE,randTime);
                  tomorrowCal.getTime();
                  // cconsumeCal now refers to the same Calendar object as tomorrowCal, and every
                  // later step advances that object in place.
                  cconsumeCal = tomorrowCal; //计划时间在明天
                  is_today = 2; //表示今天已过最晚消费时间啦

          } else {
                // Only the hour is compared, so 08:45 becomes 09:10 with the current seconds kept,
                // while 09:05 is left as it is.
                if (hourOfDay < Config.START_WORK_HOUR){ //小于工作时间，则重新设定成上班时间
                    cal.set(Calendar.HOUR_OF_DAY, Config.START_WORK_HOUR);
                    cal.set(Calendar.MINUTE, Config.START_WORK_MINUTE);
                }
                cconsumeCal = cal;
                is_today = 1;
        }
        int fubishuNum= Config.REPAYMENT_COUNT_PER_DAY*jumpDayNum; //只能有2倍
        // With the demo's total 10000 and start 800 this is 800 - 10000 × 0.008 = 720.
        double firstRepayMoney= repayStartMoney - (totalConsumeMoney * Config.KUAIJIE_PAY_TOTAL_RATE);//首笔还款金额

        double perRepayAmnount = firstRepayMoney; //单笔还款金额
        int th = 0;

        List<String>  conplaylist = new ArrayList<String>(); //本次生成的consumetime和paytime的临时集合,2个时间，一个是消费，第二个是还款

        // If every random step were 17, the amounts would run 703, 686, … and after 17 steps the
        // sum would be 9639; an 18th of 414 would reach 10053, so the loop breaks and the closing
        // step takes 361.
        while (totalRepayMoney  < totalConsumeMoney){
            prBean = new PayRepayBean();

            int randAmount = RandomUtil.getRandom(Config.REPAY_MONEY_SPAN_MAX_AMOUNT,Config.REPAY_MONEY_SPAN_MIN_AMOUNT);
            perRepayAmnount -= randAmount;
            // The loop stops just before the sum would overshoot, or once the amounts have shrunk
            // to zero. The closing step then takes the remainder.
            if ((perRepayAmnount <= 0) || ((totalRepayMoney + perRepayAmnount) > (totalConsumeMoney))) {
                break; //退出循环
            }
            th++;
            totalRepayMoney += perRepayAmnount;
            // The consume amount is the repay amount plus 0.8%; for example, 703 becomes 708.624
            // before formatting.
            double kst = perRepayAmnount * Config.KUAIJIE_CONSUME_TOTAL_RATE;
            consumeMoneyStr = NumberUtil.fmtDouble(kst);

            // The fee is taken from the formatted consume string, so any rounding done by
            // fmtDouble carries into it.
            double pay_kst = new Double(consumeMoneyStr) * Config.KUAIJIE_PAY_TOTAL_RATE;
            consumefeeStr = NumberUtil.fmtDouble(pay_kst);

            // Both is_today branches run the same steps; they differ only in how the start
            // calendar was set above.
            if (is_today == 1){
                conplaylist.clear();

                // Each odd step after the first opens a new day: the calendar moves one day on and
                // resets to 09:10:00 plus random minutes, so steps pair up two per day (1-2, 3-4,
                // …), matching REPAYMENT_COUNT_PER_DAY.
                if ((th > 1) && (th % 2 != 0 )){
                    //奇数笔：顺延一天，重新设定消费时间
                    cconsumeCal.add(Calendar.DATE, 1); //今天变明天啦
                    conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
                    int randTime = 0;

                    randTime = RandomUtil.getRandom(150,30);  //随机分钟数
                    cconsumeCal.set(Calendar.HOUR_OF_DAY, Config.START_WORK_HOUR);
                    cconsumeCal.set(Calendar.MINUTE, Config.START_WORK_MINUTE);
                    cconsumeCal.set(Calendar.SECOND, Config.START_WORK_SECOND);

                    cconsumeCal.add(Calendar.MINUTE,randTime); //增加随机总时间
                    conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal);

                }
                else if ((th > 1) && (th % 2 == 0 )){

                    // An even step gets the second pair of times for the day, built from the
                    // calendar as it stands.
                    conplaylist =  PayRepayUtil.generateSecondConsumeAndRepayTime(cconsumeCal);
                }
                else {
                    // The first step is built from the start calendar, which is then moved to that
                    // step's repay time, so step 2 is built from that point.
                    conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
                    SimpleDateFormat beforeSdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date tsdate;
                    try {
                        // Parsing needs PayRepayUtil's strings in yyyy-MM-dd HH:mm:ss form; on a
                        // ParseException the trace is printed and the calendar keeps its previous
                        // time.
                        tsdate = beforeSdf1.parse(conplaylist.get(1));
                        cconsumeCal.setTime(tsdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (is_today == 2){
                conplaylist.clear();
                  if ((th > 1) && (th % 2 != 0 )) {

                     cconsumeCal.add(Calendar.DATE, 1); // 顺延一天
                     conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
                     int jrand = RandomUtil.getRandom(150,30);
                     cconsumeCal.set(Calendar.HOUR_OF_DAY, Config.START_WORK_HOUR);
                     cconsumeCal.set(Calendar.MINUTE, Config.START_WORK_MINUTE);
                     cconsumeCal.set(Calendar.SECOND, Config.START_WORK_SECOND);
                     cconsumeCal.add(Calendar.MINUTE,jrand);

                     conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合

                  }
                  else if ((th > 1) && (th % 2 == 0 )){
                      //偶数笔
                       conplaylist =  PayRepayUtil.generateSecondConsumeAndRepayTime(cconsumeCal);
                   } else {
                      //第一笔
                      conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
                       SimpleDateFormat beforeSdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                       Date date;
                       try {
                           date = beforeSdf1.parse(conplaylist.get(1));
                           cconsumeCal.setTime(date);

                       } catch (ParseException e) {
                           e.printStackTrace();
                       }
                   }
        }

            // The stored amount is formatted, while totalRepayMoney keeps the unrounded sum.
            prBean.setRepayAmount(NumberUtil.fmtDouble(perRepayAmnount));//本次还款金额
            prBean.setPayAmount(consumeMoneyStr); //本次消费金额
            prBean.setPayFee(consumefeeStr);
            prBean.setReapyTime(conplaylist.get(1));//计划还款时间
            prBean.setPayTime(conplaylist.get(0)); //计划消费时间
            prBean.setPlanNo(planNoStr);//计划编号

            P_planList.add(prBean);

             System.out.println("i="+th+" 还款金额="+NumberUtil.fmtDouble(perRepayAmnount)+
                          " 还款时间="+conplaylist.get(1)+
                         " 消费金额--"+consumeMoneyStr+" 消费手续费="+consumefeeStr+" 消费时间="+conplaylist.get(0)+"--还款金额累计="+totalRepayMoney);
        }//end while

        // The closing amount is whatever is left to reach the total. The loop never lets the sum
        // pass a total of zero or more, so the repayStartMoney branch is reached only for a negative
        // total. If the sum exactly equals the total, it is 0.
        double end_money = 0;
        if ((totalConsumeMoney  > totalRepayMoney)) {//最后一笔发起
            end_money = totalConsumeMoney - totalRepayMoney;
        } else if (totalRepayMoney  > totalConsumeMoney) {

            end_money = repayStartMoney - totalRepayMoney;
        }
        // The closing step takes the next number; after 17 loop steps it is step 18, which is
        // even, so it lands in the second slot of step 17's day.
        th = th + 1;
        if (th % 2 != 0){
            //不是双数
            cconsumeCal.add(Calendar.DATE, 1); // 顺延一天
            conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
            int jrand = RandomUtil.getRandom(150,30);
            cconsumeCal.set(Calendar.HOUR_OF_DAY, Config.START_WORK_HOUR);
            cconsumeCal.set(Calendar.MINUTE, Config.START_WORK_MINUTE);
            cconsumeCal.set(Calendar.SECOND, Config.START_WORK_SECOND);
            cconsumeCal.add(Calendar.MINUTE,jrand);
            conplaylist.clear();
            conplaylist =  PayRepayUtil.generateFirstConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
        } else if (th % 2 == 0){
            //当前双数
            conplaylist.clear();
            conplaylist =  PayRepayUtil.generateSecondConsumeAndRepayTime(cconsumeCal); //基于随机时间产生基础集合
        }
        // Consume and fee follow the same rule as in the loop: a closing amount of 361 gives
        // 363.888 before formatting, and the fee is 0.8% of the formatted value.
        consumeMoneyStr = NumberUtil.fmtDouble(end_money*Config.KUAIJIE_CONSUME_TOTAL_RATE);
        double pay_fee = new Double(consumeMoneyStr) *  Config.KUAIJIE_PAY_TOTAL_RATE;
        consumefeeStr = NumberUtil.fmtDouble(pay_fee); //手续费
        // When the loop stopped below the total, this brings the sum up to totalConsumeMoney.
        totalRepayMoney += end_money;
         prBean = new PayRepayBean();
        prBean.setRepayAmount(NumberUtil.fmtDouble(end_money)); //本次还款
        prBean.setPayAmount(consumeMoneyStr); //实际消费
        prBean.setPayFee(consumefeeStr);
        prBean.setReapyTime(conplaylist.get(1)); //还款时间
        prBean.setPayTime(conplaylist.get(0)); //消费时间
        prBean.setPlanNo(planNoStr);

        System.out.println(
            "i="+th+" 最后一笔金额="+NumberUtil.fmtDouble(end_money)+
                   " 还款时间="+conplaylist.get(1)+
                   " 消费金额--"+consumeMoneyStr+" 消费手续费="+consumefeeStr+" 消费时间="+conplaylist.get(0)+" --还款金额累计="+totalRepayMoney);
        System.out.println("总还款金额:"+totalRepayMoney);
        P_planList.add(prBean);

        // bishu equals the size of data, because the list holds every loop step plus the closing
        // one; endmondy is the closing amount as a formatted string, and GenerateActualPlan reads
        // both.
        resultMap.put("data",P_planList);
        resultMap.put("endmondy", NumberUtil.fmtDouble(end_money));
        resultMap.put("bishu", String.valueOf(th));
        return   resultMap;
    }


    /**
     * Demo run: a total of 10000 with a start of 800 over 9 days, which allows at most 18 steps;
     * it prints each returned step and the sum of the repay amounts.
     */
    public static void main(String[] args) {
          System.out.println("==================================");
          //生成基础还款计划
          Map<String,Object> dataMap =
                GenerateActualPlan(10000,800,9) ;
          System.out.println("==================================");
          List<PayRepayBean>  beanList = (List<PayRepayBean>)dataMap.get("data");
          PayRepayBean payRepayBean = null;
          System.out.println("最终生成符合要求的结果:");
          System.out.println("++++++++++++++++++++++++++++++++++++++++++++");

          double repayToal = 0;
          for (int j = 0; j < beanList.size(); j++) {
              payRepayBean = beanList.get(j);
              // This sums the formatted strings, so the printed total reflects any rounding and
              // may differ slightly from the unrounded sum logged during generation.
              repayToal += Double.parseDouble(payRepayBean.getRepayAmount());
              System.out.println("i="+(j+1)+" 消费时间="+payRepayBean.getPayTime()+" 消费金额--"+payRepayBean.getPayAmount()+
                      " 消费手续费="+payRepayBean.getPayFee()+" 还款时间="+payRepayBean.getReapyTime()+
                      " 还款金额="+payRepayBean.getRepayAmount()+" 计划编号="+payRepayBean.getPlanNo());
          }
          System.out.println("总还款金额:"+NumberUtil.fmtDouble(repayToal));
}
}
