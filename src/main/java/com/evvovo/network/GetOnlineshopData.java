/*
 * Builds signed request addresses for a separate shop service, using the same scheme as GetData
 * but with its own key, host and payload charset. requestJsonUrl serializes a request bean with
 * fastjson and encrypts it with Algorithm.DesEncrypt under this class's KeyStr. It then passes the
 * bean's myAddr() and the encrypted text to GetUrl, which signs them and appends Method, Params
 * and Sign. The static strings are the method names used with this service.
 */
package com.evvovo.network;

import com.alibaba.fastjson.JSON;
import com.evvovo.App;
import com.evvovo.requestbean.BaseBeanReq;

public class GetOnlineshopData {
	
	/**
	 * Serves both as the DesEncrypt key and as the text at both ends of the sign input, for this
	 * service only; GetData keeps its own KeyStr.
	 */
	public static final String KeyStr = "SHOP_KEY";
	/**
	 * Ends in a slash, so addresses read host + "/?Method=", unlike GetData.url.
	 */
	public static final String url = "http://api.shop-api.example/";
	
	public static String GetOnlineshopCoupon = "get.onlineshop.coupon";
	public static String SetOnlineshopCoupon = "set.onlineshop.coupon";
	public static String GetOnlineshopMycoupon = "get.onlineshop.mycoupon";
	public static String SetOnlineshopMycoupon = "set.onlineshop.mycoupon";
	public static String GetOnlineshopRedpacketlist = "get.onlineshop.redpacketlist";
	public static String GetOnlineshopMyredpacket = "get.onlineshop.myredpacket";
	public static String GetOnlineshopRedpacketdetail = "get.onlineshop.redpackedetail";
	public static String SetOnlineshopRedpacketdetail = "set.onlineshop.redpackedetail";
	public static String GetOnlineshopMyorderlist = "get.onlineshop.myorderlist";
	public static String SetOnlineshopCreateorder = "set.onlineshop.createorder";
	public static String GetOnlineshopOrdersure = "get.onlineshop.ordersure";
	
	public static String GetOnlineshopMyaddresslist = "get.onlineshop.myaddresslist";
	public static String SetOnlineshopMyaddresslist = "set.onlineshop.myaddresslist";
	public static String GetOnlineshopMyaddressdetail = "get.onlineshop.myaddressdetail";
	public static String SetOnlineshopMyaddressdetail = "set.onlineshop.myaddressdetail";
	public static String GetOnlineshopOrderpay = "get.onlineshop.orderpay";
	public static String GetOnlineshopAlipayurl = "get.onlineshop.alipayurl";
	public static String GetOnlineshopWxpayurl = "get.onlineshop.wxpayurl";
	public static String GetPaymentWay = "get.payment.way";
	
	public static String SetOnlineshopOrderdelete = "set.onlineshop.orderdelete";
	public static String SetOnlineshopOrderrefund = "set.onlineshop.orderrefund";
	public static String SetOnlineshopOrdercancel = "set.onlineshop.ordercancel";
	public static String GetOnlineshopMycollection = "get.onlineshop.mycollection";
	public static String SetOnlineshopMycollection = "set.onlineshop.mycollection";
	public static String GetOnlineshopMycomment = "get.onlineshop.mycomment";
	public static String SetPictureAdd = "set.picture.add";
	public static String SetOnlineshopMycomment = "set.onlineshop.mycomment";
	public static String SetMyCommentDelete = "set.mycomment.delete";
	public static String SetOnlineshopConfirmorder = "set.onlineshop.confirmorder";
	public static String GetOnlineshopOrderLogistics = "get.onlineshop.orderlogistics";
	public static String GetOnlineshopMyorderdetail = "get.onlineshop.myorderdetail";
	public static String GetOnlineshopInstructions = "get.onlineshop.instructions";
	public static String GetGoodsHotSearch = "get.goods.hotsearch";
	
	public static String GetGoodsClass = "get.goods.class";
	public static String SetGoodsColletion = "set.goods.collection";
	public static String SetGoodsMoreColletion = "set.goods.morecollection";
	public static String GetGoodsComment = "get.goods.comment";
	public static String GetGoodsDetial = "get.goods.detial";
	public static String GetGoodsList = "get.goods.list";
	
	/**
	 * Holds the same text as GetData.GetAdList, but requests built here go to this class's host
	 * and are signed with this class's key.
	 */
	public static String GetAdList = "get.ad.list";
	
	public static String SetOnlineshopMyIDCardCheck = "set.onlineshop.myidcardcheck";
	public static String GetOnlineshopMyIDCardCheck = "get.onlineshop.myidcardcheck";
	
	/**
	 * The sign input is KeyStr + "Method" + Method + "Params" + Params + KeyStr, passed to
	 * Algorithm.Md5Encrypt as UTF-8. The finished address is logged at warn level.
	 */
	private static final String GetUrl(String Method, String Params) throws Exception {
		String SignStr = Method + "Params" + Params;
		SignStr = KeyStr + "Method" + SignStr + KeyStr;
		String sign = Algorithm.Md5Encrypt(SignStr, "UTF-8");
		String Url = url + "?Method=" + Method + "&Params=" + Params + "&Sign="
				+ sign;
		App.getInstance().Log_2.w(Url);
		return Url;
	}
    
    /**
     * Returns null, after logging the exception, when serialization, encryption or signing throws,
     * including the NullPointerException from a null reqBean.
     */
    public static <T> String requestJsonUrl(BaseBeanReq<T> reqBean) {
        // This local url hides the static url field; GetUrl reads the field.
        String url=null;
        try {
            App.getInstance().Log_2.i(JSON.toJSONString(reqBean));
            // The charset handed to DesEncrypt here is GBK, while GetData passes UTF-8 and this
            // class's GetUrl still passes UTF-8 to Md5Encrypt. Changing this argument changes how
            // non-ASCII JSON is turned into bytes before encryption.
            String params = Algorithm.DesEncrypt(JSON.toJSONString(reqBean), KeyStr, "GBK");
            url = GetUrl(reqBean.myAddr(), params);
        } catch (Exception e) {
            App.getInstance().Log_2.e(e);
        }
        return url;
    }
}
