package com.evvovo.responbean;

/*支付宝参数需要获取的服务器返回参数组合*/
public class TbPayuriBean {
    /**
     * All values, including total_fee, arrive as strings, and nothing here parses them.
     */
    public String partner;//商家号
    public String seller;//收帐账号
    public String out_trade_no;//商户订单号
    public String subject;//  商品名称
    public String body;//商品详情
    public String total_fee;//商品金额
    public String privateKey;//私钥信息
    public String mysign;//签名值
    public String notify_url;//通知页面
}
