package com.evvovo.requestbean;

/** 机构点评 */
public class BeanSetInstitutionsComment {
	/** 机构id */
	public Object infoid;
	/** 用户名 */
	public Object username;
	/** 用户id */
	public Object userid;
	/** 点评内容 */
	public Object comment;
	/** 头部id */
	public Object headid;

	/**
	 * 资料类型(15-求职信息;16-项目供求信息;17-产品招投标;18-优质供应商;19-招商加盟;20-团购信息;21-二手转让 ;22-招聘信息
	 * ;23-房产信息;24-上门维修;25-开锁换锁;26-管道疏通;27-房屋中介;28-汽车车主;29-景点导游;30-演出票务;31-二手车市场)
	 **/
	public Object infotype;
}
