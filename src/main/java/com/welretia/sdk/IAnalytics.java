package com.welretia.sdk;

import java.util.Map;

/**
 * 统计接口
 */
public interface IAnalytics extends IPlugin{

    /**
     * Type id 5, reported as "Analysis" by pluginTypeNameOf. WelretiaAllAnalysis lists only login,
     * chargeRequest, chargeSuccess and event as supported methods, and leaves levelup, bonus, buy,
     * use, pay and the task methods empty. Amounts are doubles here, but WelretiaAllAnalysis
     * passes the chargeSuccess cost to TalkingData cast to int. For event, that implementation
     * treats a null map the same as an empty one.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ANALYTICS;

    /**
     *  匿名登录
     * @param serverId  游戏中的serverId
     * @param userId    游戏中的用户id
     */
    void login(String serverId, String userId);

    /**
     *  实名登录
     * @param userId   游戏中的用户Id
     */
    void login(String userId);

    /**
     * 登出
     */
    void logout();

    /**
     * 换级
     * @param level 游戏等级
     */
    void levelup(int level);

    /**
     * 统计获取虚拟币的关键动作
     * @param channelId   获取渠道名称
     * @param itemId     物品Id
     * @param itemNumber  获取数量
     * @param coin     获取消耗的虚拟币
     */
    void bonus(String channelId,int itemId,double itemNumber,int coin);

    /**
     * 统计任务开始的关键动作
     * @param taskId 任务Id
     * @param taskName 任务名称
     */
    void startTask(String taskId,String taskName);

    /**
     * 统计任务失败的关键动作
     * @param taskId 任务Id
     */
    void failTask(String taskId);

    /**
     * 统计任务完成的关键动作
     * @param taskId 任务Id
     */
    void finishTask(String taskId);

    /**
     * 统计虚拟币购买物品的关键动作
     * @param itemId    物品Id
     * @param count     物品数量
     * @param cost      花费虚拟币数量
     */
    void buy(String itemId,int count,double cost);

    /**
     * 统计虚拟币使用物品的关键动作
     * @param itemId 物品Id
     * @param count  使用数量
     * @param cost   单价虚拟币购买
     */
    void use(String itemId,int count,double cost);

    /**
     * 统计人民币购买的关键动作
     * @param cost  花费人民币数量
     * @param count 商品数量
     */
    void pay(double cost,int count);

    /**
     * 统计订单的请求的关键动作
     * @param transactionId  交易流水单号
     * @param productName  商品名称
     * @param cost  商品价格
     */
    void chargeRequest(String transactionId,String productName,double cost);

    /**
     * 统计订单成功的关键动作
     * @param transactionId  交易流水单号
     * @param productName  商品名称
     * @param cost  商品价格
     */
    void chargeSuccess(String transactionId, String productName, double cost);

    /**
     * 统计关卡开始的关键动作
     * @param levelId 关卡Id
     */
    void startLevel(String levelId);

    /**
     * 统计关卡失败的关键动作
     * @param levelId 关卡Id
     */
    void failLevel(String levelId);

    /**
     * 统计关卡完成的关键动作
     * @param levelId 关卡Id
     */
    void finishLevel(String levelId);

    /**
     * 统计玩家退出了游戏的关键动作
     * @param key  可添加key
     */
    void exitGame(String key);

    /**
     * 事件统计
     * @param eventId 事件Id
     */
    void event(String eventId);

    /**
     * 事件统计
     * @param eventId 事件Id
     * @param map 带参数事件
     */
    void event(String eventId, Map<String, Object> map);
}
