package com.evvovo.responbean;

import java.io.Serializable;

public class SetLivePraiseBean implements Serializable{
	private static final long serialVersionUID = 1693668890402569311L;
  public int state;//0：手机号码验证失败   1：手机号码校验成功

  public int userid;
  /**
   * Read recode and gift only after checking that state is 1.
   */
  public int recode;//State为1时才返回
  public String gift;//State为1时才返回  红包礼物内容
  public String msg;//通知消息 默认请见示例


}
