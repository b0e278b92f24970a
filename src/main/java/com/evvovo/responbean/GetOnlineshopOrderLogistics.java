package com.evvovo.responbean;

import java.io.Serializable;
import java.util.List;

/**获取订单物流状态*/
public class GetOnlineshopOrderLogistics implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String logisticscompany; // 物流公司名称
	public String cardnumber; // 物流凭证号
	public int sendstate; // 1、快递已揽件 2：在途中 3：正在派件 4:已签收 5:已返回
	/**
	 * Tracking steps, one per entry with station text and time. It stays null unless the response
	 * supplies them.
	 */
	public List<Wuliumsg> wuliumsg;
	
	public class  Wuliumsg implements Serializable {
		public String AcceptStation; // 物流描述
		public String AcceptTime; // 物流时间

	}

}
